// Stand-in for SceneAdSdk's LaunchHelper: the same launch as SceneAdLauncher.
package com.obraren.sceneadsdk.launch;

import android.content.Context;

public class LaunchHelper {
    public static void launch(Context context, String params) {
        SceneAdLauncher.launch(context, params);
    }
}
