/*
 * Thin wrappers over Gdx.app logging. Debug output needs the log level at LOG_DEBUG, which
 * enableDebugLogs sets, and exceptions are logged under the tag Reflex.
 */
package ru.gg.reflex.util;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class Log {
    public static void enableDebugLogs() {
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
    }

    public static void debug(String tag, String message) {
        Gdx.app.debug(tag, message);
    }

    public static void debugException(String message, Throwable exception) {
        Gdx.app.debug("Reflex", message, exception);
    }
}
