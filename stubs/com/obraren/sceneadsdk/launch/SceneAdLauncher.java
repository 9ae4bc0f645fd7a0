// Stand-in for SceneAdSdk's SceneAdLauncher, which opens the SDK's own pages (sign-in, rewards...) from a
// JSON launch description. Those pages are not rebuilt here: the launch is logged and nothing opens.
package com.obraren.sceneadsdk.launch;

import android.content.Context;
import android.util.Log;

public class SceneAdLauncher {
    public static void launch(Context context, String params) {
        Log.i("SceneAdLauncher", "no SDK page in this build for " + params);
    }
}
