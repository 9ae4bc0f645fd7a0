/*
 * Mutable holder for one share: the platform, the content type, then text, link and image fields.
 * Every field stays at its default until a setter fills it.
 */
package com.quavafen.stepaward.business.share;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * What ShareManager shares, as the share JSON names it: the platform (ShareConstants.Platform),
 * the content type (ShareConstants.ContentType) and the content of that type.
 */
public class ShareBean {
    /**
     * An int code from ShareConstants.Platform; 0 until set.
     */
    private int platformType;
    /**
     * An int code from ShareConstants.ContentType; 0 until set.
     */
    private int contentType;
    private String title;
    private String detail;
    private String url;
    private String thumbUrl;
    /** A base64 image. */
    private String data;
    /**
     * The setter keeps the caller's own list, so later changes to that list show here.
     */
    private ArrayList<String> urlList;
    /**
     * An in-memory image, unlike data, which is text; the bean keeps the bitmap referenced for as
     * long as the bean itself is reachable.
     */
    private Bitmap bitmap;

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ArrayList<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(ArrayList<String> urlList) {
        this.urlList = urlList;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
