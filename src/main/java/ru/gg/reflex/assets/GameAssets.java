/*
 * Holds the game's textures, sounds and looping background music as public fields, plus four fixed
 * colors. queueAssets only asks the shared AssetManager to load the files. fetchAssets may run
 * only after the manager has finished loading, because AssetManager.get throws for assets that are
 * not loaded yet. disposeAssets releases the objects that fetchAssets stored.
 */
package ru.gg.reflex.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class GameAssets {
    private AssetManager assetManager;

    public Texture missTexture;
    public Texture livesTexture;

    public Sound gameOverSound;
    public Sound gotAwaySound;
    public Sound hitSound;
    public Sound levelChangeSound;
    public Sound missSound;

    public Music bgMusic;

    /**
     * Parsed from six-digit hex RGB strings, so alpha is 1.
     */
    public static final Color OK_COLOR = Color.valueOf("3FC380");
    public static final Color NEUTRAL_COLOR = Color.valueOf("808080");
    public static final Color ERROR_COLOR = Color.valueOf("e74c3c");
    public static final Color MISS_COLOR = Color.valueOf("e74c3c");

    public GameAssets(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public void queueAssets() {
        assetManager.load("miss.png", Texture.class);
        // Each queued key must match the key used in fetchAssets exactly, including the lifes
        // spelling.
        assetManager.load("lifes.png", Texture.class);

        assetManager.load("gameover.ogg", Sound.class);
        assetManager.load("gotaway.ogg", Sound.class);
        assetManager.load("hit.ogg", Sound.class);
        assetManager.load("levelchange.ogg", Sound.class);
        assetManager.load("miss.ogg", Sound.class);

        assetManager.load("bgnoise.mp3", Music.class);
    }

    public void fetchAssets() {
        missTexture = assetManager.get("miss.png", Texture.class);
        livesTexture = assetManager.get("lifes.png", Texture.class);

        gameOverSound = assetManager.get("gameover.ogg", Sound.class);
        gotAwaySound = assetManager.get("gotaway.ogg", Sound.class);
        hitSound = assetManager.get("hit.ogg", Sound.class);
        levelChangeSound = assetManager.get("levelchange.ogg", Sound.class);
        missSound = assetManager.get("miss.ogg", Sound.class);

        bgMusic = assetManager.get("bgnoise.mp3", Music.class);
        // Looping is set once here, so the music repeats whenever it is played later.
        bgMusic.setLooping(true);
    }

    public void disposeAssets() {
        // Depends on fetchAssets having run, since every field is null before that.
        missTexture.dispose();
        livesTexture.dispose();

        gameOverSound.dispose();
        gotAwaySound.dispose();
        hitSound.dispose();
        levelChangeSound.dispose();
        missSound.dispose();

        bgMusic.dispose();
    }
}
