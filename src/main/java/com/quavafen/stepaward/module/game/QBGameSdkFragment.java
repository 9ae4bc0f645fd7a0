/*
 * Wraps a BqGameFragment inside the fr_container view of its own layout and applies the same light
 * status-bar styling as the game screens. firstInit creates the child fragment and adds it through
 * the child fragment manager. setUserVisibleHint passes this page's visibility on to that child.
 * Until firstInit has run there is no child, and the forwarding is skipped.
 */
package com.quavafen.stepaward.module.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.obraren.sceneadsdk.ad.loader.bqgame.BqGameFragment;
import com.obraren.sceneadsdk.utils.screen.ScreenUtils2;

public class QBGameSdkFragment extends BaseFragment {

    /**
     * Null until firstInit runs; setUserVisibleHint relies on that null check.
     */
    private BqGameFragment mBqGameFragment;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void firstInit() {
        mBqGameFragment = BqGameFragment.newInstance();
        // The "bqgame" tag identifies the child in the child fragment manager;
        // commitAllowingStateLoss lets the add go through even after state has been saved, and the
        // add may then be missing after a restore.
        getChildFragmentManager().beginTransaction().add(R.id.fr_container, mBqGameFragment, "bqgame")
                .commitAllowingStateLoss();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qb_wrapper, container, false);
        tryInit();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStausBar();
    }


    /**
     * fade_status_bar is only sized when both it and the activity exist.
     */
    private void initStausBar() {
        // 沉浸式白色状态栏
        View fadeView = findViewById(R.id.fade_status_bar);
        if (fadeView != null && getActivity() != null) {
            ScreenUtils2.setFadeStatusBarHeight(getActivity(), fadeView);
            ScreenUtils2.enableLightStatusBar(getActivity());
        }
    }

    /**
     * The hint can arrive before firstInit has created the child, so forwarding happens only once
     * the child exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mBqGameFragment != null) {
            mBqGameFragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
