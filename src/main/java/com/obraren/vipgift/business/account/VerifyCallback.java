/*
 * Reports the outcome of a verification: success, or failure with a message.
 */
package com.obraren.vipgift.business.account;

/**
 * 表情（实人）验证结果回调
 */
public interface VerifyCallback {

    void onVerifySuccess();

    void onVerifyFailed(String message);
}
