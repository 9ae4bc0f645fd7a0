// Stand-in for the Mintegral ad SDK's logger (vendor SDK): writes to the platform log.
package com.mintegral.msdk.base.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
