package com.obraren.vipgift.main.buying.bean;

import java.util.List;

public class BuyingEventDataBean {

    private int moduleId;
    private List<Object> infoItemList;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public List<Object> getInfoItemList() {
        return infoItemList;
    }

    public void setInfoItemList(List<Object> infoItemList) {
        this.infoItemList = infoItemList;
    }
}
