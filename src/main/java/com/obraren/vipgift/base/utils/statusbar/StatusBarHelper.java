/*
 * Adjusts views and the status-bar icon colour for pages drawn under a transparent status bar.
 */
package com.obraren.vipgift.base.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.obraren.vipgift.base.utils.StatusBarUtils;

/**
 * 沉浸式页面里自带标题栏的位置调整
 */
public class StatusBarHelper {

    /**
     * 给标题栏加上状态栏高度的上边距，使它落在状态栏之下
     */
    public static void topMargin(Activity activity, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height is added to the existing margin, so calling this twice on one view pushes it
        // down twice. Params without margins are left alone.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += StatusBarUtils.getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
    }

    /**
     * 状态栏使用深色文字（浅色背景的页面）
     */
    public static void enableLightStatusBar(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /**
     * 状态栏恢复浅色文字
     */
    public static void clearLightStatusBar(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        // The light status bar needs Android 6.0; below that nothing changes.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only the light-status-bar bit is toggled; other flags, such as those set by
        // setTranslate, are kept.
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
