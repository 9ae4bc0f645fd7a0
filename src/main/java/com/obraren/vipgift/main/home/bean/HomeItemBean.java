/*
 * Holds one home-module item as a bean filled from the server answer, which the client then stamps
 * with page, module and position. Two paths share state: the two price setters and
 * acceptClassInfosBean all go through fillCommonPrices, which keeps the inherited common prices in
 * step with originPrice and salePrice. Parceling goes through JSON: writeToParcel writes the whole
 * bean as one JSON string and CREATOR parses it back, so only what fastjson serializes crosses a
 * Bundle. acceptClassInfosBean copies a fixed set of keys from another bean and leaves all other
 * fields untouched.
 */
package com.obraren.vipgift.main.home.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obraren.vipgift.business.ad.bean.DspInfo;
import com.obraren.vipgift.business.bean.CommonItemBean;

import java.util.List;

/**
 * One item of a home module (banner, icon, product, flow row); title, image, source id and shop
 * are the CommonItemBean's. The server sends the items of a module in its "items" list; the
 * client fills the page, module and position fields. Pages hand items on in a Bundle, as their
 * JSON.
 */
public class HomeItemBean extends CommonItemBean implements Parcelable {

    /**
     * CREATOR reads exactly one string per item, matching the single writeString in writeToParcel;
     * the two sides must change together.
     */
    public static final Creator<HomeItemBean> CREATOR = new Creator<HomeItemBean>() {
        @Override
        public HomeItemBean createFromParcel(Parcel in) {
            // The item is rebuilt by fastjson, so the setters run again for the keys present,
            // including the two price setters.
            return JSON.parseObject(in.readString(), HomeItemBean.class);
        }

        @Override
        public HomeItemBean[] newArray(int size) {
            return new HomeItemBean[size];
        }
    };

