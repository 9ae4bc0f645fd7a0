/*
 * Converts between dp, sp and pixels and reports screen, status bar and navigation bar sizes. It
 * uses system DisplayMetrics captured once in a static initializer, plus Android's own dimen
 * resources.
 */
package com.obraren.vipgift.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 屏幕尺寸换算工具，按系统的显示参数计算
 */
public class ScreenUtils2 {

    public static int sWidthPixels;
    public static int sHeightPixels;
    private static float sDensity;
    private static float sScaledDensity;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        sWidthPixels = metrics.widthPixels;
        sHeightPixels = metrics.heightPixels;
        sDensity = metrics.density;
        sScaledDensity = metrics.scaledDensity;
    }

    public static int dip2px(float dipValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dipValue * sDensity + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / sDensity + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * sScaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return sWidthPixels;
    }

    public static int getScreenHeight() {
        return sHeightPixels;
    }

    public static int getsRealHeightPixels() {
        // Adds the system navigation_bar_height dimension whether or not a navigation bar is
        // currently shown.
        return sHeightPixels + getsNavBarHeight();
    }

    public static int getsNavBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension does not exist, which gives a height of 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 把占位 View 的高度设为状态栏高度（沉浸式状态栏时才需要）
     */
    public static void setFadeStatusBarHeight(Context context, View view) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view must already have layout params, for example from being inflated into a parent;
        // otherwise nothing changes.
        if (params != null) {
            params.height = getStatusBarHeight(context.getResources());
            view.setLayoutParams(params);
        }
    }

    public static void setTextRegular(TextView textView) {
        TextStyleUtils.setTextRegular(textView);
    }
}
