// Stand-in for SceneAdSdk's SimpleAdListener: an AdListener whose callbacks do nothing until overridden.
package com.obraren.sceneadsdk.ad.listener;

import com.obraren.sceneadsdk.core.AdListener;

/**
 * Every AdListener callback is a no-op, so subclasses override only those they need.
 */
public class SimpleAdListener implements AdListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdShowFailed() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoFinish() {
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onRewardFinish() {
    }
}
