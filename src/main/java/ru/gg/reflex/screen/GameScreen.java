/*
 * Runs one play session. The constructor wires a dialog stage and a multiplexer that gives touches
 * to the stage before the game input handler, then starts play at once. Each frame advances the
 * model only in the Running state; it draws effects, targets and labels while the model runs,
 * always draws the HUD, and draws the stage only when the game is paused or over. Pausing,
 * resuming and ending move the state between Running, Paused and GameOver and start, pause or stop
 * the music. Dialog results come back through onResult to resume, restart, share or leave.
 */
package ru.gg.reflex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import ru.gg.reflex.ReflexGame;
import ru.gg.reflex.assets.GameAssets;
import ru.gg.reflex.callbacks.SaveResult;
import ru.gg.reflex.callbacks.StatusListener;
import ru.gg.reflex.dialog.DialogListener;
import ru.gg.reflex.dialog.GameOverDialog;
import ru.gg.reflex.dialog.PauseDialog;
import ru.gg.reflex.game.GameModel;
import ru.gg.reflex.game.Target;

public class GameScreen extends BaseScreen implements DialogListener, StatusListener {

    /* Current state of the game. */
    private GameState state;
    /**
     * Whole seconds left in the current round, recomputed every frame for the HUD.
     */
    private int roundTime;
    private int totalTime;
    private GameAssets assets;
    private BitmapFont font;
    GameModel model;
    /**
     * Reused for every label drawn each frame; each draw clears its length first.
     */
    private StringBuilder text;
    private Stage stage;
    private InputMultiplexer inputs;
    private PauseDialog pauseDialog;
    private GameOverDialog gameOverDialog;

    public GameScreen(ReflexGame game) {
        super(game);

        assets = game.getAssetsLoader();

        /* Allocate real objects here. */
        font = game.getFontCache().getFont("ProximaNovaRegular", 16);

        model = new GameModel();

        text = new StringBuilder();

        // The stage shares this screen's viewport, so dialogs are laid out in the same world units
        // as the game.
        stage = new Stage(viewport);

        inputs = new InputMultiplexer();
        /* If the user clicks on stage, it gets it first. */
        inputs.addProcessor(stage);
        /* If not handled by the stage it goes to the game screen input handler. */
        inputs.addProcessor(new GameInputHandler(this));

        pauseDialog = new PauseDialog(game);
        pauseDialog.setListener(this);
        gameOverDialog = new GameOverDialog(game);
        gameOverDialog.setListener(this);
        gameOverDialog.setCancelable(false);

        // Play begins as soon as the screen is constructed, before show is called.
        startGame();
    }

    private void showPauseDialog() {
        pauseDialog.show(stage);
    }

    final void pauseGame() {
        // Only a running game can pause, so a back press or system pause during game over or an
        // open pause dialog changes nothing.
        if (state == GameState.Running) {
            assets.bgMusic.pause();
            state = GameState.Paused;
            showPauseDialog();
        }
    }

    /**
     * Reached only from the pause dialog's resume result; the dialog itself is not touched here.
     */
    private void resumeGame() {
        assets.bgMusic.play();
        state = GameState.Running;
    }

    private void endGame() {
        assets.bgMusic.stop();
        assets.gameOverSound.play();
        // GameOver makes render stop model updates and draw the stage holding the game-over
        // dialog.
        state = GameState.GameOver;
        showGameOver();
    }

    private void showGameOver() {
        gameOverDialog.updateStats(model.getRound(), model.getElapsedTime(),
                model.getHits(), model.getFastestHit(), model.getAccuracy(),
                model.getScore());
        gameOverDialog.show(stage);

    }

    private void startGame() {
        assets.gameOverSound.stop();
        assets.bgMusic.play();

        model.reset();
        // Round 0 means two targets are drawn, since drawBubbles loops over round + 2 entries.
        model.setRound(0);
        model.setRoundActive(true);
        model.setRunning(true);
        state = GameState.Running;
    }

    private void shareScore() {
        StringBuilder body = new StringBuilder();

        body.append("I scored ")
                .append(model.getScore())
                .append(" points in Reflex! Who will score more? #reflex #examplestudio");

        // postRunnable defers the share call to the start of the next frame on the render thread.
        Gdx.app.postRunnable(new ShareTask(this, body));
    }

