/*
 * Receives the result of a login flow as either success or failure, with no details passed.
 */
package com.obraren.vipgift.business.account.other;

/**
 * 登录结果回调：已登录或登录成功时 onLoginSuccess，登录失败或取消时 onLoginFailed。
 */
public interface LoginCallback {

    void onLoginSuccess();

    void onLoginFailed();
}
