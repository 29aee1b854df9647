/*
 * Shows and dismisses one progress dialog and one error dialog for an activity. The show methods
 * post ErrorDialogTask or ProgressDialogTask to the UI thread, and those tasks write the
 * package-visible alertDialog and progressDialog fields directly. The dismiss methods close a
 * dialog and clear its field. release nulls the activity, so a show task that runs after it has no
 * activity to build on.
 */
package ru.gg.reflex.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import ru.gg.reflex.AdPreferences;

public class DialogManager {
    private ViewGroup container;
    Activity activity;
    ProgressDialog progressDialog;
    AlertDialog alertDialog;

    public DialogManager(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    private void detachContainer() {
    }

    public void onStart() {

    }

    public void runOnUiThread(Runnable task) {
        activity.runOnUiThread(task);
    }

    public void showProgress(String message) {
        // A null key listener leaves the progress dialog cancelable by the user.
        showBlockingProgress(message, null);
    }

    public void showError(String message, DialogInterface.OnCancelListener listener) {
        runOnUiThread(new ErrorDialogTask(this, message, listener));
    }

    public void showBlockingProgress(String message, DialogInterface.OnKeyListener listener) {
        runOnUiThread(new ProgressDialogTask(this, message, listener));
    }

    public void onStop() {

    }

    public void showError(String message) {
        showError(message, null);
    }

    public void release() {
        detachContainer();
        activity = null;
        // The dismiss calls run directly, not posted, because release is reached from onDestroy,
        // which already runs on the UI thread.
        dismissProgress();
        dismissError();
    }

    public void onResume() {

    }

    public void dismissIfAdsRemoved() {
        // Acts only when the ads-removed flag is set, and needs AdPreferences.init to have run.
        if (AdPreferences.areAdsRemoved()) {
            detachContainer();
        }
    }

    public void onPause() {

    }

    public void showWaiting() {
        showProgress("Please wait...");
    }

    public void dismissProgress() {
        // With nothing shown, dismissing does nothing; nulling the field lets the next show start
        // fresh.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void dismissError() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    public Activity getActivity() {
        return activity;
    }
}
