/*
 * Builds a scene2d Skin for the AssetManager from an already loaded texture atlas. It first
 * registers the fixed map of named resources given at construction, then any resources from the
 * load parameter, and only then parses the skin JSON so that its styles can refer to those names.
 */
package ru.gg.reflex.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.assets.loaders.SkinLoader.SkinParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Map;

public class CustomSkinLoader extends SkinLoader {
    /**
     * Raw map from resource name to object; each key is cast to String and each value is added
     * under the type of its runtime class.
     */
    private Map extraResources;

    public CustomSkinLoader(FileHandleResolver resolver, Map extraResources) {
        super(resolver);
        this.extraResources = extraResources;
    }

    @Override
    public Skin loadSync(AssetManager manager, String fileName, FileHandle file, SkinParameter parameter) {
        ObjectMap resources;
        String atlasFilePath;

        if (parameter == null) {
            // Without a parameter the atlas path is the skin path with its extension swapped, so
            // data/uiskin.json gives data/uiskin.atlas.
            atlasFilePath = file.pathWithoutExtension() + ".atlas";
            resources = null;
        } else {
            atlasFilePath = parameter.textureAtlasPath;
            resources = parameter.resources;
        }

        TextureAtlas atlas = manager.get(atlasFilePath, TextureAtlas.class);
        Skin skin = new Skin(atlas);

        for (Object entry: extraResources.entrySet()) {
            Map.Entry resource = (Map.Entry) entry;
            skin.add((String) resource.getKey(), resource.getValue());
        }

        // Parameter resources go in after the extras, and Skin.add under an existing name and type
        // replaces the earlier entry, so these win on a clash.
        if (resources != null) {
            for (ObjectMap.Entry entry : (Iterable<ObjectMap.Entry>) resources.entries()) {
                skin.add((String) entry.key, entry.value);
            }
        }

        // Parsed last so that names in the JSON resolve to the resources added above.
        skin.load(file);

        return skin;
    }
}
