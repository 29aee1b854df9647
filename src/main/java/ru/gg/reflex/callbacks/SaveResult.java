/*
 * The three possible outcomes of a save, reported through StatusListener.
 */
package ru.gg.reflex.callbacks;

public enum SaveResult {
    Ok, SaveError, UnknownError
}
