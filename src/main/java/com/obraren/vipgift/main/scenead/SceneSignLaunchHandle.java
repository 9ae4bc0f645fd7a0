/*
 * Turns a sign-in launch into a JSON launch request for the scene ad SDK. The request has a fixed
 * type and carries the bean's param unchanged when it is present.
 */
package com.obraren.vipgift.main.scenead;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneSignLaunchHandle implements LaunchHandle {
    @Override
    public void jumpPage(Context context, LaunchParamsBean launchParamsBean) {
        final JSONObject object = new JSONObject();
        try {
            object.put("type", "scenesdk_sign");
            // When param is null the key is left out of the JSON entirely.
            if(launchParamsBean.param != null) {
                object.put("param", launchParamsBean.param);
            }
            com.obraren.sceneadsdk.launch.LaunchHelper.launch(context.getApplicationContext(),object.toString());
        } catch (JSONException e) {
            // A JSON error is only logged, and in that case no launch is made.
            e.printStackTrace();
        }
    }
}
