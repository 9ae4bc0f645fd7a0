/*
 * Callback that receives a single flag telling whether the account-binding login succeeded.
 */
package com.obraren.vipgift.business.mall;

/**
 * 淘宝授权登录（绑定淘宝账号）的结果回调
 */
public interface AuthorizationLoginCallBack {

    void callBack(boolean isSucAuthorize);
}
