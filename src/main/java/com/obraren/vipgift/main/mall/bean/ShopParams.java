/*
 * Mutable carrier for the parameters used when opening a product: id, link and title, page and
 * module ids, search and recommendation context, tracking tags, flags, a minimum price and a
 * nested StatisticsBean. Every field has a plain getter and setter with no validation, copying or
 * derived values, so each reads back exactly as it was set. Many names match the route keys read
 * by ProductDetailActivity's and ProductJumpPddAppActivity's injectors. Those injectors read
 * statisticsBean as a string, whereas here it is an object.
 */
package com.obraren.vipgift.main.mall.bean;

public class ShopParams {

    /**
     * id is a String, so ids must be compared with equals, not ==.
     */
    private String id;
    private String url;
    private String productTitle;
    /**
     * These ints start at 0, so an unset value cannot be told apart from an explicit 0.
     */
    private int pageType;
    private int pageId;
    private int moduleId;
    private int topicId;
    private int sortedType;
    /**
     * The text context fields are null until set, and the accessors pass nulls through unchanged.
     */
    private String pathId;
    private String searchKey;
    private String searchKeyword;
    private String searchType;
    private String searchWay;
    private String redpackTabId;
    private String recommendId;
    /**
     * The underscored name is kept as it is, and its accessors copy it: getRecommend_source_type
     * and setRecommend_source_type.
     */
    private String recommend_source_type;
    private String mathsTaskId;
    private String commoditylabel;
    private String entranceSequence;
    private String pushArriveId;
    private String proFatherSource;
    /**
     * positonType has this spelling in both the field and its accessors. Code that looks for a
     * productPositionType-style name will not find it here.
     */
    private int positonType;
    private int orderActivityId;
    /**
     * Boolean flags default to false. zero is read through isZero and hasVideo through isHasVideo.
     */
    private boolean zero;
    private boolean jumpH5Taobao;
    private boolean presaleProduct;
    /**
     * minSkuPrice defaults to 0.0 and is stored as given, with no rounding.
     */
    private double minSkuPrice;
    private boolean hasVideo;
    /**
     * Holds a reference, not a copy of the object.
     */
    private StatisticsBean statisticsBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getSortedType() {
        return sortedType;
    }

    public void setSortedType(int sortedType) {
        this.sortedType = sortedType;
    }

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchWay() {
        return searchWay;
    }

    public void setSearchWay(String searchWay) {
        this.searchWay = searchWay;
    }

    public String getRedpackTabId() {
        return redpackTabId;
    }

    public void setRedpackTabId(String redpackTabId) {
        this.redpackTabId = redpackTabId;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getRecommend_source_type() {
        return recommend_source_type;
    }

    public void setRecommend_source_type(String recommend_source_type) {
        this.recommend_source_type = recommend_source_type;
    }

    public String getMathsTaskId() {
        return mathsTaskId;
    }

    public void setMathsTaskId(String mathsTaskId) {
        this.mathsTaskId = mathsTaskId;
    }

    public String getCommoditylabel() {
        return commoditylabel;
    }

    public void setCommoditylabel(String commoditylabel) {
        this.commoditylabel = commoditylabel;
    }

    public String getEntranceSequence() {
        return entranceSequence;
    }

    public void setEntranceSequence(String entranceSequence) {
        this.entranceSequence = entranceSequence;
    }

    public String getPushArriveId() {
        return pushArriveId;
    }

    public void setPushArriveId(String pushArriveId) {
        this.pushArriveId = pushArriveId;
    }

    public String getProFatherSource() {
        return proFatherSource;
    }

    public void setProFatherSource(String proFatherSource) {
        this.proFatherSource = proFatherSource;
    }

    public int getPositonType() {
        return positonType;
    }

    public void setPositonType(int positonType) {
        this.positonType = positonType;
    }

    public int getOrderActivityId() {
        return orderActivityId;
    }

    public void setOrderActivityId(int orderActivityId) {
        this.orderActivityId = orderActivityId;
    }

    public boolean isZero() {
        return zero;
    }

    public void setZero(boolean zero) {
        this.zero = zero;
    }

    public boolean isJumpH5Taobao() {
        return jumpH5Taobao;
    }

    public void setJumpH5Taobao(boolean jumpH5Taobao) {
        this.jumpH5Taobao = jumpH5Taobao;
    }

    public boolean isPresaleProduct() {
        return presaleProduct;
    }

    public void setPresaleProduct(boolean presaleProduct) {
        this.presaleProduct = presaleProduct;
    }

    public double getMinSkuPrice() {
        return minSkuPrice;
    }

    public void setMinSkuPrice(double minSkuPrice) {
        this.minSkuPrice = minSkuPrice;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    /**
     * Returns the same object that was set, so changes made through it show up in this ShopParams;
     * it is null until set.
     */
    public StatisticsBean getStatisticsBean() {
        return statisticsBean;
    }

    /**
     * Stores the given object itself; later edits by the caller are visible here.
     */
    public void setStatisticsBean(StatisticsBean statisticsBean) {
        this.statisticsBean = statisticsBean;
    }
}
