/*
 * A plain bean of strings and ints for one article card, read and written only through its getters
 * and setters with no checks. Unset ints read 0 and unset strings read null.
 */
package com.obraren.vipgift.main.home.bean;

/**
 * One article of the article feed (funid 30502). The field names follow the server's keys.
 */
public class ArticleBean {

    private String head_img;
    private String main_title;
    private String sub_title;
    private String source;
    /**
     * Kept as a string; nothing here parses or formats it.
     */
    private String updateTime;
    /**
     * An int, so a missing count reads 0.
     */
    private int viewCount;
    /**
     * Passed through as given, with no validation here.
     */
    private String routeUrl;
    /**
     * An int, so it holds 0 until set.
     */
    private int currentLabelId;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getMain_title() {
        return main_title;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public int getCurrentLabelId() {
        return currentLabelId;
    }

    public void setCurrentLabelId(int currentLabelId) {
        this.currentLabelId = currentLabelId;
    }}
