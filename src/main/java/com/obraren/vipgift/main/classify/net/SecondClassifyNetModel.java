/*
 * Requests the products of one recommend slot within a category, paged by pageNum and pageSize.
 * The body starts from the common parameters built from the context and gets four fields added. It
 * is then queued on the inherited request queue, and the response or error goes straight to the
 * caller's Volley listeners.
 */
package com.obraren.vipgift.main.classify.net;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.BaseNetApi;

import org.json.JSONObject;

/**
 * 二级分类的推荐商品（按推荐位 recommendId 取分类下的商品）
 */
public class SecondClassifyNetModel extends BaseNetApi {

    public SecondClassifyNetModel(Context context) {
        super(context);
    }

    /**
     * Server name passed with the request id to ApiRequestHelper.getUrl when the URL is built.
     */
    @Override
    protected String getServerName() {
        return "quMall";
    }

    /**
     * Exceptions thrown while the body is built propagate to the caller, and in that case nothing
     * is queued.
     */
    public void getSecondClassifyRecommendId(int pageNum, int pageSize, int categoryId, String recommendId,
                                             Listener<JSONObject> listener, ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30329, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("pageNum", pageNum);
        obj.put("pageSize", pageSize);
        obj.put("categoryId", categoryId);
        obj.put("recommendId", recommendId);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }
}
