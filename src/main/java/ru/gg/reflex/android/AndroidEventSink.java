/*
 * Android event sink. Plain events are ignored, and valued events go to sendEvent with category
 * UX, the name as event, the value as label and a null numeric value.
 */
package ru.gg.reflex.android;

import ru.gg.reflex.analytics.EventSink;

public class AndroidEventSink implements EventSink {
    private final Object lock = new Object();

    public void onEvent(String name) {
    }

    public void onEventWithValue(String name, String value) {
        sendEvent("UX", name, value, null);
    }

    public void sendEvent(String category, String event, String label, Long value) {
    }
}
