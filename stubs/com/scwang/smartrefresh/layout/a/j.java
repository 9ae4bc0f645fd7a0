// Stand-in for SmartRefreshLayout 1.x's RefreshLayout under its shrunk name a.j (the layout handed to
// headers and state listeners).
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface j extends RefreshLayout {
}
