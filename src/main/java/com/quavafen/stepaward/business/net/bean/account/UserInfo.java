/*
 * Plain holder that the JSON parser fills through its setters with the user's name, avatar, coin
 * totals, money and invite flag. Keys missing from the answer leave the Java defaults of null, 0
 * or false.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * The logged-in user, from tool-step-service/api/my/info.
 */
public class UserInfo {
    private String nickName;
    private int coin;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    private String avatar;
    private int todayCoin;
    /**
     * Kept as text exactly as received, not converted to a number.
     */
    private String money;
    /**
     * Read and written through isHasInvited and setHasInvited, the names the parser maps to this
     * key.
     */
    private boolean hasInvited;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(int todayCoin) {
        this.todayCoin = todayCoin;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isHasInvited() {
        return hasInvited;
    }

    public void setHasInvited(boolean hasInvited) {
        this.hasInvited = hasInvited;
    }
}
