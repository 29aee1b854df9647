/*
 * Background job that writes a captured screenshot to the given path. On success it hands off to
 * the sharer to scan and share the file; on failure it hides the progress dialog and reports
 * SaveError on the game thread. The generic doInBackground and onPostExecute of AsyncRunner are
 * bridged to the typed doSave and onSaved.
 */
package ru.gg.reflex.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import ru.gg.reflex.android.task.AsyncRunner;

class SaveImageAsyncTask extends AsyncRunner {
    final ScreenshotSharer owner;
    private String fileName;
    private Pixmap pixmap;

    public SaveImageAsyncTask(ScreenshotSharer owner, String fileName, Pixmap pixmap) {
        this.owner = owner;
        this.fileName = fileName;
        this.pixmap = pixmap;
    }

    /**
     * saveToGallery disposes the pixmap whether or not the write succeeds.
     */
    protected Boolean doSave(Void... params) {
        return ScreenshotUtils.saveToGallery(fileName, pixmap);
    }

    protected void onSaved(Boolean result) {
        // super calls AsyncRunner's own onPostExecute, not this class's override, so there is no
        // recursion.
        super.onPostExecute(result);
        if (result) {
            owner.launchShare();
        } else {
            owner.dialogManager.dismissProgress();
            // The status listener is called on the game thread through postRunnable, not on the
            // thread that ran onSaved.
            Gdx.app.postRunnable(new SaveErrorNotifier(this));
        }
    }

    protected Object doInBackground(Object[] params) {
        return doSave((Void[])params);
    }

    protected void onPostExecute(Object o) {
        onSaved((Boolean) o);
    }
}
