package com.obraren.vipgift.base.utils.statusbar;

import android.app.Activity;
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
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += StatusBarUtils.getStatusBarHeight(activity);
            view.setLayoutParams(params);
        }
    }
}
