package com.obraren.vipgift.main.legendary.bean;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

/**
 * The topic module of a page (topicModuleDto): title bar of the goods section below the modules,
 * its topic tabs and, for flash sales, the sale window.
 */
public class AdvertisingModuleBean {

    private int moduleId;
    private String title;
    private String titleImg;
    private String titleBgColor;
    private int topicStyle;
    private int topicPageId;
    private List<TopicInfoBean> topicInfoList;
    private String flashSaleStartTime;
    private String flashSaleEndTime;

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

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public int getTopicStyle() {
        return topicStyle;
    }

    public void setTopicStyle(int topicStyle) {
        this.topicStyle = topicStyle;
    }

    public int getTopicPageId() {
        return topicPageId;
    }

    public void setTopicPageId(int topicPageId) {
        this.topicPageId = topicPageId;
    }

    public List<TopicInfoBean> getTopicInfoList() {
        return topicInfoList;
    }

    public void setTopicInfoList(List<TopicInfoBean> topicInfoList) {
        this.topicInfoList = topicInfoList;
    }

    public String getFlashSaleStartTime() {
        return flashSaleStartTime;
    }

    public void setFlashSaleStartTime(String flashSaleStartTime) {
        this.flashSaleStartTime = flashSaleStartTime;
    }

    public String getFlashSaleEndTime() {
        return flashSaleEndTime;
    }

    public void setFlashSaleEndTime(String flashSaleEndTime) {
        this.flashSaleEndTime = flashSaleEndTime;
    }
    public boolean isTitleEmpty() {
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(titleImg);
    }

    /** Reports the topic title bar as shown once, as an item of the given tab. */
    public void uploadShowStatistics(int tabId, String tabTitle, Context context) {
        HomeItemBean item = new HomeItemBean();
        item.setId(topicPageId);
        item.setPageId(tabId);
        item.setPageName(tabTitle);
        item.setModuleId(moduleId);
        item.setModuleName(title);
        item.setTitle(title);
        if (!shown) {
            shown = true;
            HomeClickUtils.uploadShowStatistics(context, item);
        }
    }

    private transient boolean shown;
}
