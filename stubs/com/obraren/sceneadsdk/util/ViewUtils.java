// Stand-in for SceneAdSdk's ViewUtils.
package com.obraren.sceneadsdk.util;

import android.view.View;

public class ViewUtils {
    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
