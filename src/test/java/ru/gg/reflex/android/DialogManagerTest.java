/*
 * Checks DialogManager on a launcher started under Robolectric. An error dialog must carry the
 * error title and the message, replace the dialog before it and call its cancel listener. A
 * progress dialog must be cancelable only when shown without a key listener. release must dismiss
 * everything and null both fields. The tests read alertDialog and progressDialog directly and idle
 * the main looper after each show call.
 */
package ru.gg.reflex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.gg.reflex.ReflexGame;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
    AndroidLauncher launcher;
    DialogManager dialogs;

    @Before
    public void startLauncher() {
        GdxNativesLoader.disableNativesLoading = true;
        launcher = Robolectric.setupActivity(AndroidLauncher.class);
        // The manager is reachable only through the game's share handler, which the launcher sets
        // to a ScreenshotSharer.
        dialogs = ((ScreenshotSharer) ((ReflexGame) launcher.getApplicationListener()).getShareHandler()).dialogManager;
    }

    /**
     * Runs the work queued on the main looper; dialogs are checked only after this.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theErrorDialogIsTitledShowsTheMessageCancelsAndReplacesTheLastOne() {
        boolean[] cancelled = new boolean[1];
        dialogs.showError("first", null);
        idle();
        AlertDialog first = dialogs.alertDialog;
        // The second call must dismiss the first dialog and put a new one in alertDialog. Its
        // listener is the one that cancel() is later expected to call.
        dialogs.showError("second", dialog -> cancelled[0] = true);
        idle();

        assertFalse(first.isShowing());
        ShadowAlertDialog shown = shadowOf(dialogs.alertDialog);
        assertEquals(launcher.getString(R.string.error), shown.getTitle().toString());
        assertEquals("second", shown.getMessage().toString());
        // cancel, unlike dismiss, fires the dialog's OnCancelListener.
        dialogs.alertDialog.cancel();
        idle();
        assertTrue(cancelled[0]);
    }

    @Test
    public void progressIsCancelableOnlyWithoutAKeyListenerAndReleaseDismissesAll() {
        dialogs.showWaiting();
        idle();
        ProgressDialog plain = dialogs.progressDialog;
        assertTrue(shadowOf(plain).isCancelable());

        // This key listener consumes every key by returning true. Such a dialog must not be
        // cancelable, and the plain dialog it replaces must be dismissed.
        dialogs.showBlockingProgress("saving", (dialog, key, event) -> true);
        idle();
        ProgressDialog blocking = dialogs.progressDialog;
        assertFalse(plain.isShowing());
        assertFalse(shadowOf(blocking).isCancelable());

        dialogs.showError("boom", null);
        idle();
        AlertDialog error = dialogs.alertDialog;
        // The checks follow release with no idle, so the dismissals are expected to happen within
        // the call.
        dialogs.release();
        assertFalse(blocking.isShowing());
        assertFalse(error.isShowing());
        assertNull(dialogs.progressDialog);
        assertNull(dialogs.alertDialog);
    }
}
