/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to the SDK, which calls onReq
 * or onResp, and onResp always closes the activity. When the response type is 19, onDestroy then
 * brings the app to the front, or launches it by package name when it is not running.
 */
package com.obraren.vipgift.business.pay.wxpay;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.obraren.vipgift.base.utils.ActivityUtils2;
import com.obraren.vipgift.business.constants.AppConfig;

/**
 * 微信的回调
 *
 */
public abstract class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    private boolean shouldRelaunchApp = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Any exception during setup or intent handling is caught and closes the activity
			// instead of crashing.
			super.onCreate(savedInstanceState);

			IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.WX_APP_ID, true);
			api.handleIntent(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}



	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// 类型19的回调结束后需要把app拉回前台
		if (resp.getType() == 19) {
			shouldRelaunchApp = true;
		}
		finish();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();

        // 谨慎使用！！！！！
        if (shouldRelaunchApp) {
            if (ActivityUtils2.isRunning(this)) {
            	ActivityUtils2.setTopApp(this);
            } else {
            	ActivityUtils2.launchApp(getApplicationContext(), getPackageName());
            }
		}
    }
}
