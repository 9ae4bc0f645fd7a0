// Stand-in for SceneAdSdk's UiThreadRunner: posts a task to the main thread.
package com.obraren.sceneadsdk.thread;

public class UiThreadRunner {
    public static void runInUIThread(Runnable runnable) {
        ThreadUtils.runInUIThread(runnable, false);
    }
}
