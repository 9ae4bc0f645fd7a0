/*
 * Eagerly created singleton that handles clicks by delegating to AdvertController. The context
 * passed to getInstance is ignored.
 */
package com.obraren.vipgift.business.ad.sdk;

import android.content.Context;

import com.obraren.vipgift.business.ad.bean.DspInfo;
import com.obraren.vipgift.business.ad.controller.AdvertController;

/**
 * SDK 广告的点击。本构建没有广告 SDK，按直投广告打开落地页（没有点击坐标）
 */
public class SdkAdvertController {

    private static final SdkAdvertController sInstance = new SdkAdvertController();

    public static SdkAdvertController getInstance(Context context) {
        return sInstance;
    }

    public void performClick(Context context, DspInfo dspInfo) {
        // -999 fills all four coordinates, so any coordinate macros in the link become -999.
        AdvertController.getInstance(context).performClick(context, dspInfo, -999, -999, -999, -999);
    }
}
