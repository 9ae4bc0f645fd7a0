/*
 * Callback that receives a single flag telling whether authorization succeeded.
 */
package com.obraren.vipgift.business.mall;

/**
 * 淘宝授权的结果回调
 */
public interface AuthorizationCallBack {

    void callBack(boolean isSucAuthorize);
}
