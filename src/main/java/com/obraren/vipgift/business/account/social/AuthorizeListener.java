package com.obraren.vipgift.business.account.social;

/**
 * 第三方授权结果回调
 */
public interface AuthorizeListener {

    /**
     * accountInfo is null when an authorization was removed rather than granted.
     */
    void onComplete(AccountInfo accountInfo);

    void onError(String message);

    void onCancel();
}
