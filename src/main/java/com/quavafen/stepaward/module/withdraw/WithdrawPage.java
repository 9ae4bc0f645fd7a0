package com.quavafen.stepaward.module.withdraw;

import com.obraren.sceneadsdk.web.SceneSdkContainer;

/**
 * A withdraw web page's host: what WithDrawWebInterface's JS calls ask of it beyond the SDK
 * container's own calls.
 */
public interface WithdrawPage extends SceneSdkContainer {

    void login();

    void gotoSuccessPage(int amount, String orderNo, long time);

    /**
     * The finished withdrawal as JSON text ({amount, orderNo, time}), or null on pages without one.
     */
    String getWithdrawSuccessParams();

    void callPhone(String phoneNum);

    void gotoSignPage();
}
