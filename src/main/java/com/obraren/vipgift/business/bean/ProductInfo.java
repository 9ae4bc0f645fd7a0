/*
 * Product model shared by list and detail screens. It extends the common list-item fields with
 * identity, placement, pricing, category, media, coupon and member data. Nearly every member is a
 * plain getter or setter. Four helpers derive values: isYouzan compares a store code with the
 * self-operated constant, isTagEmpty and hasVideo test for missing or empty data, and
 * getCouponEndTimeMillis parses the coupon end time through DateUtils. Two nested classes hold a
 * tag and a shop.
 */
package com.obraren.vipgift.business.bean;

import android.text.TextUtils;

import com.obraren.vipgift.base.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 商品信息（列表与详情共用）
 */
public class ProductInfo extends CommonItemBean {

    /**
     * 自营（有赞）商城的商品来源
     */
    public static final int SOURCE_SHOP_YOUZAN = 2;

    /**
     * Numeric id, separate from the string sourceId inherited from CommonItemBean; it reads 0 when
     * unset.
     */
    private long id;
    /**
     * Carried with the product; this class never reads it.
     */
    private String action;
    /**
     * No base is applied here, so whether positions start at 0 or 1 depends on whoever sets them.
     */
    private int position;
    /**
     * The page and module ids, with the two names below, are stored as given and read 0 or null
     * when absent.
     */
    private int pageId;
    private int moduleId;
    private String moduleName;
    private String pageTitleName;
    /**
     * Stored exactly as set, like every price field in this class, so nothing here guarantees, for
     * example, that realPayPrice is at most reservePrice.
     */
    private double reservePrice;
    /**
     * Rebate amounts kept apart from the inherited mallRebateMoney; none is computed from another.
     */
    private double superRebateMoney;
    private double realRebateMoney;
    private double realPayPrice;
    /**
     * Lowest SKU price, a plain stored double.
     */
    private double minSkuPrice;
    /**
     * Separate from the inherited couponPrice; the two are never added or compared here.
     */
    private double selfCouponPrice;
    /**
     * Category names at three levels, all plain strings that may be null.
     */
    private String catRootName;
    private String catLeafName;
    private String catThirdName;
    private String belong;
    private String sourcePath;
    /**
     * A boxed Integer, unlike the other counts, so null can mean absent while 0 means zero sales;
     * unboxing a null result into an int throws NullPointerException.
     */
    private Integer sellAmounts;
    /**
     * Image lists may be null; check before iterating.
     */
    private List<String> detailImgList;
    private List<String> bannerImgList;
    private String recommendId;
    private String mathsTaskId;
    /**
     * isTagEmpty treats a null list and an empty list alike.
     */
    private List<TagBean> tagList;
    /**
     * Optional; hasVideo checks it for null before reading the video URLs.
     */
    private ProductMediaInfo productMediaInfo;
    private String productAlias;
    private String topicImg;
    /**
     * The nested shop record and the top-level shopName below are separate fields, and nothing
     * here keeps them in step.
     */
    private ShopInfo shopInfo;
    private String shopName;
    private String dateStr;
    /**
     * Starts false and is never set inside this class.
     */
    private boolean hasShow;
    private String redpackTabId;
    private int sortedType;
    private int useTlj;
    private String endProgress;
    /**
     * Ints that read 0 when unset, so a missing inventory looks the same as none in stock.
     */
    private int inventory;
    private int minimum;
    private String couponGroupId;
    private boolean memberProduct;
    /**
     * Four click URLs cover normal and member buying, each with and without a coupon; this class
     * never picks among them.
     */
    private String clickUrl;
    private String couponClickUrl;
    private String memberClickUrl;
    private String memberCouponClickUrl;
    private int materialLibType;
    private int itemType;
    /**
     * Scores are doubles, 0.0 when unset.
     */
    private double productScore;
    private double searchKeywordScore;
    /**
     * Held as text; getCouponEndTimeMillis turns it into milliseconds.
     */
    private String couponEndTime;
    private String couponInfo;
    /**
     * Flags kept as ints rather than booleans; which values mean yes is not fixed here.
     */
    private int isShare;
    private int isJuhuasuan;
    private int isTaoqianggou;
    private int payType;
    private int couponIsTake;
    private String searchId;

    /**
     * 商品可用的返利红包
     */
    public List<RebateRedpacksBean> rebateRedpacks;

    /**
     * Static so it can test a raw store code without an instance; only 2 gives true, so a code of
     * 1 or 0 gives false.
     */
    public static boolean isYouzan(int sourceShop) {
        return sourceShop == SOURCE_SHOP_YOUZAN;
    }

    public boolean isTagEmpty() {
        // Null is checked first, so isEmpty is never called on a missing list.
        return tagList == null || tagList.isEmpty();
    }

    public boolean hasVideo() {
        // True only when the media block exists and its video URL list is non-null with at least
        // one entry. The entries are not inspected, so a list holding one empty string still
        // counts as a video.
        return productMediaInfo != null && productMediaInfo.getVideoUrl() != null && !productMediaInfo.getVideoUrl().isEmpty();
    }

