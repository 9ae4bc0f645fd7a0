/*
 * Placeholder tab that adds no content of its own. It reads its tab name from the arguments in
 * onCreate and reports a page_view analytics event under that name on every resume. Building the
 * view is left to the base class.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.business.fragment.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空 Fragment
 */
public class EmptyFragment extends BaseFragment {

    private String mTabName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives an empty string. With no arguments at all, mTabName stays null,
            // and sensorsAnalyticsPageView sends an empty name instead.
            mTabName = getArguments().getString("key_tab_name", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns whatever the base class builds, since no layout is inflated here.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorsAnalyticsPageView(mTabName);
    }

    /**
     * If put throws, the event is still sent, with an empty object.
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
    public void firstInit() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the host handle back presses.
        return false;
    }
}
