/*
 * Loading cover: a FrameLayout holding one centered ProgressBar that is hidden when built. start
 * shows it, and stop hides it with GONE, so while stopped it takes no layout space.
 */
package com.quavafen.stepaward.module.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Covers the fruit game while it loads.
 */
public class FruitLoadingView extends FrameLayout {

    public FruitLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }
}
