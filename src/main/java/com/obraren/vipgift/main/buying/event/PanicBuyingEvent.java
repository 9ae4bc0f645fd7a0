/*
 * Defines the message codes 1 to 10 for panic-buying events and a BaseMessage subclass that
 * carries one of them, optionally with a payload object. The constructors only forward the code
 * and payload to BaseMessage, and nothing here checks that a code is one of the constants. The two
 * nested beans are plain mutable holders with getters and setters. One ties a product and a remind
 * value to a fragment id, and the other ties a time string to a fragment id.
 */
package com.obraren.vipgift.main.buying.event;

import com.obraren.vipgift.business.message.BaseMessage;

public class PanicBuyingEvent extends BaseMessage {
    /**
     * 1 --- 秒杀时间改变了
     */
    public static final int BUYING_CHANGE_TIME_EVENT = 1;

    /**
     * 2 --- 秒杀提醒
     */
    public static final int BUYING_PAGE_REMIND_EVENT = 2;

    /**
     * 3 --- 各个Fragment调用的刷新
     */
    public static final  int BUYING_PAGE_REFRESH_EVENT = 3;

    /**
     * 4 --- 各个Fragment加载更多开始请求网络
     */
    public static final  int BUYING_PAGE_LOAD_MORE_START_EVENT = 4;

    /**
     * 5 --- 各个Fragment加载更多网络请求成功
     */
    public static final  int BUYING_PAGE_LOAD_MORE_SUCCESS_EVENT = 5;

    /**
     * 6 --- 各个Fragment加载更多全部加载完成
     */
    public static final  int BUYING_PAGE_LOAD_MORE_NO_DATA_EVENT = 6;

    /**
     * 7 --- 各个Fragment加载更多请求返回错误
     */
    public static final  int BUYING_PAGE_LOAD_MORE_ERROR_EVENT = 7;

    /**
     * 8 --- 秒杀列表当前商品提醒状态刷新
     */
    public static final  int BUYING_PAGE_PRODUCT_REMIND_STATUS_REFRESH_EVENT = 8;

    /**
     * 9 --- 秒提醒列表界面刷新
     */
    public static final  int BUYING_PAGE_PRODUCT_REMIND_LIST_REFRESH_EVENT = 9;

    /**
     * 10 --- 每个界面初始化完毕之后，进行刷新
     */
    public static final  int BUYING_PAGE_INIT_REFRESH_EVENT = 10;


    /**
     * With no arguments the message code is left to BaseMessage's default. The other constructors
     * pass the code straight to the superclass, and the third also passes a payload such as one of
     * the beans below.
     */
    public PanicBuyingEvent() { }
    public PanicBuyingEvent(int messageCode) {
        super(messageCode);
    }

    public PanicBuyingEvent(int messageCode, Object _object) {
        super(messageCode, _object);
    }

    public static class BuyingRemindEventBean {
        int fragmentId;
        long productId;
        int remind;

        /**
         * Parameter order is productId, fragmentId, remind, which differs from the field order, so
         * callers must pass the long product id first.
         */
        public BuyingRemindEventBean(long productId, int fragmentId, int remind) {
            this.productId = productId;
            this.fragmentId = fragmentId;
            this.remind = remind;
        }


        public int getRemind() {
            return remind;
        }

        public void setRemind(int remind) {
            this.remind = remind;
        }

        public int getFragmentId() {
            return fragmentId;
        }

        public void setFragmentId(int fragmentId) {
            this.fragmentId = fragmentId;
        }

        public long getProductId() {
            return productId;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }
    }

    /**
     * The time is kept exactly as given, as a String, with no parsing or format check here.
     */
    public static class BuyingEventBean {
        int fragmentId;
        String time;
        public BuyingEventBean(int fragmentId, String time) {
            this.fragmentId = fragmentId;
            this.time = time;
        }

        public int getFragmentId() {
            return fragmentId;
        }

        public void setFragmentId(int fragmentId) {
            this.fragmentId = fragmentId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
