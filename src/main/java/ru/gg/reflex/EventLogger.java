package ru.gg.reflex;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class EventLogger {

    private static Bus bus;

    /**
     * Must run before register or unregister. Only post does nothing when the bus is missing.
     */
    static void init() {
        bus = new Bus(ThreadEnforcer.ANY);
    }

    public static void register(Object object) {
        bus.register(object);
    }

    public static void unregister(Object object) {
        bus.unregister(object);
    }

    public static void post(Object event) {
        if (bus != null) {
            bus.post(event);
        }
    }
}
