package ru.gg.reflex.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

/**
 * Receives the dialog and the integer id of the pressed button.
 */
public interface DialogListener {
    public void onResult(Dialog dialog, int result);
}
