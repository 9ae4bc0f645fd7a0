package com.obraren.vipgift.main.task.event;

import com.obraren.vipgift.business.message.BaseMessage;

/**
 * Task state of the sign-up box: 3 show sign up, 4 show the remaining amount, 5 hide it, 6 check it again.
 */
public class TaskEvent extends BaseMessage {
    public static final int WHAT_SHOW_SIGN_UP = 3;
    public static final int WHAT_SHOW_REMAINING_AMOUNT = 4;
    public static final int WHAT_HIDE_REMAINING_AMOUNT = 5;
    public static final int WHAT_CHECK_REMAINING_AMOUNT = 6;

    public TaskEvent(int what) {
        super(what);
    }

    public TaskEvent(int what, Object data) {
        super(what, data);
    }
}
