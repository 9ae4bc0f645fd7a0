/*
 * Hosts a ClassifyFragment as a child inside the fl_fragment container of the inflated layout and
 * passes tab visibility down to it. onCreateView inflates the layout and calls the inherited
 * tryInit, firstInit creates and adds the child, and onResume logs a page_view analytics event
 * each time the tab resumes.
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
import com.obraren.vipgift.main.classify.ClassifyFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页
 */
public class ClassifyWrapperFragment extends BaseFragment {

    /**
     * Stays null until firstInit runs, so setUserVisibleHint checks it before relaying visibility.
     */
    private ClassifyFragment mClassifyFragment;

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
        mClassifyFragment = new ClassifyFragment();
        // commitAllowingStateLoss lets the add go through even after the host's state has been
        // saved, but then the transaction is not kept in that saved state.
        getChildFragmentManager().beginTransaction().add(R.id.fl_fragment, mClassifyFragment, "classifyFragment").commitAllowingStateLoss();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mClassifyFragment != null) {
            mClassifyFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorsAnalyticsPageView("商城假页面");
    }

    /**
     * Puts the name under page_name, using an empty string for null, and sends the event even if
     * put throws, in which case the object goes out empty.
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
        // Returning false leaves back handling to the host.
        return false;
    }
}
