/*
 * Plain holder for one tab as the server's JSON gives it; MainPresenter parses the tab list into
 * these with fastjson.
 */
package com.quavafen.stepaward.module.main.bean;

/**
 * One bottom tab from tool-step-service/api/tab. A tab with a jumpProtocol opens that page
 * instead of showing its own.
 */
public class MainTabBean {
    /**
     * Chooses the tab's page: MainPresenter maps ids such as 0 (step) and 4 (mine) to fragments.
     */
    private int id;
    private String title;
    private String iconSelected;
    private String iconUnSelect;
    /**
     * Passed to the tab's fragment under key_tab_url.
     */
    private String url;
    /**
     * When non-empty, gotoSdkJumpProtocol hands it to NavigationUtils instead of showing the tab.
     */
    private String jumpProtocol;
    private boolean redPoint;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public String getIconUnSelect() {
        return iconUnSelect;
    }

    public void setIconUnSelect(String iconUnSelect) {
        this.iconUnSelect = iconUnSelect;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    /**
     * Returns the same value as isRedPoint.
     */
    public boolean isShowRedPoint() {
        return redPoint;
    }

    /**
     * Clears only this object's flag; nothing is sent anywhere.
     */
    public void clearRedPoint() {
        redPoint = false;
    }
}
