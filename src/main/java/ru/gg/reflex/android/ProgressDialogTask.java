/*
 * UI-thread task that replaces any open progress dialog with a new one showing the message, stored
 * in the manager's field.
 */
package ru.gg.reflex.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class ProgressDialogTask implements Runnable {
    final DialogManager dialogManager;
    final String message;
    final DialogInterface.OnKeyListener listener;

    ProgressDialogTask(DialogManager dialogManager, String message, DialogInterface.OnKeyListener listener) {
        this.dialogManager = dialogManager;
        this.message = message;
        this.listener = listener;
    }

    public void run() {
        // Dismissing first means the old dialog is closed before the field is overwritten.
        dialogManager.dismissProgress();
        dialogManager.progressDialog = new ProgressDialog(dialogManager.activity);
        dialogManager.progressDialog.setMessage(message);
        // With a key listener, back presses and outside taps cannot cancel the dialog, so the
        // listener must handle keys itself. Without one, the user can cancel it.
        if (listener != null) {
            dialogManager.progressDialog.setOnKeyListener(listener);
            dialogManager.progressDialog.setCancelable(false);
        } else {
            dialogManager.progressDialog.setCancelable(true);
        }
        dialogManager.progressDialog.show();
    }
}
