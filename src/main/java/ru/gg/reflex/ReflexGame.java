/*
 * Root game object. create builds the shared renderers and fonts and queues asset and skin
 * loading. render then polls the AssetManager frame by frame until everything is loaded, builds
 * styles and shows the main menu. After that, render hands each frame to the screen stack in
 * ScreenApplication. The launcher sets the platform hooks (share handler, event sink, billing)
 * before the framework calls create, and the game keeps them.
 */
package ru.gg.reflex;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import ru.gg.reflex.analytics.EventSink;
import ru.gg.reflex.analytics.NullEventSink;
import ru.gg.reflex.assets.FontCache;
import ru.gg.reflex.assets.GameAssets;
import ru.gg.reflex.assets.SkinManager;
import ru.gg.reflex.callback.Behavior;
import ru.gg.reflex.callbacks.ResultCallback;
import ru.gg.reflex.screen.MainMenuScreen;
import ru.gg.reflex.screen.ScreenListener;
import ru.gg.reflex.util.HudRenderer;
import ru.gg.reflex.util.Log;
import ru.gg.reflex.util.Profiler;

public class ReflexGame extends ScreenApplication {
    public static int VIRTUAL_WIDTH = 800;
    public static int VIRTUAL_HEIGHT = 480;

    /**
     * Set in create, so getInstance returns null until the framework has called create.
     */
    private static ReflexGame instance;
    public SpriteBatch batch;
    public ShapeRenderer shapeRenderer;
    private ScreenListener screenListener;
    private ResultCallback shareHandler;
    private Behavior billing;
    private FontCache fontCache;
    private GameAssets assetsLoader;
    private SkinManager skinManager;
    private AssetManager assetManager;
    private boolean assetsReady;
    /**
     * Starts as a no-op sink, so callers can report events even when no platform sink is set.
     */
    private EventSink eventSink = new NullEventSink();
    private HudRenderer hudRenderer;

    public static ReflexGame getInstance() {
        return instance;
    }

    public void setEventSink(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    public void setBilling(Behavior billing) {
        this.billing = billing;
    }

    public void setShareHandler(ResultCallback shareHandler) {
        this.shareHandler = shareHandler;
    }

    public ResultCallback getShareHandler() {
        return shareHandler;
    }

    public boolean hasShareHandler() {
        return shareHandler != null;
    }

    public void create() {
        // super.create must come first, because it creates the screen stack that showMainMenu
        // later uses.
        super.create();
        instance = this;

        // Preferences and the event bus are set up before any screen exists, since screens may
        // read or post to them.
        AdPreferences.init();
        Log.enableDebugLogs();
        EventLogger.init();

        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        Profiler.start();

        fontCache = new FontCache();
        fontCache.preloadFonts();

        assetManager = new AssetManager();
        assetsLoader = new GameAssets(assetManager);
        // The loaders only queue files here; the actual loading is spread across frames by
        // assetManager.update in render.
        assetsLoader.queueAssets();
        skinManager = new SkinManager(assetManager, fontCache);
        skinManager.queueAssets();
        hudRenderer = new HudRenderer(this);
    }

    public ScreenListener getScreenListener() {
        return screenListener;
    }

    public void dispose() {
        // The screens are cleared first, while the shared batch, renderer and fonts they may use
        // are still alive.
        super.dispose();
        batch.dispose();
        shapeRenderer.dispose();
        fontCache.disposeFonts();
        assetsLoader.disposeAssets();
    }

    public boolean hasScreenListener() {
        return screenListener != null;
    }

    public EventSink getEventSink() {
        return eventSink;
    }

    public Behavior getBilling() {
        return billing;
    }

    public void showMainMenu() {
        screenManager.replace(new MainMenuScreen(this));
    }

    public FontCache getFontCache() {
        return fontCache;
    }

    public GameAssets getAssetsLoader() {
        return assetsLoader;
    }

    public SkinManager getSkinManager() {
        return skinManager;
    }

    public HudRenderer getHudRenderer() {
        return hudRenderer;
    }

    @Override
    public void render() {
        // Until assetsReady is set, frames go to loading and nothing is drawn. While update()
        // returns false, the frame does nothing. When it first returns true with no skin yet,
        // loadSkin runs and the check repeats on later frames. The next true with the skin loaded
        // sets assetsReady.
        if (assetsReady) {
            super.render();
        } else {
            if (assetManager.update()) {
                if (skinManager.isSkinLoaded()) {
                    assetsReady = true;
                    // fetchAssets and buildButtonStyle run once, after every queued asset has
                    // finished loading, and only then is the menu shown.
                    assetsLoader.fetchAssets();
                    skinManager.buildButtonStyle();
                    Profiler.stop("assets loaded");
                    showMainMenu();
                } else {
                    skinManager.loadSkin();
                }
            }
        }
    }
}
