/*
 * Parsed 7-day sign-in state with two counts and the coupon and reminder flags, each filled
 * through setters by key name. Keys missing from the answer leave 0 or false.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/**
 * Answer of tool-step-service/api/signInfo: the 7-day sign-in state. coinState 1 means today's
 * sign-in reward is waiting to be taken.
 */
public class SignResponseData {
    /**
     * Because the default is 0, a missing coinState reads as no reward waiting.
     */
    private int coinState;
    /**
     * signCount and signCountToday come from separate keys; this class derives neither from the
     * other.
     */
    private int signCount;
    private int signCountToday;
    private boolean receiveCoupon;
    private boolean signReminderStatus;

    public int getCoinState() {
        return coinState;
    }

    public void setCoinState(int coinState) {
        this.coinState = coinState;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getSignCountToday() {
        return signCountToday;
    }

    public void setSignCountToday(int signCountToday) {
        this.signCountToday = signCountToday;
    }

    public boolean isReceiveCoupon() {
        return receiveCoupon;
    }

    public void setReceiveCoupon(boolean receiveCoupon) {
        this.receiveCoupon = receiveCoupon;
    }

    public boolean isSignReminderStatus() {
        return signReminderStatus;
    }

    public void setSignReminderStatus(boolean signReminderStatus) {
        this.signReminderStatus = signReminderStatus;
    }
}
