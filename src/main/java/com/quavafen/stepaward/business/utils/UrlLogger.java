package com.quavafen.stepaward.business.utils;

import android.util.Log;

import com.quavafen.stepaward.business.config.DebugConfig;

/**
 * Logs the URLs the web pages open, in debug builds.
 */
public class UrlLogger {

    public static void urlLog(String url) {
        if (DebugConfig.isDebug()) {
            Log.d("UrlLogger", url);
        }
    }
}
