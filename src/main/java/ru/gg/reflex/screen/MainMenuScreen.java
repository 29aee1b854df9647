/*
 * Shows the main menu as three circular buttons drawn each frame from MenuItem values, with the
 * third slot chosen by ad state. Touches go first to a stage holding the exit and rules dialogs,
 * then to MainMenuInputHandler, which calls back into startGame, showRulesDialog, removeAds and
 * showExitDialog. Starting a game pushes a new GameScreen through the screen manager. The ad slot
 * is chosen at construction and again in onEvent for ad status events, while the screen is
 * registered with EventLogger.
 */
package ru.gg.reflex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import ru.gg.reflex.AdPreferences;
import ru.gg.reflex.EventLogger;
import ru.gg.reflex.ReflexGame;
import ru.gg.reflex.dialog.DialogListener;
import ru.gg.reflex.dialog.ExitDialog;
import ru.gg.reflex.dialog.RulesDialog;
import ru.gg.reflex.events.AdStatusEvent;

/**
 * The main menu screen, which has buttons for 
 * - New Game,
 * - Rules and
 * - Remove Ads
 */
public class MainMenuScreen extends BaseScreen implements DialogListener {
    
    /**
     * The ad-related item filling the third slot; the input handler reads it to decide whether a
     * tap starts a purchase.
     */
    MenuItem adItem;
    private BitmapFont font;
    private Stage stage;
    private InputMultiplexer inputs;
    private ExitDialog exitDialog;
    private RulesDialog rulesDialog;

    public MainMenuScreen(ReflexGame game) {
        super(game);

        /* Allocate real objects here. */
        font = game.getFontCache().getFont("ProximaNovaRegular", 22);

        // Build GUI
        stage = new Stage(viewport);

        inputs = new InputMultiplexer();
        /* If the user clicks on stage, it gets it first. */
        inputs.addProcessor(stage);
        /* If not handled by the stage it goes to the main menu input handler. */
        inputs.addProcessor(new MainMenuInputHandler(this, camera));

        exitDialog = new ExitDialog(game);
        exitDialog.setListener(this);
        exitDialog.setCancelable(false);

        rulesDialog = new RulesDialog(game);
        rulesDialog.setListener(this);
        rulesDialog.setCancelable(true);

        updateAdState();

        EventLogger.register(this);
    }

    /**
     * Draws a menu button.
     */
    private void drawMenuItem(MenuItem item) {
        // The font is fetched at the item's own size on every draw, not taken from the font field.
        final BitmapFont font = game.getFontCache().getFont("ProximaNovaRegular", item.getFontSize());

        TextBounds bounds = font.getWrappedBounds(item.getLabel(), item.getWrapWidth());

        // Text starts half the wrap width left of the center, so centered wrapping lands in the
        // middle of the circle.
        float textX = item.getX() - item.getWrapWidth() / 2;
        // Raising the text top by half the wrapped height centers the block vertically in the y-up
        // camera.
        float textY = item.getY() + bounds.height / 2f;

        // A 300-unit item gets an outer radius of 150 and a white hole of 144, leaving a 6-unit
        // colored ring.
        float holeSize = (item.getDiameter() - 12f) / 2f;

        shapes.begin(ShapeType.Filled);
        shapes.setColor(item.getColor());
        shapes.circle(item.getX(), item.getY(), item.getDiameter() / 2f);
        shapes.setColor(Color.WHITE);
        shapes.circle(item.getX(), item.getY(), holeSize);
        shapes.end();

        batch.begin();
        font.setColor(Color.DARK_GRAY);
        font.drawWrapped(batch, item.getLabel(), textX, textY, item.getWrapWidth(),
                HAlignment.CENTER);
        batch.end();
    }

    final void showExitDialog() {
        exitDialog.show(stage);
    }

    final void showRulesDialog() {
        rulesDialog.show(stage);
    }

    final void startGame() {
        // Each start builds a new GameScreen; pushing it hides this screen, which releases its
        // input.
        game.getScreenManager().push(new GameScreen(game));
    }

    final void removeAds() {
        game.getBilling().startPurchase();
    }

    /**
     * Priority order: ads already removed, then billing available, otherwise the not-available
     * item.
     */
    private void updateAdState() {
        if (AdPreferences.areAdsRemoved()) {
            adItem = MenuItem.AdsRemoved;
        } else if (game.getBilling().isAvailable()) {
            adItem = MenuItem.RemoveAds;
        } else {
            adItem = MenuItem.RemoveAdsNotAvailable;
        }
    }

    @Override
    public void onResult(Dialog dialog, int result) {
        if (dialog == exitDialog) {
            if (result == ExitDialog.YES_ID) {
                // Yes quits the application; No only hides the dialog.
                Gdx.app.exit();
            } else if (result == ExitDialog.NO_ID) {
                dialog.hide();
            }
        } else if ((dialog == rulesDialog)
                && (result == RulesDialog.NEW_GAME_ID)) {
            logEvent("Правила игры", "Правила игры - Новая игра");
            startGame();
        }
    }

    @Override
    public void dispose() {
        // Unregistering stops ad status events from reaching a disposed screen.
        EventLogger.unregister(this);
        stage.dispose();
        super.dispose();
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
        Gdx.input.setCatchBackKey(false);
        super.hide();
    }

    public void onEvent(AdStatusEvent event) {
        this.updateAdState();
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0.2f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.getHudRenderer().drawGrid();

        camera.update();
        batch.setProjectionMatrix(camera.combined);
        game.shapeRenderer.setProjectionMatrix(camera.combined);

        /* Draw all the menu items. */
        drawMenuItem(MenuItem.NewGame);
        drawMenuItem(MenuItem.Rules);
        // The third slot shows whichever ad item updateAdState last chose.
        drawMenuItem(adItem);

        if (exitDialog.isShowing() || rulesDialog.isShowing()) {
            stage.act(delta);
            stage.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
        // super.resize must run first, because it sets the virtual size that getScaleX and
        // getScaleY read.
        super.resize(width, height);
        stage.getViewport().update(width, height, true);
        /* Have to recompute the menu items as the screen size changes. */
        for (MenuItem item : MenuItem.values()) {
            item.setScale(getScaleX(), getScaleY());
        }
    }

    @Override
    public void show() {
        super.show();
        Gdx.input.setInputProcessor(inputs);
        // Catching back sends it to MainMenuInputHandler.keyUp, which opens the exit dialog.
        Gdx.input.setCatchBackKey(true);
    }
}
