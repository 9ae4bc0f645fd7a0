// Stand-in for the XianWan SDK's StatusBarUtil: the status bar height from Android's own dimension.
package com.xianwan.sdklibrary.util;

import android.content.Context;

public class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
