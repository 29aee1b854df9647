/*
 * End-of-game summary: setup builds a two-column table of captions and empty value labels plus two
 * buttons, and updateStats fills in the values later. The second button is Share Result when the
 * game has a share handler and Main Menu otherwise, so a given dialog sends only one of SHARE_ID
 * and MENU_ID to its listener.
 */
package ru.gg.reflex.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import ru.gg.reflex.ReflexGame;
import ru.gg.reflex.ui.MenuButton;
import ru.gg.reflex.util.IdGenerator;

public class GameOverDialog extends GameDialog {
    public static final int SHARE_ID = IdGenerator.nextId(),
    MENU_ID = IdGenerator.nextId(),
    NEW_GAME_ID = IdGenerator.nextId();

    /**
     * Assigned in setup(), which runs from the superclass constructor; giving these fields
     * initializers would reset them to null after setup.
     */
    private Label roundLabel, timeLabel,
            hitsLabel, accuracyLabel, scoreLabel, quickestLabel;

    public GameOverDialog(ReflexGame game) {
        super(game, "Game Over", game.getSkinManager().getSkin(), "dialog");
    }

    @Override
    protected void setup() {
        super.setup();
        TextButton.TextButtonStyle buttonStyle = ReflexGame.getInstance().getSkinManager().getButtonStyle();
        MenuButton menuButton = new MenuButton("New Game", buttonStyle);
        button(menuButton, NEW_GAME_ID);
        // getGame() is already set here because GameDialog stores the game before it calls
        // setup().
        if (getGame().hasShareHandler()) {
            menuButton = new MenuButton("Share Result", buttonStyle);
            button(menuButton, SHARE_ID);
        } else {
            menuButton = new MenuButton("Main Menu", buttonStyle);
            button(menuButton, MENU_ID);
        }

        // Each row pairs a fixed caption with an empty label in the dialog-label style, both at
        // least 125 wide and left-aligned; getActor() keeps the value label for updateStats.
        getContentTable().add("Round", "dialog-label").minWidth(125).left();
        roundLabel = getContentTable().add("", "dialog-label").minWidth(125).left().getActor();
        getContentTable().row();

        getContentTable().add("Time", "dialog-label").minWidth(125).left();
        timeLabel = getContentTable().add("", "dialog-label").minWidth(125).left().getActor();
        getContentTable().row();

        getContentTable().add("Hits", "dialog-label").minWidth(125).left();
        hitsLabel = getContentTable().add("", "dialog-label").minWidth(125).left().getActor();
        getContentTable().row();

        getContentTable().add("Quickest hit", "dialog-label").minWidth(125).left();
        quickestLabel = getContentTable().add("", "dialog-label").minWidth(125).left().getActor();
        getContentTable().row();

        getContentTable().add("Accuracy", "dialog-label").minWidth(125).left();
        accuracyLabel = getContentTable().add("", "dialog-label").minWidth(125).left().getActor();
        getContentTable().row();

        getContentTable().add("Score", "dialog-label").minWidth(125).left();
        scoreLabel = getContentTable().add("", "dialog-label").minWidth(125).left().getActor();
        getContentTable().row();

        getContentTable().row();
    }

    public void updateStats(int rounds, long time, int hits, Long quickest, int accuracy, int score) {
        roundLabel.setText(String.valueOf(rounds));
        // time is in milliseconds and is integer-divided, so 65432 shows as 65 seconds.
        timeLabel.setText(String.valueOf(time / 1000) + " seconds");
        hitsLabel.setText(String.valueOf(hits));
        // A null value, which GameModel reports before any hit, shows as N/A.
        quickestLabel.setText(quickest != null ? quickest + " ms" : "N/A");
        accuracyLabel.setText(accuracy + " %");
        scoreLabel.setText(String.valueOf(score) + " points");
    }
}
