// Stand-in for the youbale step counter's StepUtils: today's steps, kept from the step-counter sensor's
// running total. The sensor counts since boot, so the first reading of a day is that day's base.
package com.youbale.stepcounter.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StepUtils {
    private static final String KEY_DAY = "day";
    private static final String KEY_BASE = "base";
    private static final String KEY_STEPS = "steps";
    private final SharedPreferences preferences;

    public StepUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("youbale_step_counter", Context.MODE_PRIVATE);
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** Whether the stored steps are of the day that holds the given time. */
    public boolean isTheSameDay(long time) {
        return day(time).equals(preferences.getString(KEY_DAY, null));
    }

    /** Stores a sensor reading (steps since boot) taken now. */
    public void saveSensorTotal(float sensorTotal) {
        long now = System.currentTimeMillis();
        float base = preferences.getFloat(KEY_BASE, sensorTotal);
        int steps = preferences.getInt(KEY_STEPS, 0);
        if (!isTheSameDay(now)) {
            base = sensorTotal;
            steps = 0;
        } else if (sensorTotal < base) {
            // The device restarted: its count began again from 0.
            base = sensorTotal - steps;
        }
        preferences.edit().putString(KEY_DAY, day(now)).putFloat(KEY_BASE, base)
                .putInt(KEY_STEPS, Math.round(sensorTotal - base)).apply();
    }

    /** Today's steps, 0 when nothing was stored today. */
    public int getTodaySteps() {
        return isTheSameDay(System.currentTimeMillis()) ? preferences.getInt(KEY_STEPS, 0) : 0;
    }
}
