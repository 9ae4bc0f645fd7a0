/*
 * Sends feed-ad impression reports at most once per ad object. The static report method checks and
 * sets the ad's adShow flag before it walks the show URLs, and it hands each qualifying URL to the
 * statistics manager. The lazily built singleton keeps only the application context.
 */
package com.obraren.vipgift.business.ad;

import android.content.Context;

import com.obraren.vipgift.business.ad.bean.DspInfo;
import com.obraren.vipgift.business.statistics.StatisticsManager;

/**
 * 信息流广告的曝光上报
 */
public class AdManager {

    private static volatile AdManager sInstance;

    private final Context mContext;

    private AdManager(Context context) {
        // Keeps the application context rather than the caller's, so the process-wide instance
        // does not hold an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field; the context from the first call is the one
     * kept, and later arguments are ignored.
     */
    public static AdManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdManager.class) {
                if (sInstance == null) {
                    sInstance = new AdManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 每条广告只上报一次曝光：向 showmodel 里带请求头的地址上报
     */
    public static void expoSureStatics(Context context, DspInfo dspInfo) {
        if (dspInfo == null || dspInfo.isAdShow()) {
            return;
        }
        // The flag is set before the URL list is checked, so an ad with no show URLs is still
        // marked, and a later call returns at once.
        dspInfo.setAdShow(true);
        if (dspInfo.getShowmodel() == null) {
            return;
        }
        for (DspInfo.StatisticsModel model : dspInfo.getShowmodel()) {
            // For example, entries with withphead 0 or 2, or with a null url, are skipped.
            if (model.getWithphead() == 1 && model.getUrl() != null) {
                StatisticsManager.getInstance(context.getApplicationContext()).doDspStatistics(model.getUrl());
            }
        }
    }
}
