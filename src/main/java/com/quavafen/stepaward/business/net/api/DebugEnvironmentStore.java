/*
 * Keeps one flag in its own private preferences file. The flag reads as true until set, and
 * setNativeEnvironment uses commit, so the value is written before the call returns.
 */
package com.quavafen.stepaward.business.net.api;

import android.content.Context;

/**
 * The "native" choice of SwitchEnvironmentActivity, kept beside the chosen hosts.
 */
public class DebugEnvironmentStore {

    private static final String PREFERENCE_NAME = "debug_environment";
    private static final String KEY_NATIVE = "native_environment";

    public static boolean getNativeDebugEnvironment(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_NATIVE, true);
    }

    public static void setNativeEnvironment(Context context, boolean isNative) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_NATIVE, isNative).commit();
    }
}
