/*
 * Carries one title-bar icon entry: an int type, an image string and a URL. All three are plain
 * fields with no checks, so unset values read 0 or null.
 */
package com.obraren.vipgift.main.financing.model;

public class FinancingTitleBarIconBean {

    private int iconType;
    private String img;
    private String url;

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
