/*
 * Event with code 1 for a game gift and 2 for going to answer; every constructor requires a what
 * code.
 */
package com.quavafen.stepaward.business.event;

public class NotifyGameEvent extends BaseEvent {
    public NotifyGameEvent(int what) {
        super(what);
    }

    public NotifyGameEvent(int what, Object data) {
        super(what, data);
    }

    public static final int WHAT_NOTIFY_GAME_GIFT_EVENT = 1;
    public static final int WHAT_NOTIFY_GAME_GO_TO_ANSWER_EVENT = 2;
}
