/*
 * Receives the SaveResult outcome of a save operation.
 */
package ru.gg.reflex.callbacks;

public interface StatusListener {
    void onStatus(SaveResult status);
}
