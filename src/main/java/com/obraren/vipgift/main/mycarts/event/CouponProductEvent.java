/*
 * A message about coupon products, with what set to loading (1) or finished (2) and optional data.
 * searchingTime stays 0 unless the three-argument constructor supplies it.
 */
package com.obraren.vipgift.main.mycarts.event;

import com.obraren.vipgift.business.message.BaseMessage;

public class CouponProductEvent extends BaseMessage {
    public static final int WHAT_COUPON_PRODUCT_LOADING = 1;
    public static final int WHAT_COUPON_PRODUCT_FINISH = 2;

    private long searchingTime;

    public CouponProductEvent(int what) {
        super(what);
    }

    public CouponProductEvent(int what, Object data) {
        super(what, data);
    }

    public CouponProductEvent(int what, Object data, long searchingTime) {
        super(what, data);
        this.searchingTime = searchingTime;
    }

    public long getSearchingTime() {
        return searchingTime;
    }
}
