package ru.gg.reflex.screen;

/**
 * Receives screen lifecycle events.
 */
public interface ScreenListener {
    /**
     * Called when screen is hidden.
     */
    public void onScreenHidden(String name);

    /**
     * Called when screen is shown.
     */
    public void onScreenShown(String name);

    /**
     * Called when screen is resumed.
     */
    public void onScreenResumed(String name);

    /**
     * Called when screen is paused.
     */
    public void onScreenPaused(String name);
}
