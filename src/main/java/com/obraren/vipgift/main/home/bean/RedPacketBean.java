package com.obraren.vipgift.main.home.bean;

/**
 * State of the red-packet activity of a home module: status and the total amount.
 */
public class RedPacketBean {

    private int status;
    private String totalMoney;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }}
