package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.BaseNetApi;

import org.json.JSONObject;

/**
 * The save-money cart's coupons: the coupons found for the products of the user's Taobao cart.
 */
class CartCouponApi extends BaseNetApi {

    static final int FUNID_CART_COUPON_LIST = 30620;

    CartCouponApi(Context context) {
        super(context);
    }

    /**
     * type: 0 all, 1 about to expire, 2 expired.
     */
    void getCartCouponList(int type, int pageNum, int pageSize, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(FUNID_CART_COUPON_LIST, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("type", type);
        obj.put("pageNum", pageNum);
        obj.put("pageSize", pageSize);
        requestQueue.add(new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener));
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
