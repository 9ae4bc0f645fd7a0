/*
 * Fragment that shows one SceneSdkWebView page whose title and URL come from the arguments
 * "key_tab_name" and "key_tab_url". onCreateView inflates the layout, reads the arguments, then
 * initView sets up and loads the page. After that, changes to the visibility hint and the
 * fragment's onResume and onPause resume or pause the web view. onDestroy destroys it and clears
 * the field, so later callbacks skip it.
 */
package com.quavafen.stepaward.business.web;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.obraren.sceneadsdk.utils.screen.ScreenUtils2;
import com.obraren.sceneadsdk.web.SceneSdkWebView;
import com.obraren.stepaward.business.R;

/**
 * @description 通用页面Fragment
 */
public class CommonWebViewFragment extends BaseFragment {
    View mRootView;
    private String mPageTitle;
    private String mRedirectUrl;
    SceneSdkWebView mSceneSdkWebView;
    /**
     * Set once initView has run; until then the web view field may still be null.
     */
    private boolean mIsInitData;
    /**
     * Stays true only when there are no arguments; otherwise parseArguments replaces it with the
     * URL's withHead flag.
     */
    private boolean mWithPhead = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_common_web, container, false);
        // Must run before initView, which reads the title, URL and withHead flag set here.
        parseArguments();
        initView();
        return mRootView;
    }

    @Override
    public void firstInit() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can change before onCreateView, so both checks keep this from
        // touching a web view that doesn't exist yet.
        if (mIsInitData && mSceneSdkWebView != null) {
            if (isVisibleToUser) {
                mSceneSdkWebView.onResume();
            } else {
                mSceneSdkWebView.onPause();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = findViewById(R.id.fade_status_bar);
        if(view != null && getActivity() != null) {
            ScreenUtils2.setFadeStatusBarHeight(getActivity(),view);
            ScreenUtils2.enableLightStatusBar(getActivity());
        }
    }

    private void initView() {
        mIsInitData = true;
        mSceneSdkWebView = (SceneSdkWebView) mRootView.findViewById(R.id.common_webview);
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText(mPageTitle);
        // The back button is hidden because this page is shown as a tab, not as its own screen.
        mRootView.findViewById(R.id.img_back).setVisibility(View.GONE);
        mSceneSdkWebView.enablePullToRefresh(true);
        mSceneSdkWebView.initWebViewInterface();
        mSceneSdkWebView.loadWebUrl(mRedirectUrl, mWithPhead);
    }

    private void parseArguments() {
        if (getArguments() != null) {
            mPageTitle = getArguments().getString("key_tab_name");
            mRedirectUrl = getArguments().getString("key_tab_url");
            // For example "…/page?withHead=true" gives true, while "withHead=1" or no withHead
            // parameter gives false.
            String withHead = Uri.parse(mRedirectUrl).getQueryParameter("withHead");
            // TextUtils.equals accepts null, so a missing parameter simply compares unequal.
            mWithPhead = TextUtils.equals(withHead, "true");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when the tab is visible, so a hidden tab in a pager stays paused after the
        // activity resumes.
        if (mSceneSdkWebView != null && getUserVisibleHint()) {
            mSceneSdkWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whatever the visibility, since the page should not run while the fragment is
        // paused.
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.destroy();
            // Cleared so that setUserVisibleHint, onResume and onPause do nothing after destroy.
            mSceneSdkWebView = null;
        }
    }

}