    /**
     * acceptClassInfosBean copies this as an int, so a missing id becomes 0.
     */
    private int id;
    /**
     * The page and module fields (this and the next three) are plain values; nothing here derives
     * them, so they stay 0 or null until set.
     */
    private int pageId;
    private String pageName;
    private int moduleId;
    private String moduleName;
    private int type;
    private String subImg;
    private String movieImg;
    private String action;
    /**
     * HomeProductHorizontalAdapter stores position + 1 here, so the first cell reports 1.
     */
    private int position;
    private String belong;
    private String proFatherSource;
    private String sourcePath;
    private int advShowType;
    private boolean adData;
    private DspInfo dspInfo;
    private String clickUrl;
    /**
     * Boxed so that a missing origin price (null) differs from 0; when it is null there is no
     * coupon and finalPrice falls back to salePrice.
     */
    private Double originPrice;
    /**
     * A primitive, so it reads 0 when absent, and 0 also turns hasCoupon off.
     */
    private double salePrice;
    private double handPrice;
    private String catRootName;
    private String catLeafName;
    private String catThirdName;
    private String commodityLabel;
    private String redpackTabId;
    /**
     * Boxed Integers: null means no value was sent, unlike 0.
     */
    private Integer redirectType;
    private Integer redirectMallType;
    /**
     * Unlike the two fields above, this is an int, so an absent value reads 0.
     */
    private int redirectSecondPage;
    private boolean mallJump;
    private String productSourceMall;
    private boolean hasShow;
    private boolean homeBanner;
    private boolean homeFlow;
    private int relationId;
    private String recommendId;
    private String mathsTaskId;
    private int sortedType;
    private String titleImg;
    private String bgImg;
    private String bgColor;
    private String titleColor;
    private String description;
    private String descColor;
    /**
     * A null list and an empty list both count as empty in isTagEmpty and isNewTagEmpty.
     */
    private List<Tag> tags;
    private List<Tag> newTagList;
    private String countDownEndtime;
    private String sellAmounts;
    private int useTlj;
    private int isShare;
    private int isJuhuasuan;
    private int isTaoqianggou;
    private String itemTags;
    private String endProgress;
    private List<String> advImgList;
    private String bannerImgUrl;
    private String timeDesc;
    private String readAmount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubImg() {
        return subImg;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public String getMovieImg() {
        return movieImg;
    }

    public void setMovieImg(String movieImg) {
        this.movieImg = movieImg;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getProFatherSource() {
        return proFatherSource;
    }

    public void setProFatherSource(String proFatherSource) {
        this.proFatherSource = proFatherSource;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public int getAdvShowType() {
        return advShowType;
    }

    public void setAdvShowType(int advShowType) {
        this.advShowType = advShowType;
    }

    public boolean isAdData() {
        return adData;
    }

    public void setAdData(boolean adData) {
        this.adData = adData;
    }

    public DspInfo getDspInfo() {
        return dspInfo;
    }

    public void setDspInfo(DspInfo dspInfo) {
        this.dspInfo = dspInfo;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public Double getOriginPrice() {
        return originPrice;
    }

    /**
     * Recomputes the common prices on every call. While salePrice is still 0, a non-null origin
     * price gives hasCoupon false until salePrice is set.
     */
    public void setOriginPrice(Double originPrice) {
        this.originPrice = originPrice;
        fillCommonPrices();
    }

    public double getSalePrice() {
        return salePrice;
    }

    /**
     * Also recomputes. Setting originPrice 39.9 and then salePrice 29.9 gives hasCoupon true,
     * finalPrice 39.9 and couponFinalPrice 29.9.
     */
    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
        fillCommonPrices();
    }

    /**
     * The answer's origin price (before the coupon) and sale price (after it) are the common
     * prices that the product cards read.
     */
    private void fillCommonPrices() {
        // The null check must stay first, because comparing with salePrice unboxes originPrice,
        // which would throw on null. The comparison is by value: 39.9 against 29.9 gives a coupon,
        // while 29.9 against 29.9, or null against 19.9, does not.
        setHasCoupon(originPrice != null && originPrice != salePrice && salePrice > 0);
        // finalPrice is the origin price when it is known, otherwise the sale price; in the
        // example above it is 39.9.
        setFinalPrice(originPrice != null ? originPrice : salePrice);
        // couponFinalPrice always mirrors salePrice, so it is 0 when no sale price was given.
        setCouponFinalPrice(salePrice);
    }

    public double getHandPrice() {
        return handPrice;
    }

    public void setHandPrice(double handPrice) {
        this.handPrice = handPrice;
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

    public String getCommodityLabel() {
        return commodityLabel;
    }

    public void setCommodityLabel(String commodityLabel) {
        this.commodityLabel = commodityLabel;
    }

    public String getRedpackTabId() {
        return redpackTabId;
    }

    public void setRedpackTabId(String redpackTabId) {
        this.redpackTabId = redpackTabId;
    }

    public Integer getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(Integer redirectType) {
        this.redirectType = redirectType;
    }

    public Integer getRedirectMallType() {
        return redirectMallType;
    }

    public void setRedirectMallType(Integer redirectMallType) {
        this.redirectMallType = redirectMallType;
    }

    public int getRedirectSecondPage() {
        return redirectSecondPage;
    }

    public void setRedirectSecondPage(int redirectSecondPage) {
        this.redirectSecondPage = redirectSecondPage;
    }

    public boolean isMallJump() {
        return mallJump;
    }

    public void setMallJump(boolean mallJump) {
        this.mallJump = mallJump;
    }

    public String getProductSourceMall() {
        return productSourceMall;
    }

    public void setProductSourceMall(String productSourceMall) {
        this.productSourceMall = productSourceMall;
    }

    public boolean isHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    public boolean isHomeBanner() {
        return homeBanner;
    }

    public void setHomeBanner(boolean homeBanner) {
        this.homeBanner = homeBanner;
    }

    public boolean isHomeFlow() {
        return homeFlow;
    }

    public void setHomeFlow(boolean homeFlow) {
        this.homeFlow = homeFlow;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getMathsTaskId() {
        return mathsTaskId;
    }

    public void setMathsTaskId(String mathsTaskId) {
        this.mathsTaskId = mathsTaskId;
    }

    public int getSortedType() {
        return sortedType;
    }

    public void setSortedType(int sortedType) {
        this.sortedType = sortedType;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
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

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescColor() {
        return descColor;
    }

    public void setDescColor(String descColor) {
        this.descColor = descColor;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public List<Tag> getNewTagList() {
        return newTagList;
    }

    public void setNewTagList(List<Tag> newTagList) {
        this.newTagList = newTagList;
    }

    public String getSellAmounts() {
        return sellAmounts;
    }

    public void setSellAmounts(String sellAmounts) {
        this.sellAmounts = sellAmounts;
    }

    public String getCountDownEndtime() {
        return countDownEndtime;
    }

    public void setCountDownEndtime(String countDownEndtime) {
        this.countDownEndtime = countDownEndtime;
    }

    public int getUseTlj() {
        return useTlj;
    }

    public void setUseTlj(int useTlj) {
        this.useTlj = useTlj;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public int getIsJuhuasuan() {
        return isJuhuasuan;
    }

    public void setIsJuhuasuan(int isJuhuasuan) {
        this.isJuhuasuan = isJuhuasuan;
    }

    public int getIsTaoqianggou() {
        return isTaoqianggou;
    }

    public void setIsTaoqianggou(int isTaoqianggou) {
        this.isTaoqianggou = isTaoqianggou;
    }

    public String getItemTags() {
        return itemTags;
    }

    public void setItemTags(String itemTags) {
        this.itemTags = itemTags;
    }

    public String getEndProgress() {
        return endProgress;
    }

    public void setEndProgress(String endProgress) {
        this.endProgress = endProgress;
    }

    public List<String> getAdvImgList() {
        return advImgList;
    }

    public void setAdvImgList(List<String> advImgList) {
        this.advImgList = advImgList;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public String getReadAmount() {
        return readAmount;
    }

    public void setReadAmount(String readAmount) {
        this.readAmount = readAmount;
    }
    /** True when the item has a countdown end time. */
    public boolean hasCountDownTime() {
        // Null and an empty string both count as no countdown.
        return !TextUtils.isEmpty(countDownEndtime);
    }

    /**
     * Lets callers test for tags without a null check; null and empty lists both give true, and
     * isNewTagEmpty below does the same for newTagList.
     */
    public boolean isTagEmpty() {
        return tags == null || tags.isEmpty();
    }

    public boolean isNewTagEmpty() {
        return newTagList == null || newTagList.isEmpty();
    }

    /**
     * Takes over the fields that a classify-list product shares with a home item (same JSON
     * names), so the product can be reported and routed like a home item.
     */
    public void acceptClassInfosBean(Object classifyInfosBean) {
        // A null source leaves every field as it was.
        if (classifyInfosBean == null) {
            return;
        }
        // JSON.toJSON turns a bean or map into a JSONObject; the cast throws ClassCastException
        // when the argument converts to anything else, such as a String or a list.
        JSONObject json = (JSONObject) JSON.toJSON(classifyInfosBean);
        // For a missing key, getIntValue and getDoubleValue give 0 while getString and getDouble
        // give null, so every key listed here overwrites the old value, with 0 or null when
        // absent.
        id = json.getIntValue("id");
        // sourceId, title, img and sourceShop belong to CommonItemBean and are set through its
        // setters.
        setSourceId(json.getString("sourceId"));
        pageId = json.getIntValue("pageId");
        pageName = json.getString("pageName");
        moduleId = json.getIntValue("moduleId");
        moduleName = json.getString("moduleName");
        setTitle(json.getString("title"));
        setImg(json.getString("img"));
        action = json.getString("action");
        position = json.getIntValue("position");
        belong = json.getString("belong");
        proFatherSource = json.getString("proFatherSource");
        sourcePath = json.getString("sourcePath");
        // The prices are written straight to the fields, skipping the setters, so fillCommonPrices
        // runs once below with both values in place instead of once per field.
        originPrice = json.getDouble("originPrice");
        salePrice = json.getDoubleValue("salePrice");
        fillCommonPrices();
        catRootName = json.getString("catRootName");
        catLeafName = json.getString("catLeafName");
        catThirdName = json.getString("catThirdName");
        commodityLabel = json.getString("commodityLabel");
        redpackTabId = json.getString("redpackTabId");
        setSourceShop(json.getIntValue("sourceShop"));
        recommendId = json.getString("recommendId");
        mathsTaskId = json.getString("mathsTaskId");
        // Fields not listed here, such as tags, colors and the redirect fields, are left
        // untouched, so a reused item keeps their old values.
        sortedType = json.getIntValue("sortedType");
    }

    /** A label shown on an item: its text, style type and slot position. */
    public static class Tag {
        /**
         * Public fields that also have getters and setters; position is an Integer, so a missing
         * slot stays null instead of 0.
         */
        public String name;
        public int type;
        public Integer position;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Integer getPosition() {
            return position;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The bean goes out as one JSON string, including the CommonItemBean values that fastjson
        // serializes; CREATOR reads it back with the matching readString.
        dest.writeString(JSON.toJSONString(this));
    }
}
