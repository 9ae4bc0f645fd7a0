// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: the 2.x kernel's styles, in the kernel's order.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout;

    public com.scwang.smart.refresh.layout.constant.SpinnerStyle toKernel() {
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.values[ordinal()];
    }
}
