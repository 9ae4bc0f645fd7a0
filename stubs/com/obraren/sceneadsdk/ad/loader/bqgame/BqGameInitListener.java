// Stand-in for SceneAdSdk's BqGameInitListener: the result of starting the game centre.
package com.obraren.sceneadsdk.ad.loader.bqgame;

public interface BqGameInitListener {
    void onComplete();

    void onFail(String msg);
}
