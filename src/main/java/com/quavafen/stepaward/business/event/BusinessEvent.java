/*
 * Event with what codes 1 to 3; other event classes reuse the same numbers, so a code is read
 * together with the event's class.
 */
package com.quavafen.stepaward.business.event;

public class BusinessEvent extends BaseEvent {

    public BusinessEvent(int what) {
        super(what);
    }

    public BusinessEvent(int what, Object data) {
        super(what, data);
    }

    public static final int WHAT_CLICK_BUSINESS_ITEM = 1;
    public static final int WHAT_CLICK_SHARE_COURSE_ITEM = 2;
    public static final int WHAT_UPDATE_TAB_TITLE = 3;//刷新导航
}
