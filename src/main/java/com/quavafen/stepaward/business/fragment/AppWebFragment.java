/*
 * Hosts one app web page in a WebView that fills the whole fragment, and passes what the page's
 * script asks for on to the rest of the app. The page calls the JavascriptInterface methods
 * through the bridge object, and each call becomes an EventBus event for any subscriber. The order
 * is newInstance, which stores the URL in the arguments, then onCreateView, which builds and loads
 * the WebView, then refresh, which reloads it, and onDestroyView, which destroys it and clears
 * mWebView. Later callbacks check mWebView before they use it.
 */
package com.quavafen.stepaward.business.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.stepaward.business.event.AppWebPageHeightEvent;
import com.quavafen.stepaward.business.event.DialogEvent;
import com.quavafen.stepaward.business.event.StepTypeEvent;
import com.quavafen.stepaward.business.web2.notifier.WebNotifier;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web page of the app inside another page. Through the "AppWeb" bridge the page tells its content
 * height, opens reward dialogs and sets the step source; it hears "onLaunchFinish()" once the app's
 * launch is over.
 */
public class AppWebFragment extends Fragment {

    private static final String KEY_URL = "key_url";
    private static final String KEY_SHOW_TITLE = "key_show_title";

    private WebView mWebView;
    /**
     * Runs each time a page finishes loading, so it fires for the first load and again after every
     * refresh or in-page navigation.
     */
    private Runnable mOnRefreshCompleteListener;

    public static AppWebFragment newInstance(String url, boolean showTitle) {
        AppWebFragment fragment = new AppWebFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        args.putBoolean(KEY_SHOW_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnRefreshCompleteListener(Runnable listener) {
        mOnRefreshCompleteListener = listener;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new WebView(inflater.getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(this, "AppWeb");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (mOnRefreshCompleteListener != null) {
                    mOnRefreshCompleteListener.run();
                }
            }
        });
        // With no arguments or an empty URL, nothing is loaded and the WebView stays blank.
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        // The callback may run after the view has gone, so it checks for null first. On a live
        // view it calls the page's global onLaunchFinish function and ignores the result.
        WebNotifier.runAfterLaunch(() -> {
            if (mWebView != null) {
                mWebView.evaluateJavascript("onLaunchFinish();", null);
            }
        });
        return mWebView;
    }

    /**
     * Does nothing before onCreateView or after onDestroyView. A finished reload fires the refresh
     * listener again.
     */
    public void refresh() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Called by the page: its content height in dp.
     */
    @JavascriptInterface
    public void setPageHeight(String type, int height) {
        // Bridge methods run on a WebView thread, not the main thread, so a subscriber that
        // touches views needs a main-thread mode.
        AppWebPageHeightEvent event = new AppWebPageHeightEvent();
        event.setType(type);
        event.setHeight(height);
        EventBus.getDefault().post(event);
    }

    /**
     * Called by the page: opens the reward dialog of this type ("videoReward", "stepReward") with
     * the data (JSON) as its extras.
     */
    @JavascriptInterface
    public void showDialog(String type, String data) {
        DialogEvent event = new DialogEvent();
        event.setDialogType(type);
        // If data is not valid JSON, the error is only printed and the event is still posted
        // without data.
        try {
            event.setData(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Called by the page: whether the steps come from WeChat.
     */
    @JavascriptInterface
    public void setWeixinStep(boolean weixinStep) {
        StepTypeEvent event = new StepTypeEvent();
        event.setWeixinStep(weixinStep);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
