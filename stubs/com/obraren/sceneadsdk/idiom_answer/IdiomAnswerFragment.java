// Stand-in for SceneAdSdk's idiom quiz page (not rebuilt): a page saying it stands in.
package com.obraren.sceneadsdk.idiom_answer;

import com.obraren.sceneadsdk.base.StandInPageFragment;

public class IdiomAnswerFragment extends StandInPageFragment {
    private String enterFrom;

    public IdiomAnswerFragment() {
        super("Idiom quiz");
    }

    public static IdiomAnswerFragment newInstance() {
        return new IdiomAnswerFragment();
    }

    public void setEnterFrom(String enterFrom) {
        this.enterFrom = enterFrom;
    }
}
