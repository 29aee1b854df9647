/*
 * Checks the crash logger under Robolectric. Redirected standard output and error must reach
 * Android's log as info and error lines. The installed uncaught-exception handler must drop a
 * failure from a thread named as an ad worker and pass the rest to the handler that was there
 * before. With no earlier handler it must throw the cause wrapped in a RuntimeException.
 * ThreadChecker must tell the main looper's thread from any other. The tests swap global streams
 * and the default handler, so restore puts them back after each one.
 */
package ru.gg.crashlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashLoggerTest {
    /**
     * JUnit builds a new instance before each test method, so these fields hold whatever was
     * installed before that test ran.
     */
    final PrintStream out = System.out, err = System.err;
    final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        System.setOut(out);
        System.setErr(err);
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void printedLinesReachTheLog() {
        // The tags and levels expected match StdOutLogStream and StdErrLogStream, and neither
        // message may keep its newline, whether it came from println or from an explicit \n.
        CrashLogger.redirectStdStreams();
        System.out.println("hello");
        System.err.print("broken\n");

        ShadowLog.LogItem info = ShadowLog.getLogsForTag("System.out").get(0);
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("System.err").get(0);
        assertEquals("hello", info.msg);
        assertEquals(Log.INFO, info.type);
        assertEquals("broken", error.msg);
        assertEquals(Log.ERROR, error.type);
    }

    @Test
    public void theHandlerSwallowsAdWorkersAndForwardsTheRest() {
        List<Thread> forwarded = new ArrayList<Thread>();
        // The recording handler is installed first, so installExceptionHandler finds it as the
        // earlier handler to forward to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> forwarded.add(thread));
        CrashLogger.installExceptionHandler();
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();

        // Only the GLThread failure is expected to arrive at the recorder, so the list must be
        // exactly [game].
        installed.uncaughtException(new Thread("AdWorker #1"), new IllegalStateException());
        Thread game = new Thread("GLThread");
        installed.uncaughtException(game, new IllegalStateException());

        assertEquals(List.of(game), forwarded);
    }

    @Test
    public void withNoHandlerBeforeItRethrows() {
        // With null as the earlier handler there is nothing to forward to. fail() throws an
        // AssertionError, which is no RuntimeException, so it escapes the catch if the handler
        // returns normally.
        Thread.setDefaultUncaughtExceptionHandler(null);
        CrashLogger.installExceptionHandler();
        IllegalStateException cause = new IllegalStateException();
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("GLThread"), cause);
            fail();
        } catch (RuntimeException e) {
            assertSame(cause, e.getCause());
        }
    }

    @Test
    public void onlyTheMainLoopersThreadIsTheMainThread() throws Exception {
        // The test method runs on Robolectric's main looper thread. The other thread writes into a
        // one-element array because a lambda can only capture effectively final variables, and
        // join makes that write visible before the check.
        assertTrue(ThreadChecker.isMainThread());
        boolean[] other = {true};
        Thread thread = new Thread(() -> other[0] = ThreadChecker.isMainThread());
        thread.start();
        thread.join();
        assertFalse(other[0]);
    }
}
