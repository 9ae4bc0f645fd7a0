// Stand-in for SceneAdSdk's ThreadUtils: runs a task on the main thread.
package com.obraren.sceneadsdk.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs the task on the main thread: at once when called there and immediately is allowed, else posted. */
    public static void runInUIThread(Runnable runnable, boolean runImmediatelyOnUiThread) {
        if (runImmediatelyOnUiThread && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
