/*
 * The three phases GameScreen moves through: playing, paused behind a dialog, and finished.
 */
package ru.gg.reflex.screen;

enum GameState {
    Running, Paused, GameOver;
}
