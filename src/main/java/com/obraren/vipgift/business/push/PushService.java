/*
 * Declares the push provider obtained through ARouter. It covers registration from the Application
 * or later from the main activity, push id updates, notification channels and posting
 * notifications.
 */
package com.obraren.vipgift.business.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PushService extends IProvider {

    /**
     * 提供比application的初始化时间更晚的注册推送入口
     */
    void registerPushOnMainActivity(Activity activity);

    /**
     * 提供比application的初始化时间更早的注册推送入口
     */
    void registerPushOnApplication(Application activity);

    /**
     * Neither this nor clear takes arguments or returns a result.
     */
    void updatePushID();

    void clear();

    void addDefaultMessageToDB();

    /**
     * Takes the Application, so it can run before any activity exists.
     */
    void addNotificationChannel(Application application);
    void initGeTuiPush();

    /**
     * 系统tips提示
     */
    void notificationNotify(Context context, int requestCode, PendingIntent pendingIntent,
                            String contentTittle, String contentText,
                            String ticker, String defaultText, int delayMinutes, String region, String channelId);

    /**
     * 连接华为推送
     */
    void connectHuaWeiPush(Activity appCompatActivity);
}
