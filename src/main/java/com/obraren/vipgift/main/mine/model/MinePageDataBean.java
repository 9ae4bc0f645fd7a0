/*
 * A plain holder that fastjson fills through its setters. The top-level object carries the toast
 * text and two nested objects, and the JSON key userInfo is mapped onto the account field.
 */
package com.obraren.vipgift.main.mine.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The Mine page's user part (funid 14000): the account shown at the top, what it holds, and a
 * toast to show once.
 */
public class MinePageDataBean {

    private String toastContent;
    /**
     * The server names this object userInfo and the annotation maps that key to account. Renaming
     * the field alone keeps parsing working, but changing the name attribute breaks it.
     */
    @JSONField(name = "userInfo")
    private Account account;
    private Assets assets;

    public String getToastContent() {
        return toastContent;
    }

    public void setToastContent(String toastContent) {
        this.toastContent = toastContent;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Assets getAssets() {
        return assets;
    }

    public void setAssets(Assets assets) {
        this.assets = assets;
    }

    /**
     * What the user holds: coins, cash from red packets and rebates, in yuan.
     */
    public static class Assets {
        /**
         * These fields are primitives, so a key missing from the JSON leaves 0 rather than null,
         * and an absent value looks the same as a true zero.
         */
        private int coinCount;
        private double cashMoney;
        private double rebateMoney;

        public int getCoinCount() {
            return coinCount;
        }

        public void setCoinCount(int coinCount) {
            this.coinCount = coinCount;
        }

        public double getCashMoney() {
            return cashMoney;
        }

        public void setCashMoney(double cashMoney) {
            this.cashMoney = cashMoney;
        }

        public double getRebateMoney() {
            return rebateMoney;
        }

        public void setRebateMoney(double rebateMoney) {
            this.rebateMoney = rebateMoney;
        }
    }

    /**
     * The account shown at the top of the Mine page; any of its strings stays null when the server
     * omits it.
     */
    public static class Account {
        private String nickName;
        private String headImgUrl;
        private String phone;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
