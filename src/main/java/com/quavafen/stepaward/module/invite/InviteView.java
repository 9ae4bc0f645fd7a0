/*
 * Callbacks InvitePresenter uses to report back: the invite-code check result, which is null when
 * the request failed, and the fetched invite details.
 */
package com.quavafen.stepaward.module.invite;

import com.quavafen.stepaward.business.activity.BaseView;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.invite.InviteInfoBean;

public interface InviteView extends BaseView {
    void verifyResult(LoginResultBean.CheckInviteResponse response);
    void getInviteInfoResult(InviteInfoBean data);
}
