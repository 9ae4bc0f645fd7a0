/*
 * Opens a direct ad's landing link after swapping its touch-coordinate macros for the given
 * numbers. Links that start with http open in the common web view under the ad's title. Any other
 * link goes to the general router with the caller's context.
 */
package com.obraren.vipgift.business.ad.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.obraren.vipgift.business.ad.bean.DspInfo;
import com.obraren.vipgift.business.utils.RouteNavigator;

/**
 * 直投广告的点击：落地页地址里的点击坐标宏换成实际坐标后打开
 */
public class AdvertController {

    @SuppressLint("StaticFieldLeak")
    private static volatile AdvertController sInstance;

    /**
     * Lazily created with double-checked locking; the context argument is not used.
     */
    public static AdvertController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdvertController.class) {
                if (sInstance == null) {
                    sInstance = new AdvertController();
                }
            }
        }
        return sInstance;
    }

    /**
     * @param x1 按下时的横坐标，y1 纵坐标；x2/y2 为抬起时的坐标
     */
    public void performClick(Context context, DspInfo dspInfo, int x1, int y1, int x2, int y2) {
        // dspInfo must not be null; an empty or null link returns without navigating.
        String link = dspInfo.getLink();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // For example, with x1=10, y1=20, x2=12, y2=22, __DOWN_X__ becomes 10 and __UP_Y__ becomes
        // 22; each replace call changes every occurrence of its macro.
        link = link.replace("__DOWN_X__", String.valueOf(x1)).replace("__DOWN_Y__", String.valueOf(y1))
                .replace("__UP_X__", String.valueOf(x2)).replace("__UP_Y__", String.valueOf(y2));
        // A plain prefix test, so both http and https links take the web-view branch.
        if (link.startsWith("http")) {
            RouteNavigator.navigationCommonWebview(link, dspInfo.getTitle());
        } else {
            RouteNavigator.navigation(link, context);
        }
    }
}
