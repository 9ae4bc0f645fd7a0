/*
 * Product entry for category lists that can also stand for a non-product row, either a
 * show-position module or an ad, detected through isShowPositionModuleBean and isADModuleBean.
 * Apart from those two module references, the bean is plain properties. Parceling goes through
 * fastjson: writeToParcel writes the whole bean as one JSON string and CREATOR parses it back, so
 * only what fastjson serializes survives the trip.
 */
package com.obraren.vipgift.main.classify.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.main.home.bean.ADModuleBean;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;
import java.util.List;

/**
 * CommonItemBean's own fields cross a parcel only as far as fastjson serializes them.
 */
public class ClassifyInfosBean extends CommonItemBean implements Parcelable {

    /**
     * 列表项背景，由列表按前后项计算
     */
    public int bgResId;

    private String action;
    private String sellAmounts;
    private String clickUrl;
    private String belong;
    private String catRootName;
    private String catLeafName;
    private String catThirdName;
    /**
     * ClassifySecondListAdapter overwrites this with its own category id each time the item is
     * bound; categoryLeafId is handled the same way.
     */
    private int categoryId;
    private int categoryLeafId;
    private String mathsTaskId;
    private int moduleId;
    private String moduleName;
    private String pageTitle;
    private int position;
    private String recommendId;
    /**
     * CategoryTopicRankingPresenter writes its tab id into each product of every page it loads.
     */
    private String redpackTabId;
    private int sortedType;
    private String sourcePath;
    private int tabId;
    private String tagId;
    private String tagText;
    /**
     * After a parcel round trip, fastjson rebuilds this as a new list from the JSON.
     */
    private List<TagBean> tagList;
    /**
     * A plain property, so unlike the module references it is kept across a parcel round trip.
     */
    private boolean hasShow;
    private boolean homeFlow;
    private boolean oneRedEnvelope;
    /**
     * Non-null only for module rows; its getter's annotation keeps it out of the JSON.
     */
    private ShowPositionModuleBean showPositionModuleBean;
    /**
     * Set by tranAdToItem and likewise kept out of the JSON.
     */
    private ADModuleBean adModuleBean;

    public String getSellAmounts() {
        return sellAmounts;
    }

    public void setSellAmounts(String sellAmounts) {
        this.sellAmounts = sellAmounts;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getCatRootName() {
        return catRootName;
    }

    public void setCatRootName(String catRootName) {
        this.catRootName = catRootName;
    }

    public String getCatLeafName() {
        return catLeafName;
    }

    public void setCatLeafName(String catLeafName) {
        this.catLeafName = catLeafName;
    }

    public String getCatThirdName() {
        return catThirdName;
    }

    public void setCatThirdName(String catThirdName) {
        this.catThirdName = catThirdName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryLeafId() {
        return categoryLeafId;
    }

    public void setCategoryLeafId(int categoryLeafId) {
        this.categoryLeafId = categoryLeafId;
    }

    public String getMathsTaskId() {
        return mathsTaskId;
    }

    public void setMathsTaskId(String mathsTaskId) {
        this.mathsTaskId = mathsTaskId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getRedpackTabId() {
        return redpackTabId;
    }

    public void setRedpackTabId(String redpackTabId) {
        this.redpackTabId = redpackTabId;
    }

    public int getSortedType() {
        return sortedType;
    }

    public void setSortedType(int sortedType) {
        this.sortedType = sortedType;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public List<TagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagBean> tagList) {
        this.tagList = tagList;
    }

    public boolean isHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    public boolean isHomeFlow() {
        return homeFlow;
    }

    public void setHomeFlow(boolean homeFlow) {
        this.homeFlow = homeFlow;
    }

    public boolean isOneRedEnvelope() {
        return oneRedEnvelope;
    }

    public void setOneRedEnvelope(boolean oneRedEnvelope) {
        this.oneRedEnvelope = oneRedEnvelope;
    }

    /**
     * serialize = false keeps the module object out of the JSON, and with it out of the parcel.
     */
    @JSONField(serialize = false)
    public ShowPositionModuleBean getShowPositionModuleBean() {
        return showPositionModuleBean;
    }

    public void setShowPositionModuleBean(ShowPositionModuleBean showPositionModuleBean) {
        this.showPositionModuleBean = showPositionModuleBean;
    }

    @JSONField(serialize = false)
    public ADModuleBean getAdModuleBean() {
        return adModuleBean;
    }

    public void setAdModuleBean(ADModuleBean adModuleBean) {
        this.adModuleBean = adModuleBean;
    }

    /**
     * The computed flags are excluded too; otherwise fastjson would treat these is-methods as
     * boolean properties and write them out.
     */
    @JSONField(serialize = false)
    public boolean isShowPositionModuleBean() {
        return showPositionModuleBean != null;
    }

    /**
     * Only the guess-you-like (66) and category-topic (67) modules get a holder with content; others show empty.
     */
    @JSONField(serialize = false)
    public boolean isShowPositionModuleBeanAndHasData() {
        // The type is read only after the null check. A module of any other type returns false, as
        // does a plain product.
        return showPositionModuleBean != null
                && (showPositionModuleBean.getType() == 66 || showPositionModuleBean.getType() == 67);
    }

    @JSONField(serialize = false)
    public boolean isADModuleBean() {
        return adModuleBean != null;
    }

    /**
     * 把广告转成列表的一项，列表按 isADModuleBean 区分
     */
    public static ClassifyInfosBean tranAdToItem(AdInfo adInfo) {
        // The new bean has only the ad module set, built from the ad's position as a string, and
        // every product field stays at its default. A null adInfo throws.
        ClassifyInfosBean bean = new ClassifyInfosBean();
        bean.setAdModuleBean(ADModuleBean.newADModuleBean(String.valueOf(adInfo.getPosition())));
        return bean;
    }

    /**
     * 列表放进 Bundle 时按 JSON 传递（展示位模块和广告项不随之传递）
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Whatever fastjson leaves out is lost. After a round trip both module references are
        // null, so isADModuleBean() and isShowPositionModuleBean() return false even for an ad or
        // module row.
        dest.writeString(JSON.toJSONString(this));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    public static final Creator<ClassifyInfosBean> CREATOR = new Creator<ClassifyInfosBean>() {
        @Override
        public ClassifyInfosBean createFromParcel(Parcel in) {
            // Parses the single string written by writeToParcel into a new object whose fields
            // come from the JSON, with both module references left null.
            return JSON.parseObject(in.readString(), ClassifyInfosBean.class);
        }

        @Override
        public ClassifyInfosBean[] newArray(int size) {
            // Only allocates the array; its elements stay null until filled.
            return new ClassifyInfosBean[size];
        }
    };
}
