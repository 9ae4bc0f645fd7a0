/*
 * SmartRefresh TwoLevelHeader with two additions: the inner refresh header gets a top padding
 * equal to the stored parent padding, and the inherited two-level flag and floor rate are exposed.
 * setParentPaddingTop must be called before setRefreshHeader, because the padding is applied only
 * when a header is set.
 */
package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;

import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 二楼下拉头（SmartRefresh 的 TwoLevelHeader）：内层刷新头让开父布局的顶部内边距
 */
public class VipgiftTwoLevelHeaderContent extends TwoLevelHeader {

    private int parentPaddingTop;

    public VipgiftTwoLevelHeaderContent(Context context) {
        super(context);
    }

    public void setParentPaddingTop(int parentPaddingTop) {
        this.parentPaddingTop = parentPaddingTop;
    }

    @Override
    public TwoLevelHeader setRefreshHeader(RefreshHeader header, int width, int height) {
        super.setRefreshHeader(header, width, height);
        // Overwrites all four paddings of the header view, so left, right and bottom become 0.
        header.getView().setPadding(0, parentPaddingTop, 0, 0);
        return this;
    }

    public void setFloorRage(float rate) {
        setFloorRate(rate);
    }

    public boolean isEnableTwoLevel() {
        return mEnableTwoLevel;
    }
}
