// Stand-in for SceneAdSdk's SceneWebFragment: a tab page showing one SceneSdkWebView.
package com.obraren.sceneadsdk.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SceneWebFragment extends Fragment {
    private String url;
    private SceneSdkWebView webView;

    public static SceneWebFragment newInstance() {
        return new SceneWebFragment();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new SceneSdkWebView(inflater.getContext());
        webView.initWebViewInterface();
        webView.loadWebUrl(url, true);
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
