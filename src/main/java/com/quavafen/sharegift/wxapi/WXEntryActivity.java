/*
 * Receives WeChat SDK callbacks delivered to this activity. onCreate builds an IWXAPI with the
 * configured app id and passes it the launching intent, and the SDK then calls onReq or onResp on
 * this instance. Only a response of the launch-mini-program type does anything beyond logging: it
 * clears the LaunchActivity flag, launches the app by package name and closes this activity.
 */
package com.quavafen.sharegift.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.quavafen.stepaward.base.toast.AppInfo;
import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.business.product.ProductConfig;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    private boolean debug;

    public WXEntryActivity() {
        // Read once per instance, so later changes to DebugConfig do not affect this activity's
        // logging.
        debug = DebugConfig.isDebug();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (debug) Log.i("leek", "onCreate");
        IWXAPI api = WXAPIFactory.createWXAPI(this, ProductConfig.WX_APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (debug) Log.i("leek", "onReq : " + baseReq.getType());
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (debug) Log.i("leek", "onResp : " + baseResp.getType());
        int type = baseResp.getType();
        if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            if (debug) Log.i("leek", "小程序要求跳转回app");
            LaunchActivity.isLaunchMainPage = false;
            AppInfo.launchApp(getApplicationContext(), getPackageName());
            // Closes this callback screen so it does not stay on top of the app that was just
            // launched.
            finish();
        }
    }
}
