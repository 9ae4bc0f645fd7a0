/*
 * A plain holder for one asset tip. UserAssetsTipView reads its title, description and
 * specialString to build the tip's text, and opens action when the tip is tapped.
 */
package com.obraren.vipgift.main.mine.model;

/**
 * The tip under one of the user-asset icons: an image, a title, a description and a highlighted
 * part, opening action on a tap.
 */
public class UserAssetsBean {

    /**
     * This route is passed to RouteNavigator; an empty or null value makes the tip ignore taps.
     */
    private String action;
    private String bannerImgUrl;
    private String imgUrl;
    private String title;
    private String description;
    /**
     * This part is highlighted only where it appears in the joined "title description" text; if it
     * is empty or not found, the tip shows no highlight.
     */
    private String specialString;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSpecialString() {
        return specialString;
    }

    public void setSpecialString(String specialString) {
        this.specialString = specialString;
    }
}
