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
}
