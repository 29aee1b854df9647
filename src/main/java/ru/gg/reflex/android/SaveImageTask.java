package ru.gg.reflex.android;

import com.badlogic.gdx.graphics.Pixmap;

/**
 * Runs on the UI thread, where the async task is created and started. Any pending save is
 * cancelled first.
 */
class SaveImageTask implements Runnable {
    final ScreenshotSharer owner;
    final String text;
    final Pixmap pixmap;

    SaveImageTask(ScreenshotSharer owner, String text, Pixmap pixmap) {
        this.owner = owner;
        this.text = text;
        this.pixmap = pixmap;
    }

    public void run() {
        owner.cancelSave();
        owner.saveTask = new SaveImageAsyncTask(owner, text, pixmap);
        owner.saveTask.startTask((Object[]) new Void[0]);
    }
}
