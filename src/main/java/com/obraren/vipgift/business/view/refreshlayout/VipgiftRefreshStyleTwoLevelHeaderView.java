/*
 * Refresh header placed inside the two-level header. It reuses the common states, swaps only the
 * release text when two-level is on, and can hide the hint while the second floor is previewed.
 */
package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;
import android.view.View;

/**
 * 二楼下拉头里的刷新头：开启二楼时“释放”提示换成“继续下拉有惊喜”；预览二楼时不显示文字
 */
public class VipgiftRefreshStyleTwoLevelHeaderView extends CommonSmartRefreshHeaderView {

    /**
     * Read by releaseHint each time ReleaseToRefresh is entered, so a change applies from the next
     * pull.
     */
    private boolean enableTwoLevel;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        super(context);
    }

    public void setEnableTwoLevel(boolean enableTwoLevel) {
        this.enableTwoLevel = enableTwoLevel;
    }

    public void setPreviewSecondFloor(boolean previewSecondFloor) {
        // INVISIBLE rather than GONE keeps the text's space, so the spinner does not shift within
        // the centred row.
        hintView.setVisibility(previewSecondFloor ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected String releaseHint() {
        return enableTwoLevel ? "继续下拉有惊喜" : super.releaseHint();
    }
}
