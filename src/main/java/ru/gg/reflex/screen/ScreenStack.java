package ru.gg.reflex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import java.util.Stack;

/**
 * Simplifies screen management.
 * 
 * The most recent screen is shown.
 */
public class ScreenStack {
    /**
     * Raw stack; the top entry is the current screen.
     */
    private Stack screens = new Stack();

    private void showTop() {
        if (screens.size() != 0) {
            Screen screen = (Screen) screens.peek();
            screen.show();
            // Resizing right after show lets a screen that was covered pick up window size changes
            // made meanwhile.
            screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    /**
     * Pops a screen. 
     * The previous screen is shown.
     */
    public void pop() {
        if (screens.size() != 0) {
            Screen screen = (Screen) screens.pop();
            // Hiding before disposing lets the screen release input and stop sounds before its
            // resources go.
            screen.hide();
            // Make sure to dispose resources associated with the screen.
            screen.dispose();
            showTop();
        }
    }

    /** 
     * Pushes a new screen to the top of the stack. 
     * The current screen is hidden (if there is one). 
     */
    public void push(Screen screen) {
        // The previous top is only hidden, not disposed, and is shown again when this one is
        // popped.
        if (!screens.isEmpty()) {
            // Hide the current screen.
            ((Screen) screens.peek()).hide();
        }
        
        screens.push(screen);
        showTop();
    }

    /**
     * Removes all screens from the stack.
     * Only the top screen is hidden; all of them are disposed.
     */
    public void clear() {
        // Only the top was ever shown, so only it is hidden. The count is taken first because
        // popping shrinks the stack.
        if (screens.size() != 0) {
            Screen screen = (Screen) screens.peek();
            screen.hide();

            int count = screens.size();
            for (int i = 0; i < count; i++) {
                screen = (Screen) screens.pop();
                screen.dispose();
            }
        }
    }

    /**
     * Removes all screens and pushes a new screen.
     */
    public void replace(Screen screen) {
        // After clear, push finds the stack empty and hides nothing more.
        clear();
        push(screen);
    }

    /**
     * Returns the current screen, or null if no screen is shown.
     */
    public Screen peek() {
        return screens.size() == 0 ? null : (Screen) screens.peek();
    }
}
