/*
 * Generates FreeType bitmap fonts from fonts/<name>.ttf and caches them by font name and then by
 * pixel size, so repeated requests share one BitmapFont instance. preloadFonts creates the cache
 * map and must run before getFont or generateFont. getFont returns a cached font or generates and
 * caches a missing size on the spot. disposeFonts releases every cached font.
 */
package ru.gg.reflex.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FontCache {
    private Map fontCache;
    private final BitmapFont defaultFont = new BitmapFont();

    /**
     * Always builds a new font and stores it, replacing any entry for the same name and size; the
     * generator is disposed only after the font exists.
     */
    private BitmapFont generateFont(String fontName, int size) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + fontName + ".ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Rasterized at double size and drawn at half scale
        parameter.size = (int) (size / 0.5f);
        parameter.minFilter = TextureFilter.Linear;
        parameter.magFilter = TextureFilter.Linear;
        BitmapFont result = generator.generateFont(parameter);
        result.setScale(0.5f);
        Map map;
        if (fontCache.containsKey(fontName)) {
            map = (Map) fontCache.get(fontName);
        } else {
            map = new HashMap();
            fontCache.put(fontName, map);
        }
        // Sizes are boxed Integer keys, so a lookup with the same int finds the entry, for example
        // 16 for a font rasterized at 32.
        map.put(size, result);
        generator.dispose();
        return result;
    }

    public BitmapFont getFont(String fontName, int size) {
        Map map;
        // The null check also covers a name that is present but mapped to null.
        if (!fontCache.containsKey(fontName) || (map = (Map) fontCache.get(fontName)) == null) {
            return this.generateFont(fontName, size);
        }
        // A known name with an unseen size still generates: asking for ProximaNovaRegular at 22
        // finds the name but no 22 entry, so a new font is built and cached.
        BitmapFont font = (BitmapFont) map.get(size);
        if (font == null) {
            font = this.generateFont(fontName, size);
        }
        return font;
    }

    public void preloadFonts() {
        fontCache = new HashMap();
        this.generateFont("ProximaNovaBold", 16);
        this.generateFont("ProximaNovaRegular", 24);
        this.generateFont("ProximaNovaRegular", 30);
        this.generateFont("ProximaNovaRegular", 16);
    }

    /**
     * Disposes the default font and every cached font and empties the cache; fonts handed out
     * earlier must not be drawn afterwards.
     */
    public void disposeFonts() {
        Iterator iter = fontCache.values().iterator();
        while (iter.hasNext()) {
            Map map = (Map) iter.next();
            Iterator fontIter = map.values().iterator();
            while (fontIter.hasNext()) {
                BitmapFont font = (BitmapFont) fontIter.next();
                font.dispose();
            }
        }
        fontCache.clear();
        defaultFont.dispose();
    }
}
