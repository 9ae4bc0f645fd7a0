/*
 * Plain holder pairing a module id with its list of HomeItemBean entries. The list getter returns
 * the stored reference, so callers that change the list change the bean.
 */
package com.obraren.vipgift.main.buying.bean;

import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

public class BuyingEventDataBean {

    private int moduleId;
    private List<HomeItemBean> infoItemList;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public List<HomeItemBean> getInfoItemList() {
        return infoItemList;
    }

    public void setInfoItemList(List<HomeItemBean> infoItemList) {
        this.infoItemList = infoItemList;
    }
}
