/*
 * Reports whether the caller runs on Android's main thread by comparing the caller's Looper with
 * the main Looper.
 */
package ru.gg.crashlog;

import android.os.Looper;

public class ThreadChecker {

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
