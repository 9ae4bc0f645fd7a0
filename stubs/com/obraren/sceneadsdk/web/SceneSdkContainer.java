// Stand-in for SceneAdSdk's SceneSdkContainer: the page hosting an SDK web view, which its script drives.
package com.obraren.sceneadsdk.web;

import android.app.Activity;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

public interface SceneSdkContainer {
    void showLoadingDialog();

    void hideLoadingDialog();

    Activity getActivity();

    void showLoadingPage();

    void hideLoadingPage();

    void enablePullToRefresh(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void close();

    void showExitRewardView(AdModuleExcitationBean excitationBean);

    void showRewardView(AdModuleExcitationBean excitationBean);

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void reload();

    void enableReloadWhenLogin(boolean enable);

    void updateTipStatus(int newStatus);
}
