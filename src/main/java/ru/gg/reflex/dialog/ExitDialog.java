/*
 * Confirmation dialog with Yes and No buttons, whose ids are taken from IdGenerator once, when the
 * class is initialized.
 */
package ru.gg.reflex.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import ru.gg.reflex.ReflexGame;
import ru.gg.reflex.ui.MenuButton;
import ru.gg.reflex.util.IdGenerator;

public class ExitDialog extends GameDialog {
    public static final int YES_ID = IdGenerator.nextId(),
            NO_ID = IdGenerator.nextId();

    /**
     * Uses the game-less superclass constructor, so getGame() returns null for this dialog.
     */
    public ExitDialog(ReflexGame game) {
        super("Are you sure you want to exit?", game.getSkinManager().getSkin(), "dialog");
    }

    private void addButtons() {
        // setup runs from the GameDialog constructor and cannot reach the constructor argument, so
        // the style comes from ReflexGame.getInstance().
        TextButton.TextButtonStyle buttonStyle = ReflexGame.getInstance().getSkinManager().getButtonStyle();
        MenuButton menuButton = new MenuButton("Yes", buttonStyle);
        button(menuButton, YES_ID);
        menuButton = new MenuButton("No", buttonStyle);
        button(menuButton, NO_ID);
    }

    @Override
    protected void setup() {
        super.setup();
        addButtons();
    }
}
