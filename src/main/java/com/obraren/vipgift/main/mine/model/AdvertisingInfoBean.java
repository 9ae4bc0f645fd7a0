package com.obraren.vipgift.main.mine.model;

/**
 * One banner picture: its image, where a tap goes, and the tab and id that make its path id.
 */
public class AdvertisingInfoBean {

    private int id;
    private int tabId;
    private String picUrl;
    private String action;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
