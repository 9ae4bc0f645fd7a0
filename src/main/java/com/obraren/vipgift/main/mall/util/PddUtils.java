/*
 * Static helpers: a deprecated install check that only delegates to AppHelper, and a check of the
 * shop type stored in AppSettings.
 */
package com.obraren.vipgift.main.mall.util;

import android.content.Context;

import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.AppSettings;

public class PddUtils {

    public PddUtils() {
        // Throws so that no instance is ever created.
        throw new IllegalArgumentException("不允许初始化");
    }

    /**
     * 是否安装拼多多
     * {@link AppHelper#isPddInstall()}
     */
    @Deprecated
    public static boolean isPddInstall(Context context) {
        return AppHelper.isPddInstall();
    }



    /**
     * 是否为拼多多版本
     */
    public static boolean isPddVipgift(){
        // True only when the stored shop type equals 1.
        return AppSettings.getInstance().getShopType()== 1;
    }
}
