/*
 * Media for the detail header: a typed list of images and videos, video URLs, a video cover and
 * preview images. ProductInfo.hasVideo reads videoUrl from here and treats a non-empty list as
 * having a video.
 */
package com.obraren.vipgift.business.bean;

import java.util.List;

/**
 * 商品详情头部的图片与视频
 */
public class ProductMediaInfo {

    /**
     * Mixed list; each MediaBean's type decides whether its url is an image or a video.
     */
    private List<MediaBean> audioBannerList;
    /**
     * A list of strings; null and empty both count as no video in ProductInfo.hasVideo.
     */
    private List<String> videoUrl;
    private String videoPreviewImgUrl;
    /**
     * Preview image URLs, separate from audioBannerList; may be null.
     */
    private List<String> previewImgs;

    public List<MediaBean> getAudioBannerList() {
        return audioBannerList;
    }

    public void setAudioBannerList(List<MediaBean> audioBannerList) {
        this.audioBannerList = audioBannerList;
    }

    public List<String> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(List<String> videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPreviewImgUrl() {
        return videoPreviewImgUrl;
    }

    public void setVideoPreviewImgUrl(String videoPreviewImgUrl) {
        this.videoPreviewImgUrl = videoPreviewImgUrl;
    }

    public List<String> getPreviewImgs() {
        return previewImgs;
    }

    public void setPreviewImgs(List<String> previewImgs) {
        this.previewImgs = previewImgs;
    }

    /**
     * 一张图或一段视频：type 2 为视频，其余为图片
     */
    public static class MediaBean {
        /**
         * An unset type reads 0, so a bean without a type falls into the image case.
         */
        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
