// Stand-in for SmartRefreshLayout 1.x's density helper under its shrunk name c.b: the 2.x kernel's SmartUtil.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class b {
    public static float px2dp(int px) {
        return SmartUtil.px2dp(px);
    }
}
