/*
 * Adds public mask fields that senders set after construction; if unset, showMask is false and
 * color is null.
 */
package com.obraren.vipgift.business.message;

/**
 * 标签栏的事件：what 为事件类型，data 为附带的数据
 */
public class TabLayoutEvent extends BaseMessage {

    /**
     * 是否给标签栏加一层遮罩（颜色为 color，形如 #80000000）
     */
    public boolean showMask;
    public String color;

    public TabLayoutEvent(int what) {
        super(what);
    }

    public TabLayoutEvent(int what, Object data) {
        super(what, data);
    }
}
