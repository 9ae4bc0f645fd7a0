/*
 * Carries one red-packet change notice: an event type (list or pop), the tab it concerns, the
 * changed red-packet list and an optional tag. Objects are made only through the two static
 * factories, because the constructor is private, and each factory fixes the type. The receive mode
 * starts at the network value and can be changed after creation through its setter.
 */
package com.obraren.vipgift.main.red;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;

import java.util.List;

/**
 * description: 红包状态更新事件
 *
 */
public class RedEvent {

    public static final int TYPE_LIST = 1;
    public static final int TYPE_POP = 2;

    /**
     * 从缓存中获取
     */
    public static final int RECEIVE_BROADCAST_MODE_CACHE = 1;
    /**
     * 直接从网络上得到
     */
    public static final int RECEIVE_BROADCAST_MODE_NETWORK = 2;
    /**
     * 需要更新
     */
    public static final int RECEIVE_BROADCAST_MODE_NEED_UPDATE = 3;

    /**
     * 事件类型：TYPE_LIST 或 TYPE_POP
     */
    public int type;
    /**
     * 哪个tab发生变化
     */
    public String tabId;

    /**
     * Starts as RECEIVE_BROADCAST_MODE_NETWORK unless setReceiveBroadcastMode is called.
     */
    private int receiveBroadcastMode = RECEIVE_BROADCAST_MODE_NETWORK;
    /**
     * 红包的数据变化信息
     */
    public final List<RebateRedpacksBean> rebateRedpacksBean;

    /**
     * 附带tag
     */
    public final Object tag;

    private RedEvent(int type, String tabId, List<RebateRedpacksBean> rebateRedpacksBean, Object obj) {
        this.type = type;
        this.tabId = tabId;
        this.rebateRedpacksBean = rebateRedpacksBean;
        this.tag = obj;
    }

    /**
     * A null argument matches only when this event's tabId is also null; otherwise String.equals
     * decides, so "3" matches "3" but not null or "4".
     */
    public boolean equalsTabId(String tabId) {
        return tabId != null ? tabId.equals(this.tabId) : this.tabId == null;
    }

    public static RedEvent newListEvent(String tabId, List<RebateRedpacksBean> rebateRedpacksBean, Object tag) {
        return new RedEvent(TYPE_LIST, tabId, rebateRedpacksBean, tag);
    }

    public static RedEvent newPopEvent(String tabId, List<RebateRedpacksBean> rebateRedpacksBean, Object tag) {
        return new RedEvent(TYPE_POP, tabId, rebateRedpacksBean, tag);
    }

    public int getReceiveBroadcastMode() {
        return receiveBroadcastMode;
    }

    public void setReceiveBroadcastMode(int receiveBroadcastMode) {
        this.receiveBroadcastMode = receiveBroadcastMode;
    }
}
