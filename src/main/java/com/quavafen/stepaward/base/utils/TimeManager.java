package com.quavafen.stepaward.base.utils;

import android.os.SystemClock;

/**
 * The server's time, as far as it is known: the device clock moved by the last offset learned
 * from a server answer.
 */
public class TimeManager {

    private static final TimeManager INSTANCE = new TimeManager();

    private long mOffset;

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public void setServiceTime(long serviceTime) {
        mOffset = serviceTime - System.currentTimeMillis();
    }

    public long getServiceTime() {
        return System.currentTimeMillis() + mOffset;
    }
}
