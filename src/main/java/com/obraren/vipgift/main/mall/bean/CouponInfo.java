/*
 * Plain holder for one coupon. The numeric id is an int, the amount and low price are doubles, and
 * the code, titles, rule text and end time are strings. Each field has a getter and setter with no
 * checks or conversions, so values read back exactly as set.
 */
package com.obraren.vipgift.main.mall.bean;

public class CouponInfo {

    /**
     * Unset numbers read 0 and unset texts read null.
     */
    private int id;
    private double couponValue;
    private String identifyCode;
    private String title;
    private String productName;
    private String userRuleDesc;
    /**
     * endTime is kept as a String; nothing here parses or compares it.
     */
    private String endTime;
    private double lowPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(double couponValue) {
        this.couponValue = couponValue;
    }

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUserRuleDesc() {
        return userRuleDesc;
    }

    public void setUserRuleDesc(String userRuleDesc) {
        this.userRuleDesc = userRuleDesc;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }
}
