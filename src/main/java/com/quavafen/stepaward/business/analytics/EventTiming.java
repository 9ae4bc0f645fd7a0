package com.quavafen.stepaward.business.analytics;

/**
 * Start times of timed events, for the duration reported when they end.
 */
public class EventTiming {

    private static long sTimeEventLoadStart;

    public static void setTimeEventLoadStart(long time) {
        sTimeEventLoadStart = time;
    }
}
