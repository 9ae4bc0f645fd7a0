/*
 * Reads the install channel from the application's manifest meta-data once and caches it in a
 * static field for the rest of the process. The method is synchronized, so concurrent first calls
 * resolve the channel only once.
 */
package com.obraren.vipgift.business.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.obraren.vipgift.business.constants.AppConfig;

/**
 * 安装包的渠道号：取清单 meta-data 中的 CHANNEL，没有时为默认渠道
 */
public class ChannelUtils {

    private static final String CHANNEL_KEY = "CHANNEL";
    private static String sChannel;

    public static synchronized String getChannelFromApk(Context context) {
        if (sChannel == null) {
            String channel = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.get(CHANNEL_KEY) != null) {
                    // String.valueOf also covers meta-data stored as a number; for example, an
                    // integer 5 becomes "5".
                    channel = String.valueOf(info.metaData.get(CHANNEL_KEY));
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Null meta-data, a missing key and a failed package lookup all fall back to the
            // default channel. The cached value is therefore never null, and the lookup is never
            // repeated.
            sChannel = channel != null ? channel : String.valueOf(AppConfig.DEFAULT_CHANNEL);
        }
        return sChannel;
    }
}
