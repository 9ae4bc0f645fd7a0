package com.obraren.vipgift.business.message;

/**
 * 标签栏的事件：what 为事件类型，data 为附带的数据
 */
public class TabLayoutEvent extends BaseMessage {

    public TabLayoutEvent(int what) {
        super(what);
    }

    public TabLayoutEvent(int what, Object data) {
        super(what, data);
    }
}
