/*
 * Keeps one ongoing status-bar notification that shows the current step count, distance and
 * calories, and turns a tap on it into in-app navigation. initInstance creates the single
 * instance; its constructor registers a broadcast receiver, builds the notification with a
 * broadcast content intent, fills the custom views and registers the channel. getInstance returns
 * null until then. Each notificationNotify call rewrites the view texts from StepCounter, reposts
 * under a fixed tag and id, and logs an analytics event. A tap sends the broadcast to
 * RouterBroadcastReceiver, which logs the click, navigates and collapses the status bar.
 */
package com.obraren.vipgift.main.stepcounter;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.base.utils.NotificationUtils;
import com.obraren.vipgift.business.constants.AppConfig;
import com.obraren.vipgift.business.pushchannel.PushChannel;
import com.obraren.vipgift.business.pushchannel.NotificationChannelManager;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.stepcounter.StepCounter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 计步器通知栏管理
 */
public class StepCounterNotificationManagement {
    /**
     * Volatile so that the double-checked locking in initInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile StepCounterNotificationManagement instance;

    /**
     * notify
     * 刷新次数限制
     */
    private static final int REFRESH_LIMIT = 500;

    /**
     * Action string shared by the content PendingIntent and the receiver's filter; the receiver
     * ignores broadcasts with any other action.
     */
    private static final String ROUTER_ACTION = "step_counter_router_action";

    private static final String ROUTER_KEY_EXTRA = "INTENT_ROUTER_KEY";
    /**
     * 通知渠道ID
     */
    private static final String CHANNEL_ID = "STEP_COUNTER_MESSAGE_NEW";

    /**
     * 计步消息描述
     */
    private static final String CHANNEL_NAME = "计步消息";

    /**
     * 通知标签
     */
    private static final String NOTIFICATION_TAG = AppConfig.StepCounterNotification.STEP_COUNTER_NOTIFICATION_TAG;

    /**
     * 计步器通知栏ID
     */
    private static final int NOTIFICATION_ID = AppConfig.StepCounterNotification.STEP_COUNTER_NOTIFICATION_ID;

    /**
     * channel info
     */
    private PushChannel channelInfo = new PushChannel(CHANNEL_ID, CHANNEL_NAME);

    /**
     * notify刷新次数
     */
    private int notifyCount;


    /**
     * Reused for every post for the instance's lifetime; buildRemoteViews swaps the content views
     * it holds.
     */
    private Notification.Builder notificationBuilder;

    /**
     * Collapsed layout showing steps and kilometres; each rebuild replaces it with a fresh
     * instance.
     */
    private RemoteViews smallRemoteViews;
    /**
     * Expanded layout that adds calories; it stays null below Android N, where no big content view
     * is set.
     */
    private RemoteViews bigRemoteViews;

    private StepCounterNotificationManagement() {

        RouterBroadcastReceiver receiver = new RouterBroadcastReceiver();
        // Registered on the application context so the receiver outlives any single screen, which
        // the notification's content intent depends on.
        AppHelper.getApplicationContext().registerReceiver(receiver, new IntentFilter(ROUTER_ACTION));

        Intent intent = new Intent(ROUTER_ACTION);
        // Limiting the broadcast to this package keeps it from being delivered to other apps'
        // receivers.
        intent.setPackage(AppHelper.getApplicationContext().getPackageName());
        intent.putExtra(ROUTER_KEY_EXTRA, AppSettings.getInstance().getPedometerPageArouter());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppHelper.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder = new Notification.Builder(AppHelper.getApplicationContext())
                .setDefaults(8)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true) //设置为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setContentIntent(pendingIntent);

        // The builder has to exist first because buildRemoteViews attaches the views to it. The
        // texts are then filled so that the first post already shows numbers.
        buildRemoteViews();

        updateRemoteViewsText();

