package com.quavafen.stepaward.module.login.view;

import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.module.login.SelectDeviceBean;

/**
 * What LoginPresenter tells the login page.
 */
public interface LoginView {
    void loginFail(String msg);

    void loginSuccess();

    /**
     * After a new user's login that carried an invite code: the server's verdict on that code.
     */
    void inviteResult(LoginResultBean.CheckInviteResponse response);

    /**
     * The WeChat account has several users: the page lets the user pick one.
     */
    void exitManyUser(SelectDeviceBean deviceBean);
}
