/*
 * Times one interval at a time with a single global start stamp: start records the current time,
 * and elapsedMillis returns the time since then and resets the stamp to -1.
 */
package ru.gg.reflex.util;

import java.util.concurrent.atomic.AtomicLong;

public class Profiler {
    private static final AtomicLong startTime = new AtomicLong(-1);

    public static void start() {
        startTime.set(System.currentTimeMillis());
    }

    /**
     * stop("load") after 250 ms logs "load duration: 250 ms"; an empty or null message logs just
     * "250 ms".
     */
    public static void stop(String message) {
        com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
        if (!StringUtils.isEmpty(message)) {
            builder.append(message).append(" duration: ");
        }
        builder.append(elapsedMillis());
        builder.append(" ms");
        Log.debug("Profiler", builder.toString());
    }

    public static long elapsedMillis() {
        // Without a start since the last reading the stamp is -1, so the result is the current
        // time plus 1.
        return System.currentTimeMillis() - startTime.getAndSet(-1);
    }
}
