/*
 * Contract for a screen that receives the unbind outcome from the presenter.
 */
package com.quavafen.stepaward.module.setting;

public interface LogoutView {
    void logoutFail(String msg);
    void logoutSuccess();
}
