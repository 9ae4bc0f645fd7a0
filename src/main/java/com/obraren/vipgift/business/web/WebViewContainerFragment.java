/*
 * Abstract fragment base that only records the page's pull-to-refresh switch in
 * pullToRefreshEnabled, true by default, leaving subclasses to act on it and to implement the
 * other callbacks.
 */
package com.obraren.vipgift.business.web;

import com.obraren.vipgift.business.fragment.LayoutBaseFragment;

/**
 * 承载商城网页的标签页基类：网页脚本的调用由子类按 {@link WebCallbackHost.WebCallback} 处理
 */
public abstract class WebViewContainerFragment extends LayoutBaseFragment implements WebCallbackHost.WebCallback {

    /**
     * 网页是否允许下拉刷新
     */
    protected boolean pullToRefreshEnabled = true;

    @Override
    public void enablePullToRefresh(boolean enable) {
        pullToRefreshEnabled = enable;
    }
}
