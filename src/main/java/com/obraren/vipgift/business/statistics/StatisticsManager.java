package com.obraren.vipgift.business.statistics;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.utils.LogUtils2;

/**
 * 向广告与埋点服务给出的地址上报（带公共请求头），上报结果不影响页面
 */
public class StatisticsManager {

    @SuppressLint("StaticFieldLeak")
    private static volatile StatisticsManager sInstance;

    private final StatisticsNetRequester mRequester;

    private StatisticsManager(Context context) {
        mRequester = new StatisticsNetRequester(context.getApplicationContext());
    }

    public static StatisticsManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsManager.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 广告（DSP）的曝光与点击上报
     */
    public void doDspStatistics(String url) {
        mRequester.doStatisticsFromNet(url, response -> {
        }, error -> LogUtils2.i("report failed: " + url), DebugConfig.isDebug());
    }

    /**
     * 神策地址的上报
     */
    public void doSensorStatistics(String url) {
        mRequester.doSensorStatisticsFromNet(url, response -> {
        }, error -> LogUtils2.i("report failed: " + url), DebugConfig.isDebug());
    }
}
