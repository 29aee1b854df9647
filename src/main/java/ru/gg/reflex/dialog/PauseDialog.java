/*
 * Pause dialog offering Resume and Main Menu; setup adds both buttons in that order, with ids
 * drawn from IdGenerator when the class loads.
 */
package ru.gg.reflex.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import ru.gg.reflex.ReflexGame;
import ru.gg.reflex.ui.MenuButton;
import ru.gg.reflex.util.IdGenerator;

public class PauseDialog extends GameDialog {
    public static final int MENU_ID = IdGenerator.nextId(),
        RESUME_ID = IdGenerator.nextId();

    public PauseDialog(ReflexGame game) {
        // The game argument only supplies the skin; getGame() returns null because the game-less
        // superclass constructor is used.
        super("Paused", game.getSkinManager().getSkin(), "dialog");
    }

    private void addButtons() {
        TextButton.TextButtonStyle buttonStyle = ReflexGame.getInstance().getSkinManager().getButtonStyle();
        MenuButton menuButton = new MenuButton("Resume", buttonStyle);
        button(menuButton, RESUME_ID);
        menuButton = new MenuButton("Main Menu", buttonStyle);
        button(menuButton, MENU_ID);
    }

    @Override
    protected void setup() {
        super.setup();
        addButtons();
    }
}
