package com.quavafen.stepaward.module.sign;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad SDK's launch description of its sign-in reward dialog.
 */
public class SignDialogParamsBuilder {

    public static String build(SignDialogRewardResData data, String appName) {
        JSONObject launch = new JSONObject();
        try {
            JSONObject param = new JSONObject();
            param.put("title", appName);
            param.put("coin", data.getSignInAwardCoin());
            param.put("signCount", data.getSignCount());
            launch.put("type", "signDialog");
            launch.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return launch.toString();
    }
}
