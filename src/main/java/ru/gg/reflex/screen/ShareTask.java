/*
 * When run, passes the game screen and the built share message, converted to a string, to the
 * game's share handler.
 */
package ru.gg.reflex.screen;

class ShareTask implements Runnable {
    final GameScreen screen;
    final StringBuilder message;

    ShareTask(GameScreen screen, StringBuilder message) {
        this.screen = screen;
        this.message = message;
    }

    @Override
    public void run() {
        screen.game.getShareHandler().onResult(screen, message.toString());
    }
}