        NotificationChannelManager.getInstance(AppHelper.getApplicationContext()).addNotificationChannel(notificationChannel(), true, true);
    }

    /**
     * Returns null until initInstance has run, so callers must initialise first.
     */
    public static StepCounterNotificationManagement getInstance() {
        return instance;
    }

    public static void initInstance() {
        if (instance == null) {
            synchronized (StepCounterNotificationManagement.class) {
                if (instance == null) {
                    instance = new StepCounterNotificationManagement();
                }
            }
        }

    }

    public PushChannel notificationChannel() {
        return channelInfo;
    }


    /**
     * 创建 remote views
     */
    private void buildRemoteViews() {

        smallRemoteViews = new RemoteViews(AppHelper.getApplicationContext().getPackageName(), R.layout.step_counter_notification_alway);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        notificationBuilder.setContent(smallRemoteViews);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            bigRemoteViews = new RemoteViews(AppHelper.getApplicationContext().getPackageName(), R.layout.step_counter_notification_alway_big);
            notificationBuilder.setCustomBigContentView(bigRemoteViews);
        }

    }


    /**
     * Refreshes and reposts the notification. Once more than REFRESH_LIMIT posts have been made,
     * the views are rebuilt. notifyCount reaches 501 after the 501st call, so the 502nd call
     * rebuilds, resets the count to 0 and then counts itself as 1. Rebuilds then repeat every 501
     * calls. RemoteViews keep each queued text action, so rebuilding stops a long-lived object
     * from growing.
     */
    public void notificationNotify() {

        if (notifyCount > REFRESH_LIMIT) {
            smallRemoteViews = null;
            bigRemoteViews = null;
            notifyCount = 0;
            buildRemoteViews();
        }

        updateRemoteViewsText();

        notifyCount++;

        // Using the same tag and id each time replaces the earlier notification instead of adding
        // a new one.
        NotificationChannelManager.getInstance(AppHelper.getApplicationContext()).notify(NOTIFICATION_TAG, NOTIFICATION_ID, notificationChannel(), notificationBuilder, false, true);

        try {
            JSONObject object = new JSONObject();
            // True only when notifications are enabled for the app and the importance check for
            // this channel also passes.
            boolean isEnableShowContent = NotificationUtils.isNotificationEnabled(AppHelper.getApplicationContext()) && NotificationUtils.isNotificationChannelImportance(AppHelper.getApplicationContext(), CHANNEL_ID);

            object.put("show_content", isEnableShowContent);
            SensorsDataAPI.sharedInstance().track("notice_bar_show", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the latest values from StepCounter on every call. Any layout that is null is skipped,
     * which covers the big view below Android N.
     */
    private void updateRemoteViewsText() {
        if (smallRemoteViews != null) {
            smallRemoteViews.setTextViewText(R.id.tv_current_step, String.valueOf(StepCounter.getInstance().getCurrentStep()));
            smallRemoteViews.setTextViewText(R.id.tv_current_kilometers, NumberFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(StepCounter.getInstance().getCurrentStepConvertKilometers()) + "公里");
        }

        if (bigRemoteViews != null) {
            bigRemoteViews.setTextViewText(R.id.tv_current_step, String.valueOf(StepCounter.getInstance().getCurrentStep()));
            bigRemoteViews.setTextViewText(R.id.tv_current_kilometers, NumberFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(StepCounter.getInstance().getCurrentStepConvertKilometers()) + "公里");
            bigRemoteViews.setTextViewText(R.id.tv_current_calories, NumberFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(StepCounter.getInstance().getCurrentStepConvertCalories()) + "千卡");
        }
    }

    /**
     * A static nested class, so it holds no reference to the manager. It reads the route from
     * AppSettings at tap time rather than from the intent extra.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (ROUTER_ACTION.equals(intent.getAction())) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("bar_content", "走路赚钱状态栏");
                        SensorsDataAPI.sharedInstance()
                                .track("notice_bar_click", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String route = AppSettings.getInstance().getPedometerPageArouter();
                    ARouter.getInstance().build(Uri.parse(route)).navigation();
                    // Closes the notification shade so the opened page is visible after the tap.
                    NotificationUtils.collapseStatusBar(AppHelper.getApplicationContext());
                }

            }
        }
    }
}
