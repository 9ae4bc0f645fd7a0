/*
 * Plain data holder mapped by fastjson for one layer item, with a getter and setter per field and
 * no logic.
 */
package com.obraren.vipgift.business.layer.bean;

/**
 * 浮层模块里的一项：弹窗图片或标题栏图标（图、跳转地址，图标在左 0 / 右 1）
 */
public class LayerItemBean {

    private String id;
    private String title;
    private String img;
    private String action;
    /**
     * Boxed so that a missing value stays null instead of 0, which would otherwise read as the
     * left position.
     */
    private Integer iconType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Integer getIconType() {
        return iconType;
    }

    public void setIconType(Integer iconType) {
        this.iconType = iconType;
    }
}
