/*
 * Holds an ad slot's position and a weakly referenced cached ad view, so the view can be reused
 * while it is still alive without keeping it from being garbage collected.
 */
package com.obraren.vipgift.main.home.bean;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 广告模块
 */

public class ADModuleBean {
    /** 广告位置，*/
    public String adPosition;

    /** 广告缓存 */
    private WeakReference<View> cacheView;

    /** 获取一个广告对象，bean */
    public static ADModuleBean newADModuleBean(String adPosition) {
        ADModuleBean adModuleBean = new ADModuleBean();
        adModuleBean.adPosition = adPosition;
        return adModuleBean;
    }

    /** 获取缓存的view */
    public View getCacheADView() {
        if (cacheView != null) {
            return cacheView.get();
        }

        return null;
    }

    /** 设置缓存广告view */
    public void setCacheADView(View adView) {
        if (adView == null) {
            // A null view is ignored, so any earlier cached view stays.
            return;
        }

        cacheView = new WeakReference<View>(adView);
    }
}
