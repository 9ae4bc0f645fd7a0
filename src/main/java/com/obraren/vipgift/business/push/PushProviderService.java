/*
 * Push service whose registration calls only make sure the default notification channel exists.
 * notificationNotify builds a local notification and posts it either at once or later through a
 * main-looper handler. Channel creation and posting are delegated to the
 * NotificationChannelManager singleton. Delayed notifications are held only by the handler, so
 * they are lost if the process dies before they fire.
 */
package com.obraren.vipgift.business.push;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.business.constants.ServicePaths;
import com.obraren.vipgift.business.pushchannel.NotificationChannelManager;
import com.obraren.vipgift.business.pushchannel.PushChannel;

/**
 * 推送服务。本构建不带任何厂商推送 SDK（个推、小米、OPPO、华为），没有推送通道与 clientId：
 * 注册与连接推送只建立通知渠道，本地通知照常发出
 */
@Route(path = ServicePaths.PUSH_SERVICE)
public class PushProviderService implements PushService {

    /**
     * Used by both registration paths, and whenever channelId is empty.
     */
    static final PushChannel DEFAULT_CHANNEL = new PushChannel("vipgift_push", "消息通知");

    /**
     * Main-looper handler, so delayed notifications are posted on the UI thread whichever thread
     * called notificationNotify.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(Context context) {
    }

    @Override
    public void registerPushOnMainActivity(Activity activity) {
        NotificationChannelManager.getInstance(activity).addNotificationChannel(DEFAULT_CHANNEL, false, true);
    }

    @Override
    public void registerPushOnApplication(Application application) {
        addNotificationChannel(application);
    }

    /**
     * 没有推送 SDK 就没有 clientId 可上报
     */
    @Override
    public void updatePushID() {
    }

    /**
     * 没有推送来的消息可清
     */
    @Override
    public void clear() {
    }

    /**
     * 没有推送消息库
     */
    @Override
    public void addDefaultMessageToDB() {
    }

    @Override
    public void addNotificationChannel(Application application) {
        NotificationChannelManager.getInstance(application).addNotificationChannel(DEFAULT_CHANNEL, false, true);
    }

    /**
     * 没有个推 SDK
     */
    @Override
    public void initGeTuiPush() {
    }

    /**
     * 在 delayMinutes 分钟后（不大于 0 时立即）发出本地通知
     *
     * @param channelId 为空时用默认渠道
     */
    @Override
    public void notificationNotify(Context context, final int requestCode, PendingIntent pendingIntent, String contentTittle,
                                   String contentText, String ticker, String defaultText, int delayMinutes, String region,
                                   String channelId) {
        // The application context is used so that neither the builder nor the delayed task retains
        // the caller.
        final Context appContext = context.getApplicationContext();
        // A custom channelId reuses the default channel's display name; if that channel does not
        // exist yet, NotificationChannelManager.notify creates it.
        final PushChannel channel = TextUtils.isEmpty(channelId) ? DEFAULT_CHANNEL : new PushChannel(channelId, DEFAULT_CHANNEL.pushChannelName);
        final Notification.Builder builder = new Notification.Builder(appContext)
                .setSmallIcon(appContext.getApplicationInfo().icon != 0 ? appContext.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(contentTittle)
                .setContentText(TextUtils.isEmpty(contentText) ? defaultText : contentText)
                .setTicker(ticker)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        Runnable notify = () -> NotificationChannelManager.getInstance(appContext).notify(region, requestCode, channel, builder, false, true);
        if (delayMinutes <= 0) {
            notify.run();
        } else {
            // Converts minutes to milliseconds, so 5 gives 5 * 60 * 1000 = 300000; the 1000L makes
            // the last multiplication long.
            mHandler.postDelayed(notify, delayMinutes * 60 * 1000L);
        }
    }

    /**
     * 没有华为推送 SDK
     */
    @Override
    public void connectHuaWeiPush(Activity activity) {
    }
}
