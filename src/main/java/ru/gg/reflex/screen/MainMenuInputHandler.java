/*
 * Maps menu touches to actions by hit-testing the menu circles in a fixed order, logging each
 * choice before acting on it, and opens the exit dialog on the back key. Touches outside every
 * circle return false and are left unhandled.
 */
package ru.gg.reflex.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Camera;

import ru.gg.reflex.input.CameraInputHandler;

class MainMenuInputHandler extends CameraInputHandler {
    final MainMenuScreen screen;
        
    public MainMenuInputHandler(MainMenuScreen screen, Camera camera) {
        super(camera);
        this.screen = screen;
    }

    @Override
    public boolean onTouchDown(int x, int y, int pointer, int button) {
        
        boolean handled = true;

        if (MenuItem.NewGame.hitTest(x, y)) {
            screen.logEvent("Главное меню", "Новая игра");
            screen.startGame();
        } else if (MenuItem.Rules.hitTest(x, y)) {
            screen.logEvent("Главное меню", "Инструкции");
            screen.showRulesDialog();
        } else if (MenuItem.RemoveAds.hitTest(x, y)) {
            screen.logEvent("Главное меню", "Убрать рекламу");
            // The three ad items share one circle, so this branch fires for any of them, but a
            // purchase starts only when the shown item is RemoveAds.
            if (screen.adItem == MenuItem.RemoveAds) {
                screen.removeAds();
            }
        } else {
            handled = false;
        }
           
        return handled;
        
    }
    
    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Keys.BACK) {
            screen.showExitDialog();
            return true;
        } else {
            return super.keyUp(keycode);
        }
    }
}
