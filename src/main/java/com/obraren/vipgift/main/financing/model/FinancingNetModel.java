/*
 * Sends the financing tab's title-bar icon request: the URL and post data come from
 * ApiRequestHelper, the post data gets a fixed tab id, and the resulting ApiRequest is added to
 * the inherited request queue with the caller's success and error listeners.
 */
package com.obraren.vipgift.main.financing.model;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.BaseNetApi;

import org.json.JSONObject;

/**
 * 理财功能请求
 */

public class FinancingNetModel extends BaseNetApi {

    public FinancingNetModel(Context context) {
        super(context);
    }

    @Override
    protected String getServerName() {
        // Passed to ApiRequestHelper.getUrl as the server name when the request URL is built.
        return "quMall";
    }


    //获取理财tag右上角图标
    public void getTitleBarIconFromNet( Response.Listener<JSONObject> onResponseListener, Response.ErrorListener onErrorResponseListener, boolean isPost) throws Exception {
        String requestUrl = ApiRequestHelper.getUrl(30001,getServerName(), isPost);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        postData.put("tabId", 2000);
        requestQueue.add(new ApiRequest(requestUrl,
                ApiRequestHelper.getParamJsonObject(postData,isPost),
                onResponseListener, onErrorResponseListener));
    }

}
