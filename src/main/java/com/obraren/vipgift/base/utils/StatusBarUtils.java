/*
 * Facade over status-bar, navigation-bar and immersive-mode helpers, plus device queries: Android
 * ID, IMEI, SIM operator, locale, time zone and network state. Bar sizes and translucent setup
 * delegate to ScreenUtils2 and StatusBarUtils2. The ID and operator queries return empty strings
 * rather than null.
 */
package com.obraren.vipgift.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 状态栏与设备信息工具
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils2.getStatusBarHeight(context.getResources());
    }

    public static int getNavigationBarHeight(Context context) {
        // The context is unused; the height comes from the system-wide resources.
        return ScreenUtils2.getsNavBarHeight();
    }

    public static void setFadeStatusBarHeight(Context context, View view) {
        ScreenUtils2.setFadeStatusBarHeight(context, view);
    }

    /**
     * 沉浸式状态栏：内容延伸到状态栏下，状态栏透明
     */
    public static void setTranslate(Activity activity, boolean lightStatusBar) {
        StatusBarUtils2.setTranslate(activity, lightStatusBar);
    }

    /**
     * 隐藏底部虚拟按键，全屏沉浸
     */
    public static void hideBottomUIMenu(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Replaces every other system UI visibility flag, including those set by setTranslate.
        // With IMMERSIVE_STICKY, bars swiped into view hide again by themselves.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * 手机机器码，无权限或取不到时为空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission, and on newer Android versions for ordinary apps,
            // getDeviceId throws a SecurityException. The catch turns that into an empty string.
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sim 卡运营商编码（MCC+MNC）
     */
    public static String getSimOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        return operator == null ? "" : operator;
    }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Joins language and country with an underscore, as in "zh_CN"; with no country set, the
        // result ends in "_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * 时区偏移，如 "GMT+08:00"
     */
    public static String getCurrentTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        // Passing false asks for the standard-time name, so daylight saving is not shown in the
        // result.
        return timeZone.getDisplayName(false, TimeZone.SHORT);
    }

    public static String getCurrentTimeZoneID() {
        return TimeZone.getDefault().getID();
    }

    public static boolean isNetworkOK(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only an active network that reports itself connected counts; whether the internet is
        // actually reachable is not checked.
        return info != null && info.isConnected();
    }
}
