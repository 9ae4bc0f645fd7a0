package com.quavafen.stepaward.business.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device id the app reports: the one set on the test settings page, else the Android id.
 */
public class DeviceIdHelper {

    static final String PREFERENCE_NAME = "test_setting";
    static final String KEY_DEVICE = "device";
    static final String KEY_CHANNEL = "channel";

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String testDevice = getTestSetting(context, KEY_DEVICE);
        if (!TextUtils.isEmpty(testDevice)) {
            return testDevice;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getTestSetting(Context context, String key) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Keeps the test settings page's channel and device id; empty values remove them.
     */
    public static void setTestSettings(Context context, String channel, String device) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_CHANNEL, channel).putString(KEY_DEVICE, device).commit();
    }
}
