/*
 * Event raised with a what code, such as the checking switch change.
 */
package com.obraren.vipgift.business.message;

/**
 * 开关更改
 */

public class SwitchEvent extends BaseMessage {

    //审核开关变化
    public final static int WHAT_CHECKING_SWITCH_CHANGE = 1;

    public SwitchEvent(int what) {
        super(what);
    }
}
