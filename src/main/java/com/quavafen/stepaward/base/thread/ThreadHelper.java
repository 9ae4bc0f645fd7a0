/*
 * Runs jobs either on the main thread or on one background HandlerThread. Both handlers are
 * created on first use, and the getters are synchronized, so two threads calling at once still get
 * a single handler and start only one thread.
 */
package com.quavafen.stepaward.base.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The main thread and one global work thread, for short jobs.
 */
public class ThreadHelper {

    private static Handler sUiHandler;
    private static Handler sWorkHandler;

    private static synchronized Handler getUiHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }

    private static synchronized Handler getWorkHandler() {
        if (sWorkHandler == null) {
            HandlerThread thread = new HandlerThread("global-work");
            thread.start();
            sWorkHandler = new Handler(thread.getLooper());
        }
        return sWorkHandler;
    }

    public static void runInUIThread(Runnable runnable) {
        // On the main thread the job runs at once, before this method returns; from any other
        // thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getUiHandler().post(runnable);
        }
    }

    /**
     * Jobs run one at a time, in the order they come due, so a long job delays every later one.
     */
    public static void runInGlobalWorkThreadDelay(Runnable runnable, long delayMillis) {
        getWorkHandler().postDelayed(runnable, delayMillis);
    }
}
