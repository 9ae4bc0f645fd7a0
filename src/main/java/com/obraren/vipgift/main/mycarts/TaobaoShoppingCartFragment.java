/*
 * Hosts the Taobao cart in a WebView inside a pull-to-refresh layout, with an authorisation prompt
 * beside it. analysisCarts uses the mall service's authorisation flag to choose which of the two
 * is visible, and loads the cart page once. Each finished page ends the refresh, and cart pages
 * are handed to the mall service with their URL. Account messages, tab events and a successful
 * authorisation from the prompt all lead back to analysisCarts. The fragment is registered on the
 * default EventBus from onCreate to onDestroy.
 */
package com.obraren.vipgift.main.mycarts;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 淘宝购物车: the user's Taobao cart page; once it has loaded, its products are handed to the mall
 * service to find their coupons. Without Taobao authorisation it asks for it instead.
 */
public class TaobaoShoppingCartFragment extends LayoutBaseFragment {

    /**
     * Used both to load the cart and, as a prefix, to recognise cart pages in onPageFinished.
     */
    static final String TAOBAO_CART_URL = "https://h5.m.taobao.com/mlapp/cart.html";

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.authorize_layout)
    ViewGroup authorizeLayout;
    @BindView(R.id.tv_authorize)
    View tvAuthorize;
    @BindView(R.id.refresh_Layout)
    SmartRefreshLayout refreshLayout;

    public static TaobaoShoppingCartFragment newInstance() {
        return new TaobaoShoppingCartFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_taobao_shopping_cart;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends the pull-to-refresh for every finished page, including the first load.
                refreshLayout.finishRefresh();
                // The activity check skips the upload once the fragment is detached. Only URLs
                // that start with the cart address are uploaded, so other pages opened from the
                // cart are not.
                if (getActivity() != null && url != null && url.startsWith(TAOBAO_CART_URL)) {
                    ServiceLocator.getInstance().getMallService().uploadTaobaoCartsToCollect(true, getActivity(), url);
                }
            }
        });
        refreshLayout.setOnRefreshListener(layout -> webview.reload());
        tvAuthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback calls analysisCarts only on success, which hides the prompt and
                // loads the cart.
                ServiceLocator.getInstance().getMallService().authorizationTaobao("淘宝购物车", isSucAuthorize -> {
                    if (isSucAuthorize) {
                        analysisCarts();
                    }
                });
            }
        });
    }

    /**
     * Shows the Taobao cart (loading it the first time) or the authorisation prompt.
     */
    public void analysisCarts() {
        // webview is null until ButterKnife binds the views, so an event that arrives earlier does
        // nothing.
        if (webview == null) {
            return;
        }
        boolean authorised = ServiceLocator.getInstance().getMallService().isTaobaoAutho();
        authorizeLayout.setVisibility(authorised ? View.GONE : View.VISIBLE);
        refreshLayout.setVisibility(authorised ? View.VISIBLE : View.GONE);
        // getUrl is null only before the first load, so later calls just toggle visibility and
        // keep the current page and its history.
        if (authorised && webview.getUrl() == null) {
            webview.loadUrl(TAOBAO_CART_URL);
        }
    }

    /**
     * Back walks back through the cart pages first.
     */
    @Override
    public boolean onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return false;
    }

    /**
     * Returns true when there is no in-page history left to go back through, or no view yet.
     */
    public boolean isCanFinish() {
        return webview == null || !webview.canGoBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(AccountMessage message) {
        analysisCarts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(CategoryEvent event) {
        // Only CategoryEvent code 2 triggers a refresh; other codes are ignored.
        if (event != null && event.getWhat() == 2) {
            analysisCarts();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webview != null) {
            // Destroying the WebView releases its resources, so it must not be used after this.
            webview.destroy();
        }
    }
}
