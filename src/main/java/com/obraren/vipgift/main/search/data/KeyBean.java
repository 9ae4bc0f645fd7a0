package com.obraren.vipgift.main.search.data;

import android.text.TextUtils;

/**
 * A search keyword: a hot word, a history entry or a suggestion. A keyword with a route URL opens
 * that route instead of a search.
 */
public class KeyBean {

    private String keyword;
    private boolean isHot;
    private String routeUrl;

    public KeyBean() {
    }

    public KeyBean(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public boolean hasUrl() {
        return !TextUtils.isEmpty(routeUrl);
    }
}
