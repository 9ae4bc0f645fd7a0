/*
 * Gives empty bodies for all six LoginListener callbacks, so a subclass overrides only the events
 * it needs. Because the class is abstract, it has to be subclassed.
 */
package com.obraren.vipgift.business.account;

public abstract class LoginListenerAdapter implements LoginListener {
    @Override
    public void onLogin() {
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onUserInfoUpdate() {
    }

    @Override
    public void onLoginStart() {
    }

    @Override
    public void onLogout() {
    }
}
