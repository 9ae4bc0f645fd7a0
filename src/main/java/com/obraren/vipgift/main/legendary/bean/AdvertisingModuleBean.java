/*
 * A data holder for a page's topic module, read and written only through its getters and setters.
 * Its one behaviour is uploadShowStatistics, which sends a SensorsDataAPI event for the title bar
 * at most once per instance, guarded by the hasShow flag.
 */
package com.obraren.vipgift.main.legendary.bean;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic module of a page (topicModuleDto): title bar of the goods section below the modules,
 * its topic tabs and, for flash sales, the sale window.
 */
public class AdvertisingModuleBean {

    private int moduleId;
    private String title;
    private String titleImg;
    /**
     * The colour is kept as the string it was set with; nothing here parses it.
     */
    private String titleBgColor;
    private int topicStyle;
    private int topicPageId;
    private List<TopicInfoBean> topicInfoList;
    /**
     * The sale's start and end are kept as plain strings; nothing here parses or compares them.
     */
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

    /** An answer without topics (only a topicPageId) gives an empty list. */
    public List<TopicInfoBean> getTopicInfoList() {
        // When the field is null, a new list is built on every call, so items added to the
        // returned list are not kept.
        return topicInfoList == null ? new ArrayList<TopicInfoBean>() : topicInfoList;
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
    /**
     * The result is true only when both the text title and the title image are empty. For example,
     * title "" with titleImg "a" gives false.
     */
    public boolean isTitleEmpty() {
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(titleImg);
    }

    /** Reports the topic title bar as a shown module of the given tab (new_mod_show), once per bean. */
    public void uploadShowStatistics(int tabId, String tabTitle, Context context) {
        // The flag is set before the properties are built, so a failed put still counts as shown
        // and no second event is sent.
        if (hasShow) {
            return;
        }
        hasShow = true;
        // A JSONException only prints its trace, and the event is then tracked with whatever
        // properties were put before the failure.
        JSONObject properties = new JSONObject();
        try {
            // The ids go out as strings, so module 12 is sent as "12".
            properties.put(StatisticsKeys.MOD_SHOW_ID, String.valueOf(moduleId));
            // With org.json, putting a null value removes the key, so a null title or tabTitle
            // leaves that property out.
            properties.put(StatisticsKeys.MOD_SHOW_MOD_NAME, title);
            properties.put(StatisticsKeys.MOD_SHOW_TABID, String.valueOf(tabId));
            properties.put(StatisticsKeys.MOD_SHOW_PAGE_NAME, tabTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_SHOW, properties);
    }

    /** Set once the title bar's show has been reported. */
    private transient boolean hasShow;
}
