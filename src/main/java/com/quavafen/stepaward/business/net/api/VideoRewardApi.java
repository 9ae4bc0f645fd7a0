/*
 * Claims a coin reward after a video. It sends {"data": {"code", "coinId", "type"}} by POST to the
 * clickCoin path through addRequest, inherited from BaseApi, and hands the JSON response or error
 * to the given listeners.
 */
package com.quavafen.stepaward.business.net.api;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoRewardApi extends BaseApi {

    public VideoRewardApi(Context context) {
        super(context);
    }

    public VideoRewardApi(Context context, boolean isUi) {
        super(context, isUi);
    }

    /**
     * 获取视频金币奖励
     */
    public void requestVideoReward(int code, int coinId, int type, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        try {
            JSONObject data = new JSONObject();
            data.put("code", code);
            data.put("coinId", coinId);
            data.put("type", type);

            JSONObject params = new JSONObject();
            params.put("data", data);
            addRequest("tool-step-service/api/clickCoin", METHOD_POST, params, successListener, errorListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
