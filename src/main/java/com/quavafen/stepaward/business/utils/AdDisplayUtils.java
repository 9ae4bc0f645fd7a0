/*
 * Decides whether to open the launch-ad route, based on the seconds since startCountTime and on
 * static page flags that callers set. showAd serves general screens and is skipped on the first
 * page and on the main page's sign tab. Those two pages have their own entry points, which reach
 * the timer check only while IS_RESTART_APP is still true. Both page entry points always clear
 * IS_RESTART_APP, and showAd clears it whenever it is not skipped.
 */
package com.quavafen.stepaward.business.utils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 显示开屏广告的时机选择
 */
public class AdDisplayUtils {

    /**
     * Threshold in whole seconds; 0 turns the ad off, because showAdIfTimeout returns before it
     * reads the clock.
     */
    public static int SHOW_AD_DT_TIME = 0;   // 超过时长后开启开屏广告

    private static long lastStartTime;      //开始计时的时间

    public static boolean IS_MAIN = false;      //是否再主页
    public static boolean IS_SIGN_TAB = false;  //是否在积分任务页面
    public static boolean IS_SIGN_ACTIVITY = false; //是否在应用第一个页面
    public static boolean IS_RESTART_APP;    //是否刚打开应用


    /**
     * 记录开始计时的时间
     */
    public static void startCountTime(){
        lastStartTime = System.currentTimeMillis();
    }

    /**
     * 如果达到时间条件则开启开屏广告
     */
    private static void showAdIfTimeout() {
        if (SHOW_AD_DT_TIME == 0){
            return;
        }
        // Elapsed milliseconds are cut down to whole seconds, e.g. 4999 ms gives 4, so a threshold
        // of 5 would not fire yet.
        int dt = (int) ((System.currentTimeMillis() - lastStartTime) / 1000);
        if (dt >= AdDisplayUtils.SHOW_AD_DT_TIME ) {
            // 打开开屏广告
            ARouter.getInstance().build("/launch/LaunchAdActivity").navigation();
        }
    }

    /**
     * 不在签到页面且不在主页的积分任务页面时尝试显示广告
     */
    public static  void showAd() {
        // Skipped on the first page and on the main page's sign tab, whose own entry points handle
        // them.
        if (IS_SIGN_ACTIVITY || (IS_MAIN && IS_SIGN_TAB)) {
            return;
        }
        IS_RESTART_APP = false;
        showAdIfTimeout();
    }

    /**
     * 在主页的积分任务页面时尝试显示广告
     */
    public static void showAdFromSignTab() {
        // Fires only on the first call after IS_RESTART_APP was set, and only while both main-page
        // flags are true.
        if (IS_RESTART_APP && IS_MAIN && IS_SIGN_TAB) {
            IS_RESTART_APP = false;
            showAdIfTimeout();
        }
        IS_RESTART_APP = false;
    }

    /**
     * 在签到页面时尝试显示广告
     */
    public static void showAdFromSignActivity() {
        if (IS_RESTART_APP && IS_SIGN_ACTIVITY) {
            IS_RESTART_APP = false;
            showAdIfTimeout();
        }
        IS_RESTART_APP = false;
    }
}
