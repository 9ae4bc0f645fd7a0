/*
 * Plain mutable holder for an ad slot in a product list. Until set, moduleId and position read 0
 * and title and adtype read null.
 */
package com.obraren.vipgift.business.ad.bean;

/**
 * 插在商品列表里的广告位：所在模块、在列表中的位置（从 1 起）、标题与广告类型
 */
public class AdInfo {

    private int moduleId;
    private int position;
    private String title;
    private String adtype;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }
}
