/*
 * Analytics hook through which the game reports named events, optionally with a string value.
 */
package ru.gg.reflex.analytics;

public interface EventSink {

    void onEvent(String name);

    void onEventWithValue(String name, String value);
}
