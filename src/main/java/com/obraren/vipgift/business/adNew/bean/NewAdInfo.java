/*
 * Mutable data holder for one self-operated ad, with fields named after snake_case keys. The four
 * URL fields are arrays rather than lists and may be null. Their getters return the stored arrays
 * themselves, so changing an element changes this object.
 */
package com.obraren.vipgift.business.adNew.bean;

/**
 * 自营广告（开屏等，任务中心 45000 返回）：类型（跳转 / 下载）、落地页与深链、曝光和点击的上报地址
 */
public class NewAdInfo {

    /**
     * Ad type as a string; this class does not interpret its values.
     */
    private String adtype;
    private String title;
    private String jump_url;
    /**
     * Kept separate from jump_url; this class never chooses between the two.
     */
    private String deep_link;
    private String dsp_ad_mark;
    /**
     * Impression URLs, held apart from sensors_ad_show_url; the class never merges the two arrays.
     */
    private String[] impr_url;
    /**
     * Click URLs, held apart from sensors_ad_click_url in the same way.
     */
    private String[] click_url;
    private String[] sensors_ad_show_url;
    private String[] sensors_ad_click_url;

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getDeep_link() {
        return deep_link;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public String getDsp_ad_mark() {
        return dsp_ad_mark;
    }

    public void setDsp_ad_mark(String dsp_ad_mark) {
        this.dsp_ad_mark = dsp_ad_mark;
    }

    public String[] getImpr_url() {
        return impr_url;
    }

    public void setImpr_url(String[] impr_url) {
        this.impr_url = impr_url;
    }

    public String[] getClick_url() {
        return click_url;
    }

    public void setClick_url(String[] click_url) {
        this.click_url = click_url;
    }

    public String[] getSensors_ad_show_url() {
        return sensors_ad_show_url;
    }

    public void setSensors_ad_show_url(String[] sensors_ad_show_url) {
        this.sensors_ad_show_url = sensors_ad_show_url;
    }

    public String[] getSensors_ad_click_url() {
        return sensors_ad_click_url;
    }

    public void setSensors_ad_click_url(String[] sensors_ad_click_url) {
        this.sensors_ad_click_url = sensors_ad_click_url;
    }
}
