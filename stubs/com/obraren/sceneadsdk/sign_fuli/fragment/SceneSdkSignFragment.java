// Stand-in for SceneAdSdk's sign-in welfare page (not rebuilt): a page saying it stands in.
package com.obraren.sceneadsdk.sign_fuli.fragment;

import com.obraren.sceneadsdk.base.StandInPageFragment;

public class SceneSdkSignFragment extends StandInPageFragment {
    private String startFrom;

    public SceneSdkSignFragment() {
        super("Sign-in welfare");
    }

    public static SceneSdkSignFragment newInstance() {
        return new SceneSdkSignFragment();
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }
}
