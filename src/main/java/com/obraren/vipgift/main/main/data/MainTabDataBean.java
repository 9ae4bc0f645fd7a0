package com.obraren.vipgift.main.main.data;

import java.util.List;

/**
 * The tab list of the mall main screen (funid 30000) and the tab bar's background image.
 */
public class MainTabDataBean {

    private List<MainTabBean> tabList;
    private String tabThemeBgImg;

    public List<MainTabBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<MainTabBean> tabList) {
        this.tabList = tabList;
    }

    public String getTabThemeBgImg() {
        return tabThemeBgImg;
    }

    public void setTabThemeBgImg(String tabThemeBgImg) {
        this.tabThemeBgImg = tabThemeBgImg;
    }}
