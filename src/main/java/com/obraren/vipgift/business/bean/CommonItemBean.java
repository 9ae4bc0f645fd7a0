/*
 * Base data holder for a product list item. It keeps private fields behind getters and setters,
 * plus four public fields that are read and written directly. Subclasses such as ProductInfo add
 * their own fields. Nothing here computes a value, so prices and flags hold exactly what was set,
 * and are 0, false or null until then.
 */
package com.obraren.vipgift.business.bean;

/**
 * 商品列表项的公共字段（淘宝/天猫、拼多多、自营商品），各列表的商品 bean 继承它。
 * sourceShop：0 淘宝/天猫（按 sourceType 区分），1 拼多多，2 自营（有赞）
 */
public class CommonItemBean {

    private String sourceId;
    private String title;
    private String img;
    private String imgSquare;
    /**
     * ProductInfo.isYouzan treats the value 2 here as the self-operated mall; 1 and 0 return false
     * there.
     */
    private int sourceShop;
    private String sourceType;
    /**
     * Defaults to false, so an item counts as invalid until something sets it.
     */
    private boolean valid;
    private boolean hasCoupon;
    /**
     * Prices are doubles stored as given; no rounding is applied, and no link between couponPrice,
     * finalPrice and couponFinalPrice is enforced.
     */
    private double couponPrice;
    private double finalPrice;
    private double couponFinalPrice;
    /**
     * Rebate amount; ProductInfo adds superRebateMoney and realRebateMoney beside it, and none of
     * the three is derived from another.
     */
    private double mallRebateMoney;
    /**
     * Sales count already in text form; ProductInfo keeps a separate numeric sellAmounts.
     */
    private String strSellAmounts;
    private String flagShopSource;
    private String tagIconUrl;

    /**
     * 搜索结果里的商品
     */
    public boolean isSearchItem;
    /**
     * 预售定金（元）与定金抵扣的说明
     */
    public double presaleDeposit;
    public String presaleDiscountFeeText;
    /**
     * 预售定金可抵扣的金额（元）
     */
    public double presaleDiscountFee;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgSquare() {
        return imgSquare;
    }

    public void setImgSquare(String imgSquare) {
        this.imgSquare = imgSquare;
    }

    public int getSourceShop() {
        return sourceShop;
    }

    public void setSourceShop(int sourceShop) {
        this.sourceShop = sourceShop;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public double getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public double getCouponFinalPrice() {
        return couponFinalPrice;
    }

    public void setCouponFinalPrice(double couponFinalPrice) {
        this.couponFinalPrice = couponFinalPrice;
    }

    public double getMallRebateMoney() {
        return mallRebateMoney;
    }

    public void setMallRebateMoney(double mallRebateMoney) {
        this.mallRebateMoney = mallRebateMoney;
    }

    public String getStrSellAmounts() {
        return strSellAmounts;
    }

    public void setStrSellAmounts(String strSellAmounts) {
        this.strSellAmounts = strSellAmounts;
    }

    public String getFlagShopSource() {
        return flagShopSource;
    }

    public void setFlagShopSource(String flagShopSource) {
        this.flagShopSource = flagShopSource;
    }

    public String getTagIconUrl() {
        return tagIconUrl;
    }

    public void setTagIconUrl(String tagIconUrl) {
        this.tagIconUrl = tagIconUrl;
    }
}
