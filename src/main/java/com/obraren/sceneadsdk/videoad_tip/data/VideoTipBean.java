package com.obraren.sceneadsdk.videoad_tip.data;

/**
 * One tip image of {@link com.obraren.sceneadsdk.videoad_tip.VideoTipManager}, parsed from the page's JSON
 * array: the image url, its size in dp (negative values are MATCH_PARENT / WRAP_CONTENT), the gravity on
 * each axis ("align_right" / "center" / left, "align_bottom" / "center" / top) and an offset in dp.
 */
public class VideoTipBean {

    private String url;
    private int width;
    private int height;
    private String gravityX;
    private String gravityY;
    private float offsetX;
    private float offsetY;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getGravityX() {
        return gravityX;
    }

    public void setGravityX(String gravityX) {
        this.gravityX = gravityX;
    }

    public String getGravityY() {
        return gravityY;
    }

    public void setGravityY(String gravityY) {
        this.gravityY = gravityY;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
