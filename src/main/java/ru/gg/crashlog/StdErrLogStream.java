package ru.gg.crashlog;

import android.util.Log;

/**
 * Sends each line printed to standard error to Android's log as an error.
 */
class StdErrLogStream extends StdOutLogStream {
    @Override
    void log(String text) {
        Log.e("System.err", text);
    }
}
