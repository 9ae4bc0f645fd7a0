/*
 * Smooth scroller that moves at a fixed 100 ms per inch of travel, whatever the screen density.
 */
package com.obraren.vipgift.main.category.scroller;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 较慢的平滑滚动，一级分类跟随二级分类时使用，目标项停在可见范围内
 */
public class SlowSmoothScroller extends LinearSmoothScroller {

    private static final float MILLISECONDS_PER_INCH = 100f;

    public SlowSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This is milliseconds per pixel. At 480 dpi it is 100 / 480 ≈ 0.21, so a 960px scroll
        // takes about 200 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }
}
