/*
 * Mutable feed-ad model whose field names follow snake_case keys, plus one local flag.
 * AdManager.expoSureStatics reads showmodel and flips adShow, and AdvertController reads link and
 * title when the ad is clicked.
 */
package com.obraren.vipgift.business.ad.bean;

import java.util.List;

/**
 * 信息流里的广告：ad_source 1 为直投广告（自己打开落地页），2 为 SDK 广告；展示与点击时向 showmodel/clickmodel 里的地址上报
 */
public class DspInfo {

    /**
     * Stored exactly as received; nothing in this class checks that it is 1 or 2.
     */
    private int ad_source;
    private String ad_source_mark;
    private String title;
    private String image;
    private String link;
    /**
     * May be null, which AdManager treats as nothing to report.
     */
    private List<StatisticsModel> showmodel;
    /**
     * Click report targets; no code in this class reads them.
     */
    private List<StatisticsModel> clickmodel;
    /**
     * Local state, not ad data: it starts false, and AdManager sets it true the first time it
     * handles an impression, which stops a second report for the same object.
     */
    private boolean adShow;

    public int getAd_source() {
        return ad_source;
    }

    public void setAd_source(int ad_source) {
        this.ad_source = ad_source;
    }

    public String getAd_source_mark() {
        return ad_source_mark;
    }

    public void setAd_source_mark(String ad_source_mark) {
        this.ad_source_mark = ad_source_mark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public List<StatisticsModel> getShowmodel() {
        return showmodel;
    }

    public void setShowmodel(List<StatisticsModel> showmodel) {
        this.showmodel = showmodel;
    }

    public List<StatisticsModel> getClickmodel() {
        return clickmodel;
    }

    public void setClickmodel(List<StatisticsModel> clickmodel) {
        this.clickmodel = clickmodel;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public void setAdShow(boolean adShow) {
        this.adShow = adShow;
    }

    /**
     * 一个上报地址；withphead 为 1 时带公共请求头上报
     */
    public static class StatisticsModel {
        private String url;
        /**
         * AdManager reports an entry only when this is exactly 1, and the default 0 means the
         * entry is skipped.
         */
        private int withphead;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWithphead() {
            return withphead;
        }

        public void setWithphead(int withphead) {
            this.withphead = withphead;
        }
    }
}
