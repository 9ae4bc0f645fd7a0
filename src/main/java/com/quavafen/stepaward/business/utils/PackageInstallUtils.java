/*
 * Reports whether a package is installed by asking PackageManager for its info; the three wrappers
 * differ only in the fixed package name they pass. Any exception, including the one for an absent
 * package, is logged and gives false.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageInstallUtils {

    public static boolean isInstalled(Context context,String packageName) {
        try {
            PackageManager manager = context.getPackageManager();
            // Flags 0 asks only for basic info, which is enough for an existence check.
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            return info != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isWeiXinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeiboInstalled(Context context) {
        return isInstalled(context, "com.sina.weibo");
    }
}
