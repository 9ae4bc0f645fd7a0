// Stand-in for SceneAdSdk's BqGameHandler: the game centre host is not here, so starting it fails.
package com.obraren.sceneadsdk.ad.loader.bqgame;

import android.app.Application;

public class BqGameHandler {
    public static void init(Application application, BqGameInitListener listener) {
        if (listener != null) {
            listener.onFail("no game centre in this build");
        }
    }
}
