/*
 * Event sink that ignores every event; ReflexGame uses it until a platform sink is set.
 */
package ru.gg.reflex.analytics;

public class NullEventSink implements EventSink {

    public void onEvent(String name) {
    }

    public void onEventWithValue(String name, String value) {
    }
}
