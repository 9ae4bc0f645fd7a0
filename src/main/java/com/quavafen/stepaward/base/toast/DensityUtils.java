package com.quavafen.stepaward.base.toast;

import android.content.res.Resources;

/**
 * Converts dp values to pixels with the screen's density.
 */
public class DensityUtils {

    public static int dip2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
