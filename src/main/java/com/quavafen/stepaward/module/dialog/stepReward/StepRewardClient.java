/*
 * Builds one StepRewardRequest per client and uses it to report a step reward click for a type,
 * code and coinId. The success and error callbacks are both empty, so the caller gets no result or
 * failure signal.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class StepRewardClient {
    private StepRewardRequest request = null;

    public StepRewardClient (Context context) {
        request = new StepRewardRequest(context);
    }

    public void stepReward(int type, int code, String coinId) {
        request.stepReward(type, code, coinId, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }
}
