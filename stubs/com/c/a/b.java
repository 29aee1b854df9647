package com.c.a;

/**
 * Stand-in for the outside event logger, which no registry serves: it writes one line per event,
 * naming its kind (track, error or warning) and the event, to standard output.
 */
public class b {

    /**
     * m.a, the one setting, is standard output.
     */
    public b(m output) {
    }

    public void a(Object event) {
        write("track", event);
    }

    public void b(Object event) {
        write("error", event);
    }

    public void c(Object event) {
        write("warning", event);
    }

    private void write(String kind, Object event) {
        System.out.println("event " + kind + ": " + event);
    }
}
