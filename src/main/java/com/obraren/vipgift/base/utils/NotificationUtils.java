/*
 * Checks whether the app's notifications and a given channel are enabled, opens the system
 * settings screen where the user can turn them on, and collapses the notification shade. The
 * settings screen is chosen by Android version and started through
 * ActivityUtils2.startActivitySafely.
 */
package com.obraren.vipgift.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限检查与设置页
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void openNotification(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 the per-app notification page exists and takes the package name as
            // an extra. Older versions fall back to the app's details page, addressed by a
            // package: Uri.
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        ActivityUtils2.startActivitySafely(context, intent);
    }

    /**
     * 收起通知栏（点了通知栏里本应用的按钮之后）
     */
    public static void collapseStatusBar(Context context) {
        // The broadcast is sent only below Android 12; on 12 and later this method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    /**
     * 该渠道是否会显示通知（未被用户关闭）；Android 8.0 以下没有渠道，总为 true
     */
    public static boolean isNotificationChannelImportance(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.NotificationChannel channel = manager == null ? null : manager.getNotificationChannel(channelId);
        // A channel that was never created comes back null, so an unknown channelId also gives
        // false.
        return channel != null && channel.getImportance() != android.app.NotificationManager.IMPORTANCE_NONE;
    }
}
