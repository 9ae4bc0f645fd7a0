// Stand-in for SceneAdSdk's DensityUtils: dp to px with the screen's density.
package com.obraren.sceneadsdk.util.device;

import android.content.res.Resources;

public class DensityUtils {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
