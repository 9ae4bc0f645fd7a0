/*
 * Builds POST requests for the step service and hands them to BaseApi.addRequest. The Volley
 * listeners passed in receive the JSON reply or the error. getBusinessId and getStep send an empty
 * JSON object. submitStep sends its text wrapped as {"data":{"stepSecr":text}}.
 */
package com.quavafen.stepaward.module.step.api;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.quavafen.stepaward.business.net.api.BaseApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计步接口
 *
 */
public class StepApi extends BaseApi {

    public StepApi(Context context) {
        super(context);
    }

    /**
     * 获取业务id
     * @param listener
     * @param errListener
     */
    public void getBusinessId(Listener<JSONObject> listener, ErrorListener errListener) {
        // Relative path; addRequest is given it as the prefix with METHOD_POST.
        String prefix = "tool-step-service/api/iosStep/getBusinessId";
        JSONObject json = new JSONObject();
        addRequest(prefix, METHOD_POST, json, listener, errListener);
    }


    /**
     * 获取用户步数
     * @param listener
     * @param errListener
     */
    public void getStep(Listener<JSONObject> listener, ErrorListener errListener) {
        String prefix = "tool-step-service/api/iosStep/getUserStep";
        JSONObject json = new JSONObject();
        addRequest(prefix, METHOD_POST, json, listener, errListener);
    }





    /**
     * 提交步数
     * @param text
     * @param listener
     * @param errListener
     */
    public void submitStep(String text, Listener<JSONObject> listener, ErrorListener errListener) {
        String prefix = "tool-step-service/api/iosStep/androidStep";
        JSONObject json = new JSONObject();
        JSONObject data = new JSONObject();
        // If text is null, org.json's put removes the key instead of storing it, so "data" goes
        // out without "stepSecr".
        try {
            data.put("stepSecr", text);
            json.put("data", data);
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the request is still sent with whatever
            // was built so far.
            e.printStackTrace();
        }
        addRequest(prefix, METHOD_POST, json, listener, errListener);
    }
}
