/*
 * Acts as a routed trampoline: on creation it hands SceneAdLauncher the request
 * {"type":"scenesdk_sign"} as a string and finishes at once.
 */
package com.obraren.vipgift.main.signin;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sceneadsdk.launch.SceneAdLauncher;
import com.obraren.vipgift.business.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/mall_main/SdkSigninPage")
public class SdkSigninActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject param = new JSONObject();
        try {
            param.put("type","scenesdk_sign");
            SceneAdLauncher.launch(getApplicationContext(),param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when building the request fails, so the activity does not stay open.
        finish();
    }
}
