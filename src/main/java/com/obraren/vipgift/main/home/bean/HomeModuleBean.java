/*
 * Holds one home-page module's layout and content fields behind plain accessors, plus one
 * side-effecting method. uploadShowStatistics copies the module's page and module identity onto
 * each of its items, so their own clicks and reports carry it. It then sends a single new_mod_show
 * event through Sensors Data, guarded per bean instance by the transient hasShow flag.
 */
package com.obraren.vipgift.main.home.bean;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One module of a home page: its type code (HomeItemTypes), title bar and its items or products.
 */
public class HomeModuleBean {

    /** Source for statistics, set by the page that shows the module. */
    public String proFatherSource;

    /** 1 shows the "more" link of the title bar. */
    private int isMore;

    private int type;
    /**
     * Nullable. uploadShowStatistics passes 0 to the items in its place.
     */
    private Integer moduleId;
    private int tabId;
    private String tabTitle;
    private String title;
    private String titleImg;
    private String titleBgColor;
    private String bgImg;
    private String bgColor;
    private String description;
    private int childIconSize;
    /**
     * uploadShowStatistics writes page, module, source path and missing positions into these
     * items, so the list's elements are changed in place.
     */
    private List<HomeItemBean> items;
    private List<ProductInfo> productInfoList;
    private String moreAction;
    private boolean hideFooter;
    private String flashSaleStartTime;
    private String flashSaleEndTime;
    /**
     * Nullable cap on how many items a grid shows. HomeGoodsGridLargeHolder applies it only when
     * it is above zero.
     */
    private Integer showNumber;
    private int topicPageId;
    private String sourcePath;
    private int newUserBuySelectTab;
    private boolean newUserZeroBuyIsOpenRedPacket;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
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

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getChildIconSize() {
        return childIconSize;
    }

    public void setChildIconSize(int childIconSize) {
        this.childIconSize = childIconSize;
    }

    public List<HomeItemBean> getItems() {
        return items;
    }

    public void setItems(List<HomeItemBean> items) {
        this.items = items;
    }

    public List<ProductInfo> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

    public String getMoreAction() {
        return moreAction;
    }

    public void setMoreAction(String moreAction) {
        this.moreAction = moreAction;
    }

    public boolean isHideFooter() {
        return hideFooter;
    }

    public void setHideFooter(boolean hideFooter) {
        this.hideFooter = hideFooter;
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

    public Integer getShowNumber() {
        return showNumber;
    }

    public void setShowNumber(Integer showNumber) {
        this.showNumber = showNumber;
    }

    public int getTopicPageId() {
        return topicPageId;
    }

    public void setTopicPageId(int topicPageId) {
        this.topicPageId = topicPageId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public int getNewUserBuySelectTab() {
        return newUserBuySelectTab;
    }

    public void setNewUserBuySelectTab(int newUserBuySelectTab) {
        this.newUserBuySelectTab = newUserBuySelectTab;
    }

    public boolean isNewUserZeroBuyIsOpenRedPacket() {
        return newUserZeroBuyIsOpenRedPacket;
    }

    public void setNewUserZeroBuyIsOpenRedPacket(boolean newUserZeroBuyIsOpenRedPacket) {
        this.newUserZeroBuyIsOpenRedPacket = newUserZeroBuyIsOpenRedPacket;
    }
    /**
     * Only exactly 1 counts as true. 0, 2 or a negative value all give false.
     */
    public boolean isMore() {
        return isMore == 1;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    /**
     * True only when both the text title and the title image are null or empty. Either one being
     * set is enough for the title to count as present.
     */
    public boolean isTitleEmpty() {
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(titleImg);
    }

    /**
     * A null list and an empty list are treated the same.
     */
    public boolean isItemEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * Hands the page and module of this module to its items (their clicks and reports carry them)
     * and reports the module as shown (new_mod_show), once per bean.
     */
    public void uploadShowStatistics(Context context) {
        // This loop runs on every call, not just the first, so items set through setItems after an
        // earlier report still receive the module's identity.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                HomeItemBean item = items.get(i);
                // Null entries are skipped but still use up an index, so the item after a null at
                // index 1 gets position 3.
                if (item == null) {
                    continue;
                }
                item.setPageId(tabId);
                item.setPageName(tabTitle);
                item.setModuleId(moduleId == null ? 0 : moduleId);
                item.setModuleName(title);
                item.setSourcePath(sourcePath);
                // Positions already above zero are kept. Only unset ones get a 1-based index: with
                // no positions set, the third item gets 3.
                if (item.getPosition() <= 0) {
                    item.setPosition(i + 1);
                }
            }
        }
        // The guard is per bean instance. A new bean built from fresh data reports the module
        // again.
        if (hasShow) {
            return;
        }
        hasShow = true;
        JSONObject properties = new JSONObject();
        try {
            // String.valueOf on the Integer is used, so a null moduleId does not become 0 here,
            // unlike for the items.
            properties.put(StatisticsKeys.MOD_SHOW_ID, String.valueOf(moduleId));
            properties.put(StatisticsKeys.MOD_SHOW_MOD_NAME, title);
            properties.put(StatisticsKeys.MOD_SHOW_TABID, String.valueOf(tabId));
            properties.put(StatisticsKeys.MOD_SHOW_PAGE_NAME, tabTitle);
            // With Android's org.json, putting a null value removes the key, so a null title,
            // tabTitle or sourcePath is left out of the event.
            properties.put(StatisticsKeys.SOURCE_PATH, sourcePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is still tracked if a put threw, carrying whatever properties were added
        // before the exception.
        SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_SHOW, properties);
    }

    /** Set once the module's show has been reported. */
    private transient boolean hasShow;
}
