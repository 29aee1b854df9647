/*
 * Hands out process-wide int IDs from an atomic counter, starting at 1.
 */
package ru.gg.reflex.util;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    private static final AtomicInteger counter = new AtomicInteger(0);

    public static int nextId() {
        return counter.incrementAndGet();
    }
}
