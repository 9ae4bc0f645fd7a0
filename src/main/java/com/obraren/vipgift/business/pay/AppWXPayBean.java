/*
 * Public mutable fields with no validation; every value is a String, timestamp included.
 */
package com.obraren.vipgift.business.pay;

/**
 * 服务端下发的微信支付参数
 */
public class AppWXPayBean {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
