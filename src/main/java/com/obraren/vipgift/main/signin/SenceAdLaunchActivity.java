/*
 * Forwards a routed request to SceneAdLauncher. It wraps the injected type, and param when
 * present, into one JSON string, launches with it and finishes.
 */
package com.obraren.vipgift.main.signin;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.launch.SceneAdLauncher;
import com.obraren.vipgift.business.activity.BaseActivity;

@Route(path = "/mall_main/SceneADLaunch")
public class SenceAdLaunchActivity extends BaseActivity {

    @Autowired
    protected String type;
    @Autowired
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JSONObject json = new JSONObject();
        json.put("type", type);
        // param must be a JSON object string and is nested as an object. For example, type a with
        // param {"k":1} yields {"type":"a","param":{"k":1}}. A null or empty param leaves the key
        // out, and text that fails to parse throws before launch.
        if (!TextUtils.isEmpty(param)) {
            json.put("param", JSONObject.parseObject(param));
        }

        SceneAdLauncher.launch(getApplicationContext(), json.toString());
        finish();

    }
}
