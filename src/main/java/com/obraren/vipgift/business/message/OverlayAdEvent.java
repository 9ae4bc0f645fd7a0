/*
 * Raw BaseMessage subclass whose distinct type lets overlay-ad subscribers tell it apart; data is
 * untyped.
 */
package com.obraren.vipgift.business.message;

/**
 * 浮层广告的事件：what 为事件类型，data 为附带的数据
 */
public class OverlayAdEvent extends BaseMessage {

    public OverlayAdEvent(int what) {
        super(what);
    }

    public OverlayAdEvent(int what, Object data) {
        super(what, data);
    }
}
