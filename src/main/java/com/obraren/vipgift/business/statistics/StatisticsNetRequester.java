/*
 * Sends statistics requests through the inherited Volley request queue and context, naming
 * quAccount as its server. Both methods build a post body with
 * ApiRequestHelper.getPostDataWithPhead and wrap it with getParamJsonObject using the isHttps
 * flag. They then hand the caller's listeners to a new ApiRequest.
 */
package com.obraren.vipgift.business.statistics;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.BaseNetApi;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsNetRequester extends BaseNetApi {

    public StatisticsNetRequester(Context context) {
        super(context);
    }

    @Override
    protected String getServerName() {
        return "quAccount";
    }

    /**
     * Queues the request and returns at once; the result arrives later through listener or
     * errorListener.
     */
    public void doStatisticsFromNet(String actionUrl, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, final boolean isHttps) {
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest request = new ApiRequest(actionUrl,
                ApiRequestHelper.getParamJsonObject(postData, isHttps), listener, errorListener);
        requestQueue.add(request);
    }

    public void doSensorStatisticsFromNet(String actionUrl, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, final boolean isHttps) {
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);

        JSONObject properties = new JSONObject();
        try {
            // Adds an empty properties object to the body. If the put fails, the exception is
            // printed and the request is still sent without it.
            postData.put("properties", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest request = new ApiRequest(actionUrl,
                ApiRequestHelper.getParamJsonObject(postData, isHttps), listener, errorListener);
        requestQueue.add(request);
    }
}
