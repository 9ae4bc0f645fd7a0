package com.quavafen.stepaward.business.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.quavafen.stepaward.business.product.ProductConfig;
import com.quavafen.stepaward.business.utils.DeviceIdHelper;

/**
 * The channel this package was built for: the test settings page's channel, else the build's
 * default; its name is the manifest's UMENG_CHANNEL meta-data.
 */
public class ApkChannelHelper {

    public static String getChannelFromApk(Context context) {
        String testChannel = DeviceIdHelper.getTestSetting(context, "channel");
        return TextUtils.isEmpty(testChannel) ? ProductConfig.DEFAULT_CHANNEL : testChannel;
    }

    public static String getChannelNameFromApk(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : String.valueOf(info.metaData.get("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
