// Stand-in for SmartRefreshLayout 1.x's RefreshKernel under its shrunk name a.i: what a header may ask
// of its layout. SmartRefreshLayout hands each call on to the served 2.x kernel.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface i {
    j getRefreshLayout();

    i setState(RefreshState state);

    i moveSpinner(int spinner, boolean isDragging);

    i startTwoLevel(boolean open);

    i finishTwoLevel();

    i requestFloorDuration(int duration);
}
