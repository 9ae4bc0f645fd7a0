/*
 * Keeps one string in the activity_channel preferences file. Reads return an empty string until
 * setActivityChannel has run.
 */
package com.quavafen.stepaward.business.channel;

import android.content.Context;

/**
 * The activity channel the server gives this device (activityChannel/getActivityChannel), kept
 * across starts.
 */
public class ActivityChannelHelper {

    private static final String PREFERENCE_NAME = "activity_channel";
    private static final String KEY_CHANNEL = "activityChannel";

    public static String getActivityChannel(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(KEY_CHANNEL, "");
    }

    public static void setActivityChannel(Context context, String activityChannel) {
        // apply updates the in-memory value at once, so the next read sees it, and writes to disk
        // in the background.
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_CHANNEL, activityChannel).apply();
    }
}
