// Stand-in for SceneAdSdk's BqGame game centre page (a vendor game host, not rebuilt): a page saying it
// stands in.
package com.obraren.sceneadsdk.ad.loader.bqgame;

import com.obraren.sceneadsdk.base.StandInPageFragment;

public class BqGameFragment extends StandInPageFragment {
    public BqGameFragment() {
        super("Game centre");
    }

    public static BqGameFragment newInstance() {
        return new BqGameFragment();
    }
}
