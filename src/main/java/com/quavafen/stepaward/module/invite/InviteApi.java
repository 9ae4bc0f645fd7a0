/*
 * Wraps two invite endpoints on top of BaseApi. verifyCode posts a caller-built JSON body to the
 * invite-check path, and getInviteInfo requests invite details; both hand the parsed result to the
 * given NetworkResultHelper.
 */
package com.quavafen.stepaward.module.invite;

import android.content.Context;

import com.quavafen.stepaward.business.net.api.BaseApi;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.invite.InviteInfoBean;

import org.json.JSONObject;

public class InviteApi extends BaseApi {
    protected InviteApi(Context context) {
        super(context);
    }

    public void verifyCode(JSONObject object, NetworkResultHelper<LoginResultBean.CheckInviteResponse> helper) {
        addRequestSimple("tool-step-service/api/user/checkInvite", METHOD_POST, object, helper);
    }

    public void getInviteInfo(NetworkResultHelper<InviteInfoBean> helper){
        // Uses the overload that takes no method argument, and passes null as the request body.
        addRequestSimple("currency-service-api/api/common/invitate/info", null, helper);
    }
}
