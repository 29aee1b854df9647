/*
 * A text button with 15 units of padding on every side and a minimum width fixed at 250, so
 * layouts never size it narrower.
 */
package ru.gg.reflex.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

public class MenuButton extends TextButton {

    public MenuButton(String text, TextButtonStyle style) {
        super(text, style);
        pad(15f);
    }


    @Override
    public float getMinWidth() {
        return 250f;
    }
}
