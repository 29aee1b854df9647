/*
 * Callback that receives a status listener together with a text message.
 */
package ru.gg.reflex.callbacks;

public interface ResultCallback {
    void onResult(StatusListener callback, String message);
}
