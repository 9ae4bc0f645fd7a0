// Stand-in for SceneAdSdk's AdLog: writes to Android's log.
package com.obraren.sceneadsdk.log;

import android.util.Log;

public class AdLog {
    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
