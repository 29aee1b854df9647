/*
 * Turns input on the game screen into play. While the model runs, each touch is tested against the
 * targets and answered with a hit or miss sound, and the back key pauses the game. The handler
 * reads the screen's camera and model at construction, so the screen must create its model before
 * building this handler.
 */
package ru.gg.reflex.screen;

import com.badlogic.gdx.Input.Keys;

import ru.gg.reflex.ReflexGame;
import ru.gg.reflex.assets.GameAssets;
import ru.gg.reflex.game.GameModel;
import ru.gg.reflex.input.CameraInputHandler;

class GameInputHandler extends CameraInputHandler {

    private GameScreen screen;
    private ReflexGame game;

    private GameAssets assets;
    private GameModel model;
    
    public GameInputHandler(GameScreen screen) {
        super(screen.camera);
        this.screen = screen;
        this.game = screen.game;

        this.assets = game.getAssetsLoader();
        this.model = screen.model;
    }

    @Override
    public boolean onTouchDown(int x, int y, int pointer, int button) {
        if (model.isRunning()) {
            if (model.hitTarget(x, y)) {
                assets.hitSound.play();
            } else {
                assets.missSound.play();
            }
        }
        
        // Touches are consumed even when the game is not running, so no later processor in the
        // multiplexer sees them.
        return true;
    }
    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Keys.BACK) {
            screen.pauseGame();
            return true;
        } else {
            return super.keyUp(keycode);
        }
    }
}
