/*
 * Runs a two-step WeChat login for a LoginView. login first sends the openid to checkManyUser;
 * only when the server does not report several users does wechatLogin send the full profile with
 * the stored invite code. A successful login stores the token and user info and posts a login
 * event before the page is told, so the account state changes even if the page has gone. destroy
 * sets isDestroyed and drops the view, and each callback checks the flag before touching the view.
 * fail turns any error into a single loginFail message.
 */
package com.quavafen.stepaward.module.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.event.UserStateEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.api.UserApi;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.presenter.BasePresenter;
import com.quavafen.stepaward.module.invite.InviteCodeStore;
import com.quavafen.stepaward.module.login.view.LoginView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * WeChat login: asks whether the WeChat account holds several users (then the page lets the user
 * pick one), else logs in with the WeChat profile and the invite code found at start, keeps the
 * token and tells the page.
 */
public class LoginPresenter implements BasePresenter {

    private final Context context;
    private final UserApi api;
    private LoginView view;
    private boolean isDestroyed;

    public LoginPresenter(Context context, LoginView view) {
        // The application context is kept so the presenter holds no reference to the page; UserApi
        // still receives the context passed in.
        this.context = context.getApplicationContext();
        this.view = view;
        api = new UserApi(context);
    }

    public void login(String openid, String uid, String icon, String name) {
        org.json.JSONObject body = new org.json.JSONObject();
        try {
            body.put("openid", openid);
            // If putting the openid throws, no request is sent and the view hears nothing.
            api.checkManyUser(body, new NetworkResultHelper<SelectDeviceBean>() {
                @Override
                public void onSuccess(SelectDeviceBean data) {
                    if (isDestroyed) {
                        return;
                    }
                    // A null answer counts as a single user. The openid is copied into the answer
                    // so the device picker has it for the selection.
                    if (data != null && data.getIsMany()) {
                        data.setOpenid(openid);
                        view.exitManyUser(data);
                    } else {
                        wechatLogin(openid, uid, icon, name);
                    }
                }

                @Override
                public void onFail(CommonServerError error) {
                    fail(error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void wechatLogin(String openid, String uid, String icon, String name) {
        org.json.JSONObject body = new org.json.JSONObject();
        try {
            body.put("openid", openid);
            body.put("uid", uid);
            body.put("icon", icon);
            body.put("name", name);
            // A JSON error here still sends the request with the fields put so far.
            body.put("inviteCode", InviteCodeStore.getInviteCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.wechatLogin(body, new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // An answer without a token counts as a failure and shows the default message.
                if (data == null || TextUtils.isEmpty(data.getString("token"))) {
                    fail(null);
                    return;
                }
                // Stored before the isDestroyed check, so a login that finishes after the page
                // closes still takes effect across the app.
                AccountManager.setToken(context, data.getString("token"));
                AccountManager.setUserInfo(data.toJavaObject(UserInfo.class));
                EventBus.getDefault().post(new UserStateEvent(UserStateEvent.WHAT_GET_LOGIN_SUCCESS));
                if (isDestroyed) {
                    return;
                }
                // When the answer carries inviteResult, the page gets that instead of
                // loginSuccess, so exactly one of the two is called.
                LoginResultBean.CheckInviteResponse inviteResult =
                        data.getObject("inviteResult", LoginResultBean.CheckInviteResponse.class);
                if (inviteResult != null) {
                    view.inviteResult(inviteResult);
                } else {
                    view.loginSuccess();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                fail(error);
            }
        });
    }

    private void fail(CommonServerError error) {
        if (!isDestroyed) {
            // A null error and an error with an empty message both give the fixed fallback text.
            view.loginFail(error == null || TextUtils.isEmpty(error.getMsg()) ? "登录失败，请稍后再试" : error.getMsg());
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // Set before the view is dropped. Every callback checks it first, so none of them reaches
        // the null view.
        isDestroyed = true;
        view = null;
    }
}
