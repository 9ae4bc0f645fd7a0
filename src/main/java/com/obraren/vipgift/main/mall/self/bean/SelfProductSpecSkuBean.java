/*
 * Plain data holder for one SKU: ids, an image URL, three prices, stock, a minimum and rebate
 * data. Fields keep Java defaults (null, 0, 0.0) until setters or a deserializer fill them, so a 0
 * may mean the value was never set. The setters store values as given, with no range or sign
 * check.
 */
package com.obraren.vipgift.main.mall.self.bean;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;

public class SelfProductSpecSkuBean {

    private String id;
    private String sourceId;
    private String imgUrl;
    /**
     * Prices are binary doubles, so an amount such as 19.9 is not exact and needs rounding before
     * it is displayed or compared.
     */
    private double originPrice;
    private double sourcePrice;
    private double couponPrice;
    /**
     * A long, so stock counts beyond the int range fit.
     */
    private long inventory;
    private int minimum;
    private double mallRebateMoney;
    /**
     * A reference field that stays null until set, so callers check it before reading any rebate
     * details.
     */
    private RebateRedpacksBean rebateRedpacksBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getSourcePrice() {
        return sourcePrice;
    }

    public void setSourcePrice(double sourcePrice) {
        this.sourcePrice = sourcePrice;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public long getInventory() {
        return inventory;
    }

    public void setInventory(long inventory) {
        this.inventory = inventory;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public double getMallRebateMoney() {
        return mallRebateMoney;
    }

    public void setMallRebateMoney(double mallRebateMoney) {
        this.mallRebateMoney = mallRebateMoney;
    }

    public RebateRedpacksBean getRebateRedpacksBean() {
        return rebateRedpacksBean;
    }

    public void setRebateRedpacksBean(RebateRedpacksBean rebateRedpacksBean) {
        this.rebateRedpacksBean = rebateRedpacksBean;
    }
}
