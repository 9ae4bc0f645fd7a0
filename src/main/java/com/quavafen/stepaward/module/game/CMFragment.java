/*
 * Inflates the fragment_cm layout and, once the activity exists, prepares the status bar and
 * starts the BqGame handler. onCreateView calls tryInit before ButterKnife binds the inflated
 * view. onActivityCreated sizes the fade_status_bar placeholder and turns on a light status bar
 * only when both the view and the activity are present. It then initializes BqGameHandler with the
 * application context and logs completion or failure under the "gamelog" tag.
 */
package com.quavafen.stepaward.module.game;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.obraren.sceneadsdk.ad.loader.bqgame.BqGameHandler;
import com.obraren.sceneadsdk.ad.loader.bqgame.BqGameInitListener;
import com.obraren.sceneadsdk.utils.screen.ScreenUtils2;

public class CMFragment extends BaseFragment {


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void firstInit() {
    }


    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the fragment machinery, not the inflater, adds the view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_cm, container, false);
        tryInit();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 沉浸式白色状态栏
        View fadeView = findViewById(R.id.fade_status_bar);
        // Both checks must pass before the status bar is touched; if either is missing, that
        // styling is skipped.
        if (fadeView != null && getActivity() != null) {
            ScreenUtils2.setFadeStatusBarHeight(getActivity(), fadeView);
            ScreenUtils2.enableLightStatusBar(getActivity());
        }
        // Runs on every onActivityCreated call, so handler initialization repeats whenever the
        // fragment's view is created again.
        BqGameHandler.init(getActivity().getApplication(), new BqGameInitListener() {
            @Override
            public void onComplete() {
                Log.d("gamelog", "BqGameHandler  onComplete");

            }

            @Override
            public void onFail(String s) {
                Log.d("gamelog", "BqGameHandler  onFail:"+s);

            }
        });

    }
}
