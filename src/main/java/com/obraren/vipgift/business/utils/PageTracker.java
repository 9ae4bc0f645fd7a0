package com.obraren.vipgift.business.utils;

/**
 * 记录当前页面和上一个页面（地址与标题），供统计与登录来源使用
 */
public class PageTracker {

    private static final PageTracker sInstance = new PageTracker();

    private String mCurrentPageUrl;
    private String mCurrentPageTitle;
    private String mLastPageUrl;
    private String mLastTitle;

    public static PageTracker getInstance() {
        return sInstance;
    }

    /**
     * 页面显示时调用；同一页面重复显示不改变上一个页面
     */
    public synchronized void trackPage(String pageUrl, String pageTitle) {
        if (pageUrl != null && pageUrl.equals(mCurrentPageUrl)) {
            mCurrentPageTitle = pageTitle;
            return;
        }
        mLastPageUrl = mCurrentPageUrl;
        mLastTitle = mCurrentPageTitle;
        mCurrentPageUrl = pageUrl;
        mCurrentPageTitle = pageTitle;
    }

    public synchronized String getCurrentPageUrl() {
        return mCurrentPageUrl;
    }

    public synchronized String getCurrentPageTitle() {
        return mCurrentPageTitle;
    }

    public synchronized String getLastPageUrl() {
        return mLastPageUrl;
    }

    public synchronized String getLastTitle() {
        return mLastTitle;
    }

    public synchronized void destroy() {
        mCurrentPageUrl = null;
        mCurrentPageTitle = null;
        mLastPageUrl = null;
        mLastTitle = null;
    }
}
