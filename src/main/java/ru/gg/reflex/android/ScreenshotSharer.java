/*
 * Drives sharing a screenshot. onResult shows a waiting dialog, stores the listener and text,
 * picks a path and captures the frame. A chain of tasks then saves the image in the background,
 * has the media scanner index it and opens the share chooser. The chooser's result comes back
 * through onActivityResult as Ok or UnknownError, and save failures report SaveError instead. The
 * fields these tasks read are package-visible.
 */
package ru.gg.reflex.android;

import android.app.Activity;

import com.badlogic.gdx.graphics.Pixmap;

import ru.gg.reflex.callbacks.ResultCallback;
import ru.gg.reflex.callbacks.SaveResult;
import ru.gg.reflex.callbacks.StatusListener;

public class ScreenshotSharer implements ResultCallback {

    /**
     * Set once per share request and read when the scanner is started.
     */
    private String screenshotPath;
    DialogManager dialogManager;
    /**
     * Starting another save cancels the one stored here, so the sharer keeps only its latest save
     * task.
     */
    SaveImageAsyncTask saveTask;
    String pendingText;
    StatusListener statusListener;

    public ScreenshotSharer(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }

    final void cancelSave() {
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
    }

    private void saveScreenshot(final String fileName) {
        // Reads the frame buffer on the calling thread, which must hold the GL context; the save
        // itself is handed to the UI thread.
        Pixmap snapshot = ScreenshotUtils.captureScreen();
        dialogManager.runOnUiThread(new SaveImageTask(this, fileName, snapshot));
    }

    final void launchShare() {
        ScreenshotUtils.scanFile(dialogManager.getActivity(), screenshotPath, new ScanCompletedListener(this));
    }

    /**
     * Relies on onResult having set statusListener before a share result arrives.
     */
    public void onActivityResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            statusListener.onStatus(SaveResult.Ok);
        } else {
            // A cancelled share and a failed share both show an error and report UnknownError.
            dialogManager.showError("Failed to share result");
            statusListener.onStatus(SaveResult.UnknownError);
        }
    }

    public void onResult(StatusListener listener, String text) {
        // statusListener, pendingText and screenshotPath are set before the save starts, because
        // the later callbacks read them.
        dialogManager.showWaiting();
        statusListener = listener;
        pendingText = text;
        screenshotPath = ScreenshotUtils.getScreenshotPath();
        saveScreenshot(screenshotPath);
    }
}
