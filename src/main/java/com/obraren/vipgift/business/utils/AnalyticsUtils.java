package com.obraren.vipgift.business.utils;

import android.app.Activity;

import com.obraren.vipgift.business.statistics.EventUploader;

/**
 * 统计上报的组合调用
 */
public class AnalyticsUtils {

    /**
     * 上报淘宝、拼多多、微信的安装情况（查微信要用 Activity）
     */
    public static void statiscisAppInstall(Activity activity) {
        EventUploader.uploadApplicationEvent(AppHelper.isTaobaoInstall(), AppHelper.isPddInstall(), AppHelper.isWeixinInstall(activity));
    }
}
