/*
 * Carries a payment outcome over EventBus: resultCode holds one of the ResultCode constants and
 * errorMsg the matching message, as filled by PayHelper.postPayResultEvent.
 */
package com.obraren.vipgift.business.pay;

import com.obraren.vipgift.business.message.BaseMessage;

/**
 * 支付结果的事件
 *
 */
public class PayResultEvent extends BaseMessage {

    public interface ResultCode {
        /**
         * 支付成功
         */
        int PAY_SUCCESS = 0;
        /**
         * 支付取消
         */
        int PAY_CANCEL = 1;
        /**
         * 支付失败
         */
        int PAY_FAIL = 2;

        /**
         * 未知
         */
        int PAY_UNKONN = 3;
    }


    /**
     * 支付结果
     */
    public int resultCode;





    /**
     * 错误信息
     */
    public String errorMsg;

    public String prePayId;

}
