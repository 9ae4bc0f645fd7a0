// Stand-in for SmartRefreshLayout 1.x's RefreshHeader under its shrunk name a.g.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public interface g extends RefreshInternal {
}
