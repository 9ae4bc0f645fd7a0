/*
 * Account and wallet requests: user checks, WeChat login, account selection after login, profile,
 * withdrawal page config, withdrawal submission and logout. Every method forwards the caller's
 * JSONObject unchanged as the body of a POST to its own service path through addRequestSimple,
 * inherited from BaseApi. The result goes to a raw NetworkResultHelper, so the shape of each
 * response is left to the caller.
 */
package com.quavafen.stepaward.business.net.api;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

public class UserApi extends BaseApi {
    /**
     * String keys for the phone and WeChat login types; no method in this class reads them.
     */
    public final static String PHONE = "phone";
    public final static String WECHAT = "wechat";
    private Context appContext;

    public UserApi(Context context) {
        super(context);
        // Stores the application context rather than the context passed in.
        appContext = context.getApplicationContext();
    }

    public UserApi(Context context, boolean isUi) {
        super(context, isUi);
    }

    /**
     * Like every method here, it adds no fields of its own; the caller must build the whole
     * request body, and a null object is passed through as is.
     */
    public void checkManyUser(JSONObject object, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/user/checkManyUser", METHOD_POST, object, helper);
    }

    //微信登录
    public void wechatLogin(JSONObject object, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/user/login", METHOD_POST, object, helper);
    }

    //登录后选择账号
    public void selectUser(JSONObject object, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/user/selectUser", METHOD_POST, object, helper);
    }

    //获取用户信息
    public void getUserInfo(JSONObject object, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/my/info", METHOD_POST, object, helper);
    }

    //获取提现界面配置
    public void getWithdrawConfig(JSONObject object, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/userBalance/getUserWithdrawPage", METHOD_POST, object, helper);
    }

    //提交提现申请
    public void withdraw(JSONObject object, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/userCreateWithdraw/CreateWithdraw", METHOD_POST, object, helper);
    }

    //退出登录
    public void logout(JSONObject object, NetworkResultHelper helper) {
        addRequestSimple("tool-step-service/api/logOut", METHOD_POST, object, helper);
    }
}
