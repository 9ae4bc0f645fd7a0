/*
 * Event message reporting a Taobao authorization change, carrying WHAT_AUTHORIZED or WHAT_LOGOUT
 * as its what code.
 */
package com.obraren.vipgift.main.mall.taobao;

import com.obraren.vipgift.business.message.BaseMessage;

/**
 * 淘宝授权状态变化（what 1 授权成功，2 退出授权）
 */
public class TaobaoEvent extends BaseMessage {

    public static final int WHAT_AUTHORIZED = 1;
    public static final int WHAT_LOGOUT = 2;

    public TaobaoEvent(int what) {
        super(what);
    }
}
