/*
 * Prepares the UI skin and a text button style from nine-patch button textures and cached fonts.
 * The calls need this order: queueAssets, let the AssetManager finish loading, then loadSkin.
 * loadSkin reads those textures and fonts into the skin's extra resources and installs
 * CustomSkinLoader for every later Skin load on that manager. Next, poll isSkinLoaded until the
 * skin is ready, then call buildButtonStyle. getSkin and getButtonStyle return null until that
 * last step.
 */
package ru.gg.reflex.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import java.util.HashMap;
import java.util.Map;

public class SkinManager {
    private Skin skin;
    private TextButtonStyle buttonStyle;

    private FontCache fonts;
    private AssetManager assetManager;

    public SkinManager(AssetManager assetManager, FontCache fonts) {
        this.fonts = fonts;
        this.assetManager = assetManager;
    }

    private NinePatchDrawable createPatchDrawable(String path) {
        // Untyped get whose result is cast to Texture; the texture must already be loaded. A 40x40
        // image gives a 38x38 region at (1,1), whose fixed 8-pixel borders stay unstretched while
        // the centre stretches.
        Texture texture = assetManager.get(path);
        // Skip the one-pixel nine-patch marker border
        int width = texture.getWidth() - 2;
        int height = texture.getHeight() - 2;
        // The four 8s are the left, right, top and bottom border widths of the nine-patch.
        NinePatch result = new NinePatch(new TextureRegion(texture, 1, 1, width, height), 8, 8, 8, 8);
        return new NinePatchDrawable(result);
    }

    private Map buildSkinResources() {
        // These keys are the names data/uiskin.json can refer to. Sizes 22 and 40 are not
        // preloaded, so FontCache generates them on this call.
        Map res = new HashMap();
        res.put("proxima-16", fonts.getFont("ProximaNovaRegular", 16));
        res.put("proxima-22", fonts.getFont("ProximaNovaRegular", 22));
        res.put("proxima-30", fonts.getFont("ProximaNovaRegular", 30));
        res.put("proxima-40", fonts.getFont("ProximaNovaRegular", 40));
        res.put("green-button-normal", assetManager.get("apptheme_btn_default_normal_holo_dark.9.png"));
        res.put("green-button-pressed", assetManager.get("apptheme_btn_default_pressed_holo_dark.9.png"));
        res.put("green-button-disabled", assetManager.get("apptheme_btn_default_disabled_holo_dark.9.png"));
        return res;
    }

    public void queueAssets() {
        assetManager.load("apptheme_btn_default_normal_holo_dark.9.png", Texture.class);
        assetManager.load("apptheme_btn_default_pressed_holo_dark.9.png", Texture.class);
        assetManager.load("apptheme_btn_default_disabled_holo_dark.9.png", Texture.class);
    }

    public boolean isSkinLoaded() {
        return assetManager.isLoaded("data/uiskin.json", Skin.class);
    }

    public void loadSkin() {
        CustomSkinLoader skinLoader = new CustomSkinLoader(new InternalFileHandleResolver(), buildSkinResources());
        assetManager.setLoader(Skin.class, skinLoader);
        assetManager.load("data/uiskin.json", Skin.class);
    }

    public void buildButtonStyle() {
        skin = assetManager.get("data/uiskin.json", Skin.class);
        // The up and down drawables come from the nine-patches and checked is null. The size 34
        // font is not preloaded and is generated on demand.
        buttonStyle = new TextButtonStyle(createPatchDrawable("apptheme_btn_default_normal_holo_dark.9.png"),
                createPatchDrawable("apptheme_btn_default_pressed_holo_dark.9.png"),
                null, fonts.getFont("ProximaNovaRegular", 34));
        buttonStyle.disabled = createPatchDrawable("apptheme_btn_default_disabled_holo_dark.9.png");
    }

    public Skin getSkin() {
        return skin;
    }

    public TextButtonStyle getButtonStyle() {
        return buttonStyle;
    }
}
