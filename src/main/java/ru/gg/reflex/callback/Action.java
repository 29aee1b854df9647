/*
 * Callback with no arguments or result, run through perform().
 */
package ru.gg.reflex.callback;

public interface Action {
    public void perform();
}
