/*
 * Adds nothing to the raw BaseMessage; its own type lets subscribers receive mall events apart
 * from others.
 */
package com.obraren.vipgift.business.message;

/**
 * 商城页面间的事件：what 为事件类型，data 为附带的数据
 */
public class MallEvent extends BaseMessage {

    public MallEvent(int what) {
        super(what);
    }

    public MallEvent(int what, Object data) {
        super(what, data);
    }
}
