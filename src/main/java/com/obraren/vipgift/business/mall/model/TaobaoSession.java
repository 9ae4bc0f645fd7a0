/*
 * Plain mutable holder for the nickname and user id of an authorized session; both fields stay
 * null until their setters run.
 */
package com.obraren.vipgift.business.mall.model;

/**
 * 淘宝授权后的会话信息
 */
public class TaobaoSession {

    private String nick;
    private String userId;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