    /**
     * @return 优惠券结束时间的毫秒值，没有或解析不了时为 0
     */
    public long getCouponEndTimeMillis() {
        // Null or empty text skips parsing; otherwise DateUtils.strToDate decides the accepted
        // format, and a null result from it is handled on the next line.
        Date date = TextUtils.isEmpty(couponEndTime) ? null : DateUtils.strToDate(couponEndTime);
        // 0 stands for both a missing time and text that could not be parsed, so callers cannot
        // tell the two apart from this value.
        return date == null ? 0 : date.getTime();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getPageTitleName() {
        return pageTitleName;
    }

    public void setPageTitleName(String pageTitleName) {
        this.pageTitleName = pageTitleName;
    }

    public double getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(double reservePrice) {
        this.reservePrice = reservePrice;
    }

    public double getSuperRebateMoney() {
        return superRebateMoney;
    }

    public void setSuperRebateMoney(double superRebateMoney) {
        this.superRebateMoney = superRebateMoney;
    }

    public double getRealRebateMoney() {
        return realRebateMoney;
    }

    public void setRealRebateMoney(double realRebateMoney) {
        this.realRebateMoney = realRebateMoney;
    }

    public double getRealPayPrice() {
        return realPayPrice;
    }

    public void setRealPayPrice(double realPayPrice) {
        this.realPayPrice = realPayPrice;
    }

    public double getMinSkuPrice() {
        return minSkuPrice;
    }

    public void setMinSkuPrice(double minSkuPrice) {
        this.minSkuPrice = minSkuPrice;
    }

    public double getSelfCouponPrice() {
        return selfCouponPrice;
    }

    public void setSelfCouponPrice(double selfCouponPrice) {
        this.selfCouponPrice = selfCouponPrice;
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

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public Integer getSellAmounts() {
        // May return null, see the field; compare against null before unboxing.
        return sellAmounts;
    }

    public void setSellAmounts(Integer sellAmounts) {
        this.sellAmounts = sellAmounts;
    }

    public List<String> getDetailImgList() {
        return detailImgList;
    }

    public void setDetailImgList(List<String> detailImgList) {
        this.detailImgList = detailImgList;
    }

    public List<String> getBannerImgList() {
        return bannerImgList;
    }

    public void setBannerImgList(List<String> bannerImgList) {
        this.bannerImgList = bannerImgList;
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

    public List<TagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagBean> tagList) {
        this.tagList = tagList;
    }

    public ProductMediaInfo getProductMediaInfo() {
        // May return null; hasVideo already handles that case.
        return productMediaInfo;
    }

    public void setProductMediaInfo(ProductMediaInfo productMediaInfo) {
        this.productMediaInfo = productMediaInfo;
    }

    public String getProductAlias() {
        return productAlias;
    }

    public void setProductAlias(String productAlias) {
        this.productAlias = productAlias;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    public ShopInfo getShopInfo() {
        // May return null even when the top-level shopName is set.
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public boolean isHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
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

    public int getUseTlj() {
        return useTlj;
    }

    public void setUseTlj(int useTlj) {
        this.useTlj = useTlj;
    }

    public String getEndProgress() {
        return endProgress;
    }

    public void setEndProgress(String endProgress) {
        this.endProgress = endProgress;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public String getCouponGroupId() {
        return couponGroupId;
    }

    public void setCouponGroupId(String couponGroupId) {
        this.couponGroupId = couponGroupId;
    }

    public boolean isMemberProduct() {
        return memberProduct;
    }

    public void setMemberProduct(boolean memberProduct) {
        this.memberProduct = memberProduct;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getCouponClickUrl() {
        return couponClickUrl;
    }

    public void setCouponClickUrl(String couponClickUrl) {
        this.couponClickUrl = couponClickUrl;
    }

    public String getMemberClickUrl() {
        return memberClickUrl;
    }

    public void setMemberClickUrl(String memberClickUrl) {
        this.memberClickUrl = memberClickUrl;
    }

    public String getMemberCouponClickUrl() {
        return memberCouponClickUrl;
    }

    public void setMemberCouponClickUrl(String memberCouponClickUrl) {
        this.memberCouponClickUrl = memberCouponClickUrl;
    }

    public int getMaterialLibType() {
        return materialLibType;
    }

    public void setMaterialLibType(int materialLibType) {
        this.materialLibType = materialLibType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public double getProductScore() {
        return productScore;
    }

    public void setProductScore(double productScore) {
        this.productScore = productScore;
    }

    public double getSearchKeywordScore() {
        return searchKeywordScore;
    }

    public void setSearchKeywordScore(double searchKeywordScore) {
        this.searchKeywordScore = searchKeywordScore;
    }

    public String getCouponEndTime() {
        // Raw text; use getCouponEndTimeMillis for a numeric time.
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getCouponIsTake() {
        return couponIsTake;
    }

    public void setCouponIsTake(int couponIsTake) {
        this.couponIsTake = couponIsTake;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    /**
     * 商品标签：productPosition 为标签显示的位置（2 库存，4 返利...）
     */
    public static class TagBean {
        /**
         * Fields are public and also have accessors, so both paths read and write the same values.
         */
        public long id;
        public String name;
        public String title;
        /**
         * An ordering value separate from productPosition, which holds the display-place code.
         */
        public int position;
        public int productPosition;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getProductPosition() {
            return productPosition;
        }

        public void setProductPosition(int productPosition) {
            this.productPosition = productPosition;
        }
    }

    /**
     * 店铺信息
     */
    public static class ShopInfo {
        /**
         * Both values are strings, so the shop rating is kept as text in whatever form it arrives.
         */
        private String shopName;
        private String shopDsr;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopDsr() {
            return shopDsr;
        }

        public void setShopDsr(String shopDsr) {
            this.shopDsr = shopDsr;
        }
    }
}
