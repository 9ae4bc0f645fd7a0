/*
 * Fragment showing one JavaScript-enabled WebView that loads the url argument and reloads whenever
 * a TaobaoEvent is posted on the default EventBus. It registers in onCreateView and unregisters in
 * onDestroyView, so the subscription lasts exactly as long as the view.
 */
package com.obraren.vipgift.main.mall.taobao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.business.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 淘宝商城页签：网页打开 arguments 里的 url，淘宝授权状态变化后重新加载
 */
public class TaobaoMallFragment extends BaseFragment {

    private WebView mWebView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mWebView = new WebView(inflater.getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Without a url argument the WebView stays blank but still listens for events.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            mWebView.loadUrl(url);
        }
        EventBus.getDefault().register(this);
        return mWebView;
    }

    @Subscribe
    public void handleLoginEvent(TaobaoEvent event) {
        // Reloads for either what code. mWebView is null after onDestroyView, so a late event does
        // nothing.
        if (event != null && mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
