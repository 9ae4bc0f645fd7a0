/*
 * Static helpers that report whether the AlibcLogin session is logged in and whether AppHelper
 * sees Taobao installed, and that open the Taobao order page through the mall service.
 */
package com.obraren.vipgift.main.mall;

import android.app.Activity;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.utils.AppHelper;

/**
 * 淘宝交易相关的判断和跳转
 */
public class TaobaoTradeHelper {

    /**
     * 是否已做淘宝授权（百川登录）
     */
    public static boolean isTaobaoAutho() {
        // Delegates to the overload so the null check lives in one place.
        return isTaobaoAutho(AlibcLogin.getInstance());
    }

    public static boolean isTaobaoAutho(AlibcLogin alibcLogin) {
        // A null login object counts as not authorized, and isLogin is not called.
        return alibcLogin != null && alibcLogin.isLogin();
    }

    /**
     * 没装淘宝时不再往下走购买流程（调用方拦下这次跳转）
     *
     * @return true 表示没装淘宝
     */
    public static boolean checkIsNoInstallTaoBaoForJumpToPullNew() {
        // Returns true when Taobao is not installed, inverting AppHelper.isTaobaoInstall().
        return !AppHelper.isTaobaoInstall();
    }

    /**
     * 打开淘宝"我的订单"
     */
    public static void goTaobaoOrderPage(Activity activity) {
        // Passes null for the last three arguments.
        ServiceLocator.getInstance().getMallService().goTaobaoOrderPage(activity, null, null, null);
    }
}