    private void drawBubbles() {
        /* Draw all targets */
        game.shapeRenderer.begin(ShapeType.Filled);
        // Draws the first round + 2 targets, so round 3 draws five; the target list must hold at
        // least that many or get throws.
        for (int i = 0; i < model.getRound() + 2; i++) {
            Target target = model.getTargets().get(i);

            // Targets in state 0 use the normal color; any other state alternates between normal
            // and error color every frame by flipping flashing.
            if (target.state == 0) {
                game.shapeRenderer.setColor(GameAssets.OK_COLOR);
            } else {
                if (target.flashing) {
                    game.shapeRenderer.setColor(GameAssets.OK_COLOR);
                } else {
                    game.shapeRenderer.setColor(GameAssets.ERROR_COLOR);
                }
                target.flashing = !target.flashing;
            }

            // Speed sets the ring width: size 60 at speed 2 gives a hole radius of (60 - 12) / 2 =
            // 24 inside an outer radius of 30, leaving a 6-unit ring.
            float holeSize = (target.size - 6f * model.getSpeed()) / 2f;

            // Targets shrunk to almost nothing are skipped, and the hole is drawn only while its
            // radius is still positive.
            if (target.size > 0.01f) {
                game.shapeRenderer.circle(target.x, target.y, target.size / 2f);
                if (holeSize > 0.01f) {
                    game.shapeRenderer.setColor(Color.LIGHT_GRAY);
                    game.shapeRenderer.circle(target.x, target.y, holeSize);
                    game.shapeRenderer.setColor(Color.WHITE);
                    game.shapeRenderer.circle(target.x, target.y, holeSize);
                }
            }
        }
        game.shapeRenderer.end();
    }

    private void drawLabels() {
        /* Draw the labels over the bubbles. */
        batch.begin();

        for (Target target : model.getVisibleTargets()) {

            // Only targets under 75 units get labels.
            if (target.size < 75) {

                // A target with text shows that text in the miss color, with the lost points as
                // "-points" 14 units above it.
                if (target.text.length() > 0) {
                    font.setColor(GameAssets.MISS_COLOR);
                    text.setLength(0);
                    text.append(target.text);
                    font.draw(batch, text, target.x, target.y);
                    text.setLength(0);
                    text.append("-");
                    text.append(target.points);
                    font.draw(batch, text, target.x, target.y + 14);
                } else {
                    // Otherwise the label shows the points, with the reaction time in milliseconds
                    // 14 units above.
                    font.setColor(Color.ORANGE);
                    text.setLength(0);
                    text.append(target.points);
                    font.draw(batch, text, target.x, target.y);

                    text.setLength(0);
                    text.append(target.reactionTime);
                    text.append("ms");
                    font.draw(batch, text, target.x, target.y + 14);
                }
            }
        }
        batch.end();
    }

    private void drawEffects() {
        batch.begin();
        /* Draw hit effects */
        for (Target target : model.getEffects()) {
            // Each frame an effect's age counts up until it passes 20, then its state is cleared
            // and the miss texture stops drawing. This runs whenever the model is running,
            // including while paused, because render calls it outside the Running check.
            if (target.age > 20) {
                target.state = 0;
            } else {
                target.age++;
            }
            if (target.state == 1) {
                // The texture is offset by 8 on both axes from the target point.
                batch.draw(assets.missTexture, target.x - 8, target.y - 8);
            }
        }
        batch.end();
    }

    private void drawRoundBanner() {
        batch.begin();
        font.setColor(Color.WHITE);
        text.setLength(0);
        text.append("Entering Round ");
        text.append(model.getRound());
        // Centers the text at half the virtual width minus half its measured width; a width of 960
        // and text 200 wide give 380.
        int pos = (int) (ReflexGame.VIRTUAL_WIDTH / 2 - font.getBounds(text).width / 2);
        font.draw(batch, text, pos, 295);
        // Round 1 adds "Good Luck!" 16 units above the round line.
        if (model.getRound() == 1) {
            text.setLength(0);
            text.append("Good Luck!");
            pos = (int) (ReflexGame.VIRTUAL_WIDTH / 2 - font.getBounds(text).width / 2);
            font.draw(batch, text, pos, 311);
        }
        batch.end();
    }

