// Stand-in for SceneAdSdk's news page (not rebuilt): a page saying it stands in.
package com.obraren.sceneadsdk.news.home.fragment;

import com.obraren.sceneadsdk.base.StandInPageFragment;

public class NewsHomeFragment extends StandInPageFragment {
    private boolean exchangeBtnVisible = true;

    public NewsHomeFragment() {
        super("News");
    }

    public void setExchangeBtnVisible(boolean visible) {
        this.exchangeBtnVisible = visible;
    }
}
