/*
 * UI-thread task that cancels any pending save on the sharer, then starts a new background save of
 * the pixmap and stores it as the sharer's current save task.
 */
package ru.gg.reflex.android;

import com.badlogic.gdx.graphics.Pixmap;

class SaveImageTask implements Runnable {
    final ScreenshotSharer owner;
    final String fileName;
    final Pixmap pixmap;

    SaveImageTask(ScreenshotSharer owner, String fileName, Pixmap pixmap) {
        this.owner = owner;
        this.fileName = fileName;
        this.pixmap = pixmap;
    }

    public void run() {
        owner.cancelSave();
        owner.saveTask = new SaveImageAsyncTask(owner, fileName, pixmap);
        // Passes an empty parameter array; doSave ignores its parameters.
        owner.saveTask.startTask((Object[]) new Void[0]);
    }
}
