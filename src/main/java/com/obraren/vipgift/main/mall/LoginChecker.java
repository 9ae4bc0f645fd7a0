/*
 * Static helpers for the purchase flow: a login check based on the account provider's access
 * token, and a payment-success analytics event.
 */
package com.obraren.vipgift.main.mall;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.main.mall.bean.ShopParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买流程里的登录判断和下单成功统计
 */
public class LoginChecker {

    /**
     * 有 access token 即已登录
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(ServiceLocator.getInstance().getAccountProvider().getAccessToken());
    }

    /**
     * 支付成功埋点
     *
     * @param requestNo 支付单号
     * @param payType   支付方式
     */
    public static void trackPaymentSuccessfullyBuriedUpload(String requestNo, int payType, ShopParams shopParams) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("request_no", requestNo);
            properties.put("pay_type", payType);
            // Without shop params, the event carries only request_no and pay_type.
            if (shopParams != null) {
                properties.put("source_id", shopParams.getId());
                properties.put("source_path", shopParams.getPathId());
            }
            SensorsDataAPI.sharedInstance().track("payment_successfully", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
