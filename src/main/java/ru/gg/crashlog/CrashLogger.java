/*
 * Sets up app-wide crash logging: redirectStdStreams swaps System.out and System.err for print
 * streams over two log streams, and installExceptionHandler wraps the existing default handler so
 * that it still runs.
 */
package ru.gg.crashlog;

import java.io.PrintStream;

public class CrashLogger {

    public static void redirectStdStreams() {
        System.setOut(new PrintStream(new StdOutLogStream()));
        System.setErr(new PrintStream(new StdErrLogStream()));
    }

    public static void installExceptionHandler() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new ForwardingExceptionHandler(handler));
    }
}
