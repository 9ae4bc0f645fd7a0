/*
 * Holds one coupon as given: couponValue and lowPrice are ints, title and endTime are strings.
 * There are no checks or conversions, so unset values read 0 or null, and endTime is never parsed
 * here.
 */
package com.obraren.vipgift.main.home.bean;

/**
 * One coupon of the new-user four-coupon red packet (funid 30530).
 */
public class FourGiftCouponBean {

    private int couponValue;
    private String title;
    private int lowPrice;
    private String endTime;

    public int getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(int couponValue) {
        this.couponValue = couponValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(int lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }}
