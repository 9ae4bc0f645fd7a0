// Stand-in for SceneAdSdk's statistics uploader under its shrunk name statistics.b: accepts events and
// sends nothing.
package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import java.util.Map;

public class b {
    private static final b INSTANCE = new b();

    public static b getIns(Context context) {
        return INSTANCE;
    }

    public void doStatistics(String eventName, Map<String, Object> properties) {
    }
}
