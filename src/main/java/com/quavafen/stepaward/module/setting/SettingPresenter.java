/*
 * Sends the WeChat unbind request for a LogoutView. logOut posts an empty JSON body through
 * UserApi. On success it clears the stored token and posts UserStateEvent(4) on EventBus before
 * telling the view. destroy sets a flag and drops the view, and both callbacks check that flag
 * before they touch the view.
 */
package com.quavafen.stepaward.module.setting;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.application.StepGiftApplication;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.event.UserStateEvent;
import com.quavafen.stepaward.business.presenter.BasePresenter;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.api.UserApi;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SettingPresenter implements BasePresenter {

    private LogoutView view;
    private boolean isDestroyed;
    private UserApi api;
    public SettingPresenter(Context context,LogoutView view) {
        this.view = view;
        api = new UserApi(context);
    }

    @Override
    public void destroy() {
        isDestroyed = true;
        view = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public void logOut() {
        api.logout(new JSONObject(), new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Clearing the token and posting the event also happen after destroy, so the
                // account state changes whether or not the screen is still open.
                AccountManager.setToken(StepGiftApplication.getContext(),"");
                EventBus.getDefault().post(new UserStateEvent(4));
                if (!isDestroyed) {
                    view.logoutSuccess();
                }
            }

            @Override
            public void onFail(CommonServerError e) {
                if (!isDestroyed) {
                    // A blank server message falls back to a fixed failure text, so the toast is
                    // never empty.
                    view.logoutFail(TextUtils.isEmpty(e.getMsg())?"取消绑定失败，请稍后再试":e.getMsg());
                }
            }
        });
    }
}
