/*
 * Runnable posted to the game thread that tells the sharer's status listener the screenshot could
 * not be saved.
 */
package ru.gg.reflex.android;

import ru.gg.reflex.callbacks.SaveResult;

class SaveErrorNotifier implements Runnable {

    final SaveImageAsyncTask task;

    SaveErrorNotifier(SaveImageAsyncTask task) {
        this.task = task;
    }

    public void run() {
        task.owner.statusListener.onStatus(SaveResult.SaveError);
    }
}
