/*
 * Shows the game rules as one wrapped paragraph above Close and New Game buttons, whose ids are
 * taken from IdGenerator when the class is initialized.
 */
package ru.gg.reflex.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import ru.gg.reflex.ReflexGame;
import ru.gg.reflex.ui.MenuButton;
import ru.gg.reflex.util.IdGenerator;

public class RulesDialog extends GameDialog {
    public static final int CLOSE_ID = IdGenerator.nextId(),
            NEW_GAME_ID = IdGenerator.nextId();

    public RulesDialog(ReflexGame game) {
        super("Rules", game.getSkinManager().getSkin(), "dialog");
    }

    @Override
    protected void setup() {
        super.setup();

        StringBuilder label = new StringBuilder();
        label.append("Destroy the targets by clicking them as fast as you can. Missing 5 targets within a round "+
                "will result in the game being over. You will have 5 minutes (300 secs) to hit as many targets as possible. "+
                "Every 15 seconds the number of targets will increase by 1.");
        label.append("\n\nOriginal idea by Mission Red");

        // Wrapping needs a known width, so the cell is fixed at 485 and the label breaks its text
        // to fit it.
        Label text = getContentTable().add(label.toString(), "dialog-label").width(485).left().getActor();
        text.setWrap(true);
        getContentTable().row();

        TextButton.TextButtonStyle buttonStyle = ReflexGame.getInstance().getSkinManager().getButtonStyle();
        // getGame() is null for this dialog, so the button style comes from
        // ReflexGame.getInstance().
        MenuButton menuButton = new MenuButton("Close", buttonStyle);
        button(menuButton, CLOSE_ID);

        menuButton = new MenuButton("New Game", buttonStyle);
        button(menuButton, NEW_GAME_ID);
    }
}
