/*
 * Holder for the callback interface, whose result pairs an integer result code with a message
 * string.
 */
package com.obraren.vipgift.business.pay;

import android.util.Pair;

/**
 * 支付宝支付的回调
 */
public class AliPayCallbacks {

    /**
     * 收到 PayHelper 转换后的（ResultCode, 提示语）
     */
    public interface ResultCallback {
        void resultCallBack(Pair<Integer, String> result);
    }
}
