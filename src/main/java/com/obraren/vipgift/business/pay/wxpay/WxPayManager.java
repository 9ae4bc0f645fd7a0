/*
 * Holds one shared WeChat Pay callback between sending a payment and receiving its result; the
 * holder class builds the single instance on first getInstance, and each setHandler replaces the
 * earlier callback.
 */
package com.obraren.vipgift.business.pay.wxpay;

/**
 * 微信管理的支付结果回调的入口
 *
 */
public class WxPayManager {


    private WxPayCallback mHandler;

    public static class SingletonHolder{
        private static final WxPayManager INSTANCE = new WxPayManager();
    }

    public static WxPayManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取微信支付的结果回调
     * @return
     */
    public WxPayCallback getHandler() {
        return mHandler;
    }

    /**
     * 设置微信支付结果回调
     * @param handler
     */
    public void setHandler(WxPayCallback handler) {
        mHandler = handler;
    }
}
