/*
 * Plain data holder mapped by fastjson from the page response, and back to JSON when saved; it has
 * only getters and setters.
 */
package com.obraren.vipgift.business.layer.bean;

import java.util.List;

/**
 * 页面数据（30001）里的浮层模块：type 16 弹窗，17 标题栏图标
 */
public class LayerModuleBean {

    /**
     * A missing type in the JSON leaves 0, which matches neither the pop-up nor the icon module.
     */
    private int type;
    private int moduleId;
    private String title;
    /**
     * Can be null when the JSON has no items, so readers must check before using it.
     */
    private List<LayerItemBean> items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<LayerItemBean> getItems() {
        return items;
    }

    public void setItems(List<LayerItemBean> items) {
        this.items = items;
    }
}
