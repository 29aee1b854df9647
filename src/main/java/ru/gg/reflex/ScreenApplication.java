/*
 * Base application listener that owns a ScreenStack. It forwards pause, render, resize and resume
 * to whichever screen peek returns, and does nothing when peek gives null. create must run before
 * any other callback, because the stack exists only after it, and dispose clears the stack.
 */
package ru.gg.reflex;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import ru.gg.reflex.screen.ScreenStack;

public abstract class ScreenApplication implements ApplicationListener {
    protected ScreenStack screenManager;

    public ScreenStack getScreenManager() {
        return screenManager;
    }

    public void create() {
        screenManager = new ScreenStack();
    }

    public void dispose() {
        screenManager.clear();
    }

    public void pause() {
        Screen currentScreen = screenManager.peek();
        if (currentScreen != null) {
            currentScreen.pause();
        }
    }

    public void render() {
        Screen currentScreen = screenManager.peek();
        if (currentScreen != null) {
            // Passes the time since the last frame in seconds, as reported by Gdx.graphics.
            currentScreen.render(Gdx.graphics.getDeltaTime());
        }
    }

    public void resize(int width, int height) {
        Screen currentScreen = screenManager.peek();
        if (currentScreen != null) {
            currentScreen.resize(width, height);
        }
    }

    public void resume() {
        Screen currentScreen = screenManager.peek();
        if (currentScreen != null) {
            currentScreen.resume();
        }
    }
}
