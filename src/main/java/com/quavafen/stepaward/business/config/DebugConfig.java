package com.quavafen.stepaward.business.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.quavafen.stepaward.business.net.NetworkParams;

/**
 * Debug switches of the app. A build is a debug build when its manifest marks it debuggable.
 */
public class DebugConfig {

    private static boolean sDebug;

    public static void init(Context context) {
        sDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    /**
     * Whether the API requests go to a host other than the production one.
     */
    public static boolean isTestHost() {
        return !NetworkParams.PRODUCTION_HOST.equals(NetworkParams.getHost());
    }
}
