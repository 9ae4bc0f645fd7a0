// Stand-in for SceneAdSdk's ScreenUtils2: status bar height, and a light status bar for pages drawn under it.
package com.obraren.sceneadsdk.util.device;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class ScreenUtils2 {
    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Lays the page under a transparent status bar with dark icons. */
    public static void enableLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().setStatusBarColor(0);
    }

    /** Makes the view as tall as the status bar, so the content below starts under it. */
    public static void setFadeStatusBarHeight(Activity activity, View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = getStatusBarHeight(activity.getResources());
            view.setLayoutParams(params);
        }
    }
}
