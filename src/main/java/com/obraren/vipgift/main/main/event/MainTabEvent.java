package com.obraren.vipgift.main.main.event;

import com.obraren.vipgift.business.message.BaseMessage;

/**
 * Tab list of the mall main screen: 1 request started, 2 done (data: MainTabDataBean), 3 failed.
 */
public class MainTabEvent extends BaseMessage {
    public static final int WHAT_GET_TAB_START = 1;
    public static final int WHAT_GET_TAB_SUCCESS = 2;
    public static final int WHAT_GET_TAB_ERROR = 3;

    public MainTabEvent(int what) {
        super(what);
    }

    public MainTabEvent(int what, Object data) {
        super(what, data);
    }
}
