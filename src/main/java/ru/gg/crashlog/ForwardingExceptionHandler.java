/*
 * Wraps the previous default uncaught-exception handler. It drops exceptions from threads whose
 * names start with AdWorker and forwards all others to that handler.
 */
package ru.gg.crashlog;

final class ForwardingExceptionHandler implements Thread.UncaughtExceptionHandler {

    final Thread.UncaughtExceptionHandler delegate;

    ForwardingExceptionHandler(Thread.UncaughtExceptionHandler delegate) {
        this.delegate = delegate;
    }

    public void uncaughtException(Thread t, Throwable e) {
        // Exceptions from ad worker threads are swallowed
        if (t.getName().startsWith("AdWorker")) return;

        if (delegate != null) {
            delegate.uncaughtException(t, e);
        } else {
            // With no earlier handler to call, the exception is wrapped and rethrown from inside
            // this handler.
            throw new RuntimeException("No default uncaught exception handler.", e);
        }
    }
}
