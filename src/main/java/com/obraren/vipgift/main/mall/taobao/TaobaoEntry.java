/*
 * Single shared instance with no state of its own. Each enterTaobao call forwards again to the
 * mall service's uploadLocalOrderIds.
 */
package com.obraren.vipgift.main.mall.taobao;

import android.content.Context;

import com.obraren.vipgift.business.provider.ServiceLocator;

/**
 * 进入淘宝订单页时，把之前存在本机的淘宝订单号补传给服务器
 */
public class TaobaoEntry {

    private static TaobaoEntry sInstance;

    private TaobaoEntry() {
    }

    /**
     * synchronized makes the lazy creation happen once even when several threads call at the same
     * time.
     */
    public static synchronized TaobaoEntry getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TaobaoEntry();
        }
        return sInstance;
    }

    public void enterTaobao() {
        ServiceLocator.getInstance().getMallService().uploadLocalOrderIds();
    }
}
