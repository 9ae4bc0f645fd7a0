package com.obraren.vipgift.business.ad;

import android.content.Context;

import com.obraren.vipgift.business.ad.bean.DspInfo;
import com.obraren.vipgift.business.statistics.StatisticsManager;

/**
 * 信息流广告的曝光上报
 */
public class AdManager {

    /**
     * 每条广告只上报一次曝光：向 showmodel 里带请求头的地址上报
     */
    public static void expoSureStatics(Context context, DspInfo dspInfo) {
        if (dspInfo == null || dspInfo.isAdShow()) {
            return;
        }
        dspInfo.setAdShow(true);
        if (dspInfo.getShowmodel() == null) {
            return;
        }
        for (DspInfo.StatisticsModel model : dspInfo.getShowmodel()) {
            if (model.getWithphead() == 1 && model.getUrl() != null) {
                StatisticsManager.getInstance(context.getApplicationContext()).doDspStatistics(model.getUrl());
            }
        }
    }
}
