/*
 * Application subclass that, when the process starts and before any activity is created, routes
 * the standard streams into the crash log and installs the forwarding crash handler.
 */
package ru.gg.reflex.android;

import android.app.Application;

import ru.gg.crashlog.CrashLogger;

public class ReflexApp extends Application {
    private static ReflexApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashLogger.redirectStdStreams();
        CrashLogger.installExceptionHandler();
    }
}
