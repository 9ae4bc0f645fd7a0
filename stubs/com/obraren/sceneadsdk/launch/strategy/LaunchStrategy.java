// Stand-in for SceneAdSdk's LaunchStrategy: an app-side handler for launch descriptions.
package com.obraren.sceneadsdk.launch.strategy;

import android.content.Context;

public abstract class LaunchStrategy {
    /** Returns true when this strategy opened the page for the given launch description. */
    public abstract boolean doLaunchSelf(Context context, String param);
}
