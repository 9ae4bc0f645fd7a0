// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator under its shrunk name a.b.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b {
    g createRefreshHeader(Context context, j layout);
}
