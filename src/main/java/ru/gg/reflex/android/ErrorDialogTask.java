/*
 * UI-thread task that replaces any open error dialog with a new cancelable one. The dialog is
 * titled with the error string resource and shows the given message. The cancel listener, which
 * may be null, fires when the user cancels the dialog.
 */
package ru.gg.reflex.android;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ErrorDialogTask implements Runnable {

    final DialogManager dialogManager;
    final String message;
    final DialogInterface.OnCancelListener listener;

    ErrorDialogTask(DialogManager dialogManager, String message, DialogInterface.OnCancelListener listener) {
        this.dialogManager = dialogManager;
        this.message = message;
        this.listener = listener;
    }

    public void run() {
        // Dismissing first leaves a single error dialog on screen and in the manager's field.
        dialogManager.dismissError();
        dialogManager.alertDialog = new AlertDialog.Builder(dialogManager.activity).setTitle(dialogManager.activity.getString(R.string.error))
                .setMessage(message).setCancelable(true)
                .setOnCancelListener(listener).create();
        dialogManager.alertDialog.show();
    }
}
