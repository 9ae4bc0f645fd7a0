package com.obraren.vipgift.main.home.bean;

/**
 * One coupon of the new-user four-coupon red packet (funid 30530).
 */
public class FourGiftCouponBean {

    private String couponValue;
    private String title;
    private String lowPrice;
    private String endTime;

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }}
