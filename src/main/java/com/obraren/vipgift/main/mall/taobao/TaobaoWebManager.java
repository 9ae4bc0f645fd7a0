/*
 * Lazily created, process-wide holder of one WebView that the mall service uses to open the Taobao
 * cart page, either shown or hidden. Nothing happens unless TaobaoTradeHelper reports
 * authorization. clean destroys the WebView so that the next initWebView builds a fresh one.
 */
package com.obraren.vipgift.main.mall.taobao;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.main.mall.TaobaoTradeHelper;

/**
 * 后台的淘宝网页：已授权时在不显示的 WebView 里打开淘宝购物车，同步购物车数据
 */
public class TaobaoWebManager {

    private static TaobaoWebManager sInstance;
    private WebView mWebView;

    private TaobaoWebManager() {
    }

    public static synchronized TaobaoWebManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TaobaoWebManager();
        }
        return sInstance;
    }

    /**
     * @param isShow    是否把网页显示出来（后台同步时不显示）
     * @param loadCarts 是否打开购物车页
     */
    public void initWebView(Activity activity, boolean isShow, boolean loadCarts) {
        if (!TaobaoTradeHelper.isTaobaoAutho()) {
            return;
        }
        // Created once and reused by later calls until clean. It is built from the application
        // context, so the singleton holds no activity through it.
        if (mWebView == null) {
            mWebView = new WebView(activity.getApplicationContext());
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
        // With loadCarts false, the call only makes sure the WebView exists.
        if (loadCarts) {
            if (isShow) {
                ServiceLocator.getInstance().getMallService().goMyCartsPage(activity, mWebView, null, null);
            } else {
                ServiceLocator.getInstance().getMallService().goMyCartsPageHidden(activity, mWebView, null, null);
            }
        }
    }

    public void clean(Activity activity) {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}
