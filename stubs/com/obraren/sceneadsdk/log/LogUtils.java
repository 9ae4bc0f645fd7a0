// Stand-in for SceneAdSdk's LogUtils: writes to Android's log.
package com.obraren.sceneadsdk.log;

import android.util.Log;

public class LogUtils {
    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
