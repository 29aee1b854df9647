package ru.gg.reflex;

import com.c.a.b;
import com.c.a.m;

public class EventLogger {

    private static b logger;

    /**
     * Must run before track or trackError. Only trackWarning does nothing when the logger is
     * missing.
     */
    static void init() {
        logger = new b(m.a);
    }

    public static void track(Object event) {
        logger.a(event);
    }

    public static void trackError(Object event) {
        logger.b(event);
    }

    public static void trackWarning(Object event) {
        if (logger != null) {
            logger.c(event);
        }
    }
}
