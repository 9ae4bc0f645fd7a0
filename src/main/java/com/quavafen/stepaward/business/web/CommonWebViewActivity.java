/*
 * Hosts one web page: initView sets up the WebView, loads the url from the intent, and wires
 * pull-to-refresh and the error view to reload. The WebViewClient records main-frame load errors
 * in mLoadFailed between onPageStarted and onPageFinished. onPageFinished uses that flag to choose
 * the error or content view, ends the refresh and hides the loading overlay. The WebChromeClient
 * drives the progress bar and, when no title was passed, the title bar. Back presses and the
 * activity lifecycle are forwarded to the WebView.
 */
package com.quavafen.stepaward.business.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.view.MultipleStatusView;
import com.quavafen.stepaward.business.view.ObservableWebView;
import com.obraren.stepaward.business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's web page: opens the "html" extra under the "title" extra (else the page's own title),
 * with a progress bar, pull to reload, an error view, and back stepping through the page history.
 */
@Route(path = "/web/CommonWebViewPage")
public class CommonWebViewActivity extends BaseActivity {

    View mStatusBar;
    RelativeLayout mTitleBar;
    TextView mTitleTv;
    SmartRefreshLayout mSmartRefreshLayout;
    MultipleStatusView mMultipleStatusView;
    ObservableWebView mWebview;
    LinearLayout mMenuContainer;
    ProgressBar mProgressBar;
    View mViewLoading;

    /**
     * True when the current main-frame load hit an error. It is reset at each page start, so a
     * successful reload clears an earlier failure.
     */
    private boolean mLoadFailed;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initView() {
        // May be null or empty; then onReceivedTitle fills the title bar from the page.
        String title = getIntent().getStringExtra("title");
        mTitleTv.setText(title);
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the url itself; the decision rests
                // entirely with UrlOverrideHandler.
                return UrlOverrideHandler.handleUri(view, Uri.parse(url));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mLoadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of sub-resources such as images are ignored; only the page's own document
                // marks the load as failed.
                if (request.isForMainFrame()) {
                    mLoadFailed = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after both success and failure, so the refresh spinner and the loading
                // overlay are cleared here in either case.
                mSmartRefreshLayout.finishRefresh();
                if (mLoadFailed) {
                    mMultipleStatusView.showError();
                } else {
                    mMultipleStatusView.showContent();
                }
                mViewLoading.setVisibility(View.GONE);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // A value of 40 shows the bar 40% full; at 100 the bar hides.
                mProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Reads the title captured at start, so a passed title is never replaced by the
                // page's own.
                if (TextUtils.isEmpty(title)) {
                    mTitleTv.setText(pageTitle);
                }
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Pulling only reloads the current page; loading more is turned off.
        mSmartRefreshLayout.setOnRefreshListener(layout -> mWebview.reload());
        // Tapping the error view shows the loading overlay until onPageFinished hides it again.
        findViewById(R.id.multiple_status_error).setOnClickListener(v -> {
            mViewLoading.setVisibility(View.VISIBLE);
            mWebview.reload();
        });
        String url = getIntent().getStringExtra("html");
        // With no url nothing is loaded, and the page stays as laid out.
        if (!TextUtils.isEmpty(url)) {
            mWebview.loadUrl(url);
        }
    }

    public void onClick(View view) {
        // The back button goes through onBackPressed, so it steps through page history before
        // closing.
        if (view.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back one page while history has one; only then does the activity close.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the WebView resumes and pauses along with the activity.
        mWebview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView once the activity is gone; it must not be used afterwards.
        mWebview.destroy();
    }
}
