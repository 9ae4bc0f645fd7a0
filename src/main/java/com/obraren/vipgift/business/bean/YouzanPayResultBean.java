/*
 * Holds four public field-name strings with no behaviour of its own; callers fill them and read
 * them directly.
 */
package com.obraren.vipgift.business.bean;

/**
 * 有赞支付结果页里要识别的字段名
 */
public class YouzanPayResultBean {

    public String payResultKey;
    public String orderIdKey;
    public String weixinPayKey;
    public String weixinPayTitleKey;
}
