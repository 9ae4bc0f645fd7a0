/*
 * Sends a step reward click as a POST through BaseApi.addRequest to the clickCoin path, with type,
 * code and coinId wrapped in a "data" object, e.g. {"data":{"type":1,"code":2,"coinId":"a"}}.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.stepaward.business.net.api.BaseApi;

import org.json.JSONException;
import org.json.JSONObject;

public class StepRewardRequest extends BaseApi {
    protected StepRewardRequest(Context context) {
        super(context);
    }

    public void stepReward(int type, int code, String coinId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("code", code);
            // With org.json, putting a null coinId leaves the key out of the data object.
            json.put("coinId", coinId);

            JSONObject param = new JSONObject();
            param.put("data", json);
            addRequest("tool-step-service/api/clickCoin",
                    METHOD_POST,
                    param,
                    listener,
                    errorListener);
        } catch (JSONException e) {
            // If building the JSON fails, only the stack trace is printed; no request is queued
            // and neither listener is called.
            e.printStackTrace();
        }
    }
}
