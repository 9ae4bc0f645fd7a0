// Stand-in for SmartRefreshLayout 1.x's SmartRefreshHorizontal (not served): the 1.x layout on the 2.x
// kernel, which pulls vertically; the horizontal turn of the original is not reproduced.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshHorizontal extends SmartRefreshLayout {
    public SmartRefreshHorizontal(Context context) {
        super(context);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
