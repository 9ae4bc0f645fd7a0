/*
 * Reports the device IMEI and install channel to the server. The body is nested as {"data":
 * {"imei": imei, "url": channel}}, so the channel goes under the key "url", and it is sent by POST
 * through addRequest, inherited from BaseApi.
 */
package com.quavafen.stepaward.business.net.api;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InitApi extends BaseApi {

    public InitApi(Context context) {
        super(context);
    }

    public InitApi(Context context, boolean isUi) {
        super(context, isUi);
    }

    /**
     * 上报用户 imei 和来源
     */
    public void initUserImeiAndChannel(String imei, String channel, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        try {
            JSONObject params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("imei", imei);
            data.put("url", channel);
            params.put("data", data);
            addRequest("tool-step-service/api/index", METHOD_POST, params, successListener, errorListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
