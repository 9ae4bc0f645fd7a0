/*
 * Plain holder for three int identifiers and a list of ClassifyInfosBean products. Nothing is
 * validated; the ints start at 0 and the list at null until set, and the getter returns the stored
 * list itself.
 */
package com.obraren.vipgift.main.classify.bean;

import java.util.List;

public class ClassifyEventDataBean {

    private int id;
    private int tabId;
    private int sortedId;
    private List<ClassifyInfosBean> infosBeanList;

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

    public int getSortedId() {
        return sortedId;
    }

    public void setSortedId(int sortedId) {
        this.sortedId = sortedId;
    }

    public List<ClassifyInfosBean> getInfosBeanList() {
        return infosBeanList;
    }

    public void setInfosBeanList(List<ClassifyInfosBean> infosBeanList) {
        this.infosBeanList = infosBeanList;
    }
}
