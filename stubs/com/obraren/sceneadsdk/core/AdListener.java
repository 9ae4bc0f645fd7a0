// Stand-in for the maker's ad SDK (SceneAdSdk) listener com.obraren.sceneadsdk.core.AdListener: what an
// ad reports while it loads, shows and plays.
package com.obraren.sceneadsdk.core;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();
}
