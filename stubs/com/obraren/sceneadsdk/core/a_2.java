// Stand-in for SceneAdSdk's AdWorker under its shrunk name core.a_2 (used by the splash screen).
package com.obraren.sceneadsdk.core;

import android.app.Activity;

public class a_2 extends AdWorker {
    public a_2(Activity activity, String position, AdWorkerParams params, AdListener listener) {
        super(activity, position, params, listener);
    }
}
