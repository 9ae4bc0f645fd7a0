// Stand-in for SmartRefreshLayout 1.x's SimpleMultiPurposeListener under its shrunk name b.g.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class g extends SimpleMultiPurposeListener {
}
