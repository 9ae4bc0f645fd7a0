/*
 * Wraps an IdiomAnswerFragment as a child in the fl_fragment container and marks it as entered
 * from a tab. onCreateView inflates the shared SDK layout and calls the inherited tryInit, and
 * firstInit builds and adds the child. setUserVisibleHint relays tab visibility to the child once
 * it exists, and onResume logs a page_view event.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.obraren.sceneadsdk.idiom_answer.IdiomAnswerFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成语答题
 */
public class IdiomFragment extends BaseFragment {

    /**
     * Null until firstInit runs, so visibility changes before then are not relayed.
     */
    private IdiomAnswerFragment mIdiomAnswerFragment;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_sdk_web, container, false);
        tryInit();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void firstInit() {
        mIdiomAnswerFragment = IdiomAnswerFragment.newInstance();
        // Set before the transaction so the child already has its entry source when it is
        // attached.
        mIdiomAnswerFragment.setEnterFrom("tab");
        // The IdiomFragment tag lets the child be found in the child FragmentManager. The add
        // still goes through after state is saved, but it is then not kept in that state.
        getChildFragmentManager().beginTransaction().add(R.id.fl_fragment, mIdiomAnswerFragment, "IdiomFragment").commitAllowingStateLoss();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mIdiomAnswerFragment != null) {
            mIdiomAnswerFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorsAnalyticsPageView("成语答题");
    }

    /**
     * A null name becomes empty. A JSONException leaves the object empty, but the event is still
     * sent.
     */
    private void sensorsAnalyticsPageView(String pageName) {
        JSONObject pageViewObj = new JSONObject();
        try {
            pageViewObj.put("page_name", pageName == null ? "" : pageName);
        } catch (JSONException e) {
        }
        AnalyticsTracker.trackEvent("page_view", pageViewObj);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
