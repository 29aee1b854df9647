/*
 * Starts an AsyncTask on the shared thread pool where the platform supports it, and otherwise with
 * the plain execute call.
 */
package ru.gg.reflex.android.task;

import android.os.AsyncTask;
import android.os.Build;

public abstract class AsyncRunner extends AsyncTask<Object, Object, Object> {
    private AsyncRunner startParallel(Object... params) {
        return (AsyncRunner) executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    public AsyncRunner startTask(Object... params) {
        // executeOnExecutor exists only from API level 11, so older devices fall back to execute.
        if (Build.VERSION.SDK_INT >= 11)
            return startParallel(params);
        else
            return (AsyncRunner) execute(params);
    }
}
