/*
 * Callbacks for each stage of a login session, from start to logout.
 */
package com.obraren.vipgift.business.account;

/**
 * 登录回调
 */
public interface LoginListener {
    void onLogin();
    void onLoginFailed();
    void onLoginCancel();
    void onUserInfoUpdate();
    void onLoginStart();
    void onLogout();
}
