/*
 * Immutable event carrying one integer code, set at construction and read back through getCode.
 */
package com.obraren.vipgift.business.event;

/**
 * 只带一个消息码的事件
 */
public class MessageEvent {

    private final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
