package com.quavafen.stepaward.module.main.view;

/**
 * The launch screen as StartupPresenter drives it.
 */
public interface LaunchView {
    void hideLaunchView();
}
