/*
 * Lazily created singleton that wraps the system NotificationManager and keeps only the
 * application context of the first caller's context. addNotificationChannel does nothing below
 * Android 8.0, and notify creates a missing channel before setting it on the builder, so callers
 * need not register channels first. Both methods return quietly when the system service is
 * unavailable.
 */
package com.obraren.vipgift.business.pushchannel;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * 通知渠道的建立与按渠道发通知（Android 8.0 起通知必须属于一个渠道）
 */
public class NotificationChannelManager {

    /**
     * Lint is suppressed because the stored context is the application context, which lives as
     * long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile NotificationChannelManager sInstance;

    private final Context mContext;
    private final NotificationManager mNotificationManager;

    private NotificationChannelManager(Context context) {
        mContext = context.getApplicationContext();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationChannelManager getInstance(Context context) {
        // Double-checked locking; volatile makes the fully built instance visible to other
        // threads.
        if (sInstance == null) {
            synchronized (NotificationChannelManager.class) {
                if (sInstance == null) {
                    sInstance = new NotificationChannelManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 建立渠道（已存在时系统保留原设置）
     *
     * @param isSilent 静默渠道：低重要性，不响铃不振动
     * @param showBadge 是否在桌面图标上显示角标
     */
    public void addNotificationChannel(PushChannel pushChannel, boolean isSilent, boolean showBadge) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || mNotificationManager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(pushChannel.pushChannelId, pushChannel.pushChannelName,
                isSilent ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT);
        channel.setShowBadge(showBadge);
        // Sound and vibration are switched off explicitly only for silent channels; other channels
        // keep the system defaults.
        if (isSilent) {
            channel.setSound(null, null);
            channel.enableVibration(false);
        }
        mNotificationManager.createNotificationChannel(channel);
    }

    /**
     * 在渠道里发出通知，渠道不存在时先建立
     */
    public void notify(String tag, int id, PushChannel pushChannel, Notification.Builder builder, boolean isSilent, boolean showBadge) {
        if (mNotificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // isSilent and showBadge matter only when the channel is created here; an existing
            // channel keeps its own settings.
            if (mNotificationManager.getNotificationChannel(pushChannel.pushChannelId) == null) {
                addNotificationChannel(pushChannel, isSilent, showBadge);
            }
            builder.setChannelId(pushChannel.pushChannelId);
        }
        // Below Android 8.0 the builder is posted without a channel id. The tag and id identify
        // the notification, so posting again with both the same replaces the earlier one.
        mNotificationManager.notify(tag, id, builder.build());
    }
}
