/*
 * Contract implemented by YouzanActivity, which passes itself to YouzanPresenter: loading state,
 * page loading, setting or clearing the Youzan token, and refreshing the payment-result markers.
 */
package com.obraren.vipgift.main.youzanyun;

import com.youzan.androidsdk.YouzanToken;

public interface YouzanView {

    /**
     * 显示加载动画
     */
    void showLoadingDialog();

    /**
     * 隐藏加载动画
     */
    void hideLoadingDialog();

    /**
     * 加载页面URL
     */
    void loadPageUrl();

    /**
     * 用户登录后同步token
     */
    void syncToken(YouzanToken youzanToken);

    void syncNotToken();

    void updteYouzanPayResultKey();

}
