/*
 * Receives a payment result pair of a ResultCode value and a message.
 */
package com.obraren.vipgift.business.pay.wxpay;

import android.util.Pair;

public interface WxPayCallback {
    void resultCallBack(Pair<Integer, String> result);
}
