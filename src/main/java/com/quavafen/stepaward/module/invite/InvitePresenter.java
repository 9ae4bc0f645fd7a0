/*
 * Drives the invite screen. verify sends an invite code to be checked. getInviteInfo first
 * refreshes the stored user info, then fetches invite details, and the invite request goes out
 * whether or not the user-info call succeeds. Every callback that touches the view first checks
 * isDestroyed, which destroy sets, so responses that arrive after the screen closes are dropped.
 */
package com.quavafen.stepaward.module.invite;

import android.content.Context;

import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.presenter.BasePresenter2;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.api.UserApi;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.invite.InviteInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitePresenter extends BasePresenter2<InviteView> {
    private InviteApi inviteApi;
    private InviteView view;

    public InvitePresenter(Context context, InviteView view) {
        super(context, view);
        inviteApi = new InviteApi(context);
        this.view = view;
    }

    public void verify(String inviteCode){
        JSONObject object = new JSONObject();

        try {
            // The request body nests the code under a data key: code "AB12" becomes
            // {"data":{"inviteCode":"AB12"}}.
            object.put("inviteCode", inviteCode);

            JSONObject data = new JSONObject();
            data.put("data", object);

            inviteApi.verifyCode(data, new NetworkResultHelper<LoginResultBean.CheckInviteResponse>() {
                @Override
                public void onSuccess(LoginResultBean.CheckInviteResponse data) {
                    if (!isDestroyed) {
                        view.verifyResult(data);
                    }
                }

                @Override
                public void onFail(CommonServerError error) {
                    if (!isDestroyed) {
                        // A failed check is reported as a null response, so verifyResult
                        // implementations must accept null.
                        view.verifyResult(null);
                    }
                }
            });
        } catch (JSONException e) {
            // On a JSON error no request is sent, and the view gets no callback at all.
            e.printStackTrace();
        }


    }

    public void getInviteInfo(){
        UserApi userApi = new UserApi(mContext);
        userApi.getUserInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // Stores the fresh user info in AccountManager, then continues to the invite
                // details.
                AccountManager.setUserInfo(data);
                loadInviteInfo();
            }
            @Override
            public void onFail(CommonServerError error) {
                loadInviteInfo();
            }
        });
    }

    private void loadInviteInfo() {
        inviteApi.getInviteInfo(new NetworkResultHelper<InviteInfoBean>() {
            @Override
            public void onSuccess(InviteInfoBean data) {
                if (!isDestroyed) {
                    view.getInviteInfoResult(data);
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (!isDestroyed) {
                    // A failure shows the generic error state instead of calling
                    // getInviteInfoResult with null.
                    view.showError();
                }
            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Only this flag changes here; pause and resume do nothing.
        isDestroyed = true;
    }

    @Override
    public void resume() {

    }
}
