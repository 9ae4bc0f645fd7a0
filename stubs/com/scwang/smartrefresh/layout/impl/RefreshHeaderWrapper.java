// Part of the SmartRefreshLayout 1.x stand-in: shows a 1.x header (a.g) to the served 2.x kernel as a 2.x
// RefreshHeader, handing each call on with the 1.x layout, kernel, states and styles.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;

public class RefreshHeaderWrapper implements RefreshHeader {
    private final g header;
    private final SmartRefreshLayout layout;

    public RefreshHeaderWrapper(g header, SmartRefreshLayout layout) {
        this.header = header;
        this.layout = layout;
    }

    public static g unwrap(RefreshHeader header) {
        return header instanceof RefreshHeaderWrapper ? ((RefreshHeaderWrapper) header).header
                : header instanceof g ? (g) header : null;
    }

    @Override
    public View getView() {
        return header.getView();
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return header.getSpinnerStyle().toKernel();
    }

    @Override
    public void setPrimaryColors(int... colors) {
        header.setPrimaryColors(colors);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        header.onInitialized(layout.getLegacyKernel(), height, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        header.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        header.onReleased((j) refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        header.onStartAnimator((j) refreshLayout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return header.onFinish((j) refreshLayout, success);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        header.onHorizontalDrag(percentX, offsetX, offsetMax);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return header.isSupportHorizontalDrag();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        header.onStateChanged((j) refreshLayout, com.scwang.smartrefresh.layout.constant.RefreshState.from(oldState),
                com.scwang.smartrefresh.layout.constant.RefreshState.from(newState));
    }
}