    @Override
    public void onResult(Dialog dialog, final int result) {
        // Results are matched by id alone, not by which dialog sent them.
        if (result == PauseDialog.RESUME_ID) {
            resumeGame();
        } else if (result == PauseDialog.MENU_ID
                || result == GameOverDialog.MENU_ID) {
            gameOverDialog.hide();
            // Both menu results leave by popping this screen through the screen manager.
            game.getScreenManager().pop();
        } else if (result == GameOverDialog.NEW_GAME_ID) {
            logEvent("Игра", "Конец игры - Новая игра");
            gameOverDialog.hide();
            // A restart reuses this screen and its model; only the game-over dialog is hidden
            // first.
            startGame();
        } else if (result == GameOverDialog.SHARE_ID) {
            logEvent("Игра", "Конец игры - Поделиться");
            shareScore();
        }
    }

    @Override
    public void onStatus(SaveResult result) {
    }

    @Override
    public void dispose() {
        stage.dispose();
        super.dispose();
    }

    @Override
    public void hide() {
        // Hiding stops both sounds and releases input and the back key, so the next screen can
        // take them.
        assets.bgMusic.stop();
        assets.gameOverSound.stop();
        Gdx.input.setInputProcessor(null);
        Gdx.input.setCatchBackKey(false);
        super.hide();
    }

    @Override
    public void pause() {
        // A system pause during play opens the pause dialog, so the game is still paused on
        // return.
        pauseGame();
        super.pause();
    }

    @Override
    public void render(final float delta) {
        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        game.shapeRenderer.setProjectionMatrix(camera.combined);

        game.getHudRenderer().drawGrid();

        // Captured before the updates below, so the frame that ends the game still draws targets
        // and the dialog.
        boolean updateGame = state == GameState.Running;
        /* Update the game state.
         * Time left, score, targets, effects,
         */
        if (model.isRunning()) {

            if (updateGame) {
                /* Time has passed increment time-based counters. */
                model.advance(delta);

                /* Update target state,
                 * check if any of them have disappeared.
                 */
                if (model.updateTargets()) {
                    assets.gotAwaySound.play();
                }

                /* Advance all animations. */
                model.animateHits();
                model.animateEffects();
                model.computeScore();

                if (model.isRoundActive()) {
                    // While the round is active, updateFrame runs each frame, a true result plays
                    // the level-change sound, and the banner is drawn.
                    if (model.updateFrame()) {
                        assets.levelChangeSound.play();
                    }
                    drawRoundBanner();
                } else {
                    model.checkRoundEnd();
                }

                boolean gameOver = model.isGameOver();
                // The model stops running in the frame the game ends; after that, frames skip
                // updates and target drawing and only recompute the score.
                model.setRunning(!gameOver);

                if (gameOver) {
                    endGame();
                }
            }

            /* Draw everything */
            drawEffects();
            drawBubbles();
            drawLabels();
        } else {
            // Just update the score.
            model.computeScore();
        }

        /* Compute how much time we have left, to display it. */
        totalTime = (int) (model.getGameTimeLeft() / 1000L);
        // Remaining times are in milliseconds and are truncated to whole seconds, so 59999 ms
        // shows as 59.
        roundTime = (int) (model.getRoundTimeLeft() / 1000L);

        game.getHudRenderer().drawStats(model.getHits(), model.getMisses(),
                model.getAccuracy());
        game.getHudRenderer().drawRoundInfo(model.getRound(), model.getScore(),
                totalTime, roundTime, model.getConsecutiveMisses());

        // Dialogs are drawn last, over the game and the HUD.
        if (state == GameState.Paused || state == GameState.GameOver) {
            stage.act(delta);
            stage.draw();
        }
    }

    @Override
    public void resize(final int width, final int height) {
        super.resize(width, height);
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        super.show();
        assets.bgMusic.play();
        Gdx.input.setInputProcessor(inputs);
        // Catching the back key routes it to GameInputHandler.keyUp, which pauses the game.
        Gdx.input.setCatchBackKey(true);
    }
}
