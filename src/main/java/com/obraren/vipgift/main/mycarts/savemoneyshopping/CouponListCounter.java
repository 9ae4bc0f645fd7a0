package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.app.Application;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.utils.preference.UnreadPreference;
import com.obraren.vipgift.main.mycarts.unread.UnreadCountCallback;
import com.obraren.vipgift.main.mycarts.utils.SourceIdUtils;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the cart coupons about to expire that the user has not seen yet (not in the set the
 * coming-expired page stored when last shown).
 */
public class CouponListCounter {

    private final Application mApplication;
    private final UnreadCountCallback mCallback;

    public CouponListCounter(Application application, UnreadCountCallback callback) {
        mApplication = application;
        mCallback = callback;
    }

    /**
     * Only a Taobao-authorised user has cart coupons; the result goes to the callback when there
     * is one.
     */
    public void getCouponListCount() {
        if (!ServiceLocator.getInstance().getMallService().isTaobaoAutho()) {
            return;
        }
        try {
            new CartCouponApi(mApplication).getCartCouponList(1, 1, UnreadCountPresenter.PAGE_SIZE, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Set<String> all = SourceIdUtils.getSourceIdsForSet(response);
                    Set<String> unread = new HashSet<>(all);
                    unread.removeAll(UnreadPreference.getInstance().getMoneyComingExpiredUnreadCount());
                    if (mCallback != null) {
                        mCallback.showUnreadCount(all, unread.size());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
