/*
 * Plain holder for a few settings values, with getters and setters and no logic.
 */
package com.obraren.vipgift.main.mall.bean;

public class SettingBean {

    /**
     * The three per-day amounts are Strings, so callers must parse them before doing arithmetic.
     */
    private String moneyFirstDay;
    private String moneySecondDay;
    private String moneyThirdDay;
    /**
     * productNum and viewTime read 0 until set. viewTime is returned unchanged, with no unit
     * conversion.
     */
    private int productNum;
    private long viewTime;

    public String getMoneyFirstDay() {
        return moneyFirstDay;
    }

    public void setMoneyFirstDay(String moneyFirstDay) {
        this.moneyFirstDay = moneyFirstDay;
    }

    public String getMoneySecondDay() {
        return moneySecondDay;
    }

    public void setMoneySecondDay(String moneySecondDay) {
        this.moneySecondDay = moneySecondDay;
    }

    public String getMoneyThirdDay() {
        return moneyThirdDay;
    }

    public void setMoneyThirdDay(String moneyThirdDay) {
        this.moneyThirdDay = moneyThirdDay;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public long getViewTime() {
        return viewTime;
    }

    public void setViewTime(long viewTime) {
        this.viewTime = viewTime;
    }
}
