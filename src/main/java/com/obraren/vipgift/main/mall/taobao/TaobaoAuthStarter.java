/*
 * Process-wide single instance that runs the Taobao authorization flow through the mall service.
 * On success it refreshes user info from the network.
 */
package com.obraren.vipgift.main.mall.taobao;

import android.content.Context;

import com.obraren.vipgift.business.provider.ServiceLocator;

/**
 * 已登录但还没有淘宝会员运营 id（specialId）的用户，进淘宝前补做一次淘宝授权，成功后刷新用户资料拿到 specialId
 */
public class TaobaoAuthStarter {

    private static TaobaoAuthStarter sInstance;
    private boolean mStarting;

    private TaobaoAuthStarter() {
    }

    public static synchronized TaobaoAuthStarter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TaobaoAuthStarter();
        }
        return sInstance;
    }

    public void start() {
        // Repeat calls are dropped while an authorization is still waiting for its callback.
        if (mStarting) {
            return;
        }
        mStarting = true;
        ServiceLocator.getInstance().getMallService().authorizationTaobao("淘宝授权", isSucAuthorize -> {
            // The flag is cleared in the callback before the result is checked, so a failed
            // authorization also allows a new start.
            mStarting = false;
            if (isSucAuthorize) {
                ServiceLocator.getInstance().getAccountProvider().getUserInfoFromNet();
            }
        });
    }
}
