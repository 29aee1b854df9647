/*
 * Base for the game's screens. Each screen gets the game's shared sprite batch and shape renderer,
 * plus its own y-up camera sized 800x480 with an extend viewport driving it. Lifecycle calls are
 * forwarded by the class simple name to the game's screen listener when one exists, and show also
 * reports that name to the event sink. resize stores the viewport's world size in the game's
 * static virtual dimensions, which getScaleX and getScaleY read, so subclasses must call
 * super.resize before using those scales.
 */
package ru.gg.reflex.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import ru.gg.reflex.ReflexGame;

/**
 * Shared screen base: an 800x480 camera and extend viewport, plus forwarding of lifecycle events
 * by screen name while game.hasScreenListener() is true.
 */
public class BaseScreen implements Screen {
    final ReflexGame game;

    SpriteBatch batch;
    ShapeRenderer shapes;
    OrthographicCamera camera;
    Viewport viewport;

    BaseScreen(ReflexGame game) {
        this.game = game;
        this.batch = game.batch;
        this.shapes = game.shapeRenderer;
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 800f, 480f);
        // The extend viewport keeps at least 800x480 world units and lengthens one axis to match
        // the window's aspect ratio.
        this.viewport = new ExtendViewport(800f, 480f, camera);
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    /**
     * Logs an event, if an event sink is available.
     */
    public void logEvent(final String category, final String action) {
        if (game.getEventSink() != null) {
            game.getEventSink().onEventWithValue(category, action);
        }
    }

    /**
     * Ratio of the current virtual height to the 480 design height; the float literal keeps the
     * division fractional.
     */
    protected float getScaleY() {
        return ReflexGame.VIRTUAL_HEIGHT / 480f;
    }

    protected float getScaleX() {
        return ReflexGame.VIRTUAL_WIDTH / 800f;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void hide() {
        if (game.hasScreenListener()) {
            game.getScreenListener().onScreenHidden(getName());
        }
    }

    @Override
    public void pause() {
        if (game.hasScreenListener()) {
            game.getScreenListener().onScreenPaused(getName());
        }
    }

    @Override
    public void render(final float delta) {
    }

    @Override
    public void resize(final int width, final int height) {
        viewport.update(width,height,true);
        // setToOrtho resets the camera to the new world size, with the origin at the lower-left
        // corner.
        camera.setToOrtho(false, viewport.getWorldWidth(), viewport.getWorldHeight());
        // A 1600x800 window fits 800x480 by a factor of 1.667 and extends the width to 960, so
        // VIRTUAL_WIDTH becomes 960 and getScaleX returns 1.2; values are truncated to int.
        ReflexGame.VIRTUAL_WIDTH = (int) viewport.getWorldWidth();
        ReflexGame.VIRTUAL_HEIGHT = (int) viewport.getWorldHeight();
    }

    @Override
    public void resume() {
        if (game.hasScreenListener()) {
            game.getScreenListener().onScreenResumed(getName());
        }
    }

    @Override
    public void show() {
        if (game.hasScreenListener()) {
            game.getScreenListener().onScreenShown(getName());
        }
        
        // show sends a plain event carrying only the screen name, unlike logEvent, which sends a
        // category and an action.
        if (game.getEventSink() != null) {
            game.getEventSink().onEvent(this.getName());
        }
    }
}
