/*
 * Reads serialized shop parameters from the route extras, records the purchase through MallNetApi,
 * then either hands the product link to the Taobao app or loads it in its own WebView. Without a
 * usable link it shows a toast and finishes before registering or uploading anything. While the
 * WebView stays open, a login-success event reloads the page, and the back key steps through web
 * history first.
 */
package com.obraren.vipgift.main.mall;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买跳转页：记下购买记录后把商品链接交给淘宝客户端打开；没装淘宝或要求 H5 时在本页的网页里打开
 */
@Route(path = "/mall/handleShopping")
public class CommonMallJumpActivity extends BaseLoadingActivity {

    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";

    private WebView mWebView;
    private MallNetApi mMallNetApi;
    private ShopParams mShopParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_mall_jump);
        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mMallNetApi = new MallNetApi(this);

        Intent intent = getIntent();
        try {
            // Bad or missing JSON is logged and leaves mShopParams null, which the next check
            // treats the same as a missing url.
            mShopParams = JSON.parseObject(intent.getStringExtra("shopParams"), ShopParams.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mShopParams == null || TextUtils.isEmpty(mShopParams.getUrl())) {
            ToastUtils2.makeText(this, "商品链接不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        uploadBuyRecord(intent);
        openShopping();
    }

    private void uploadBuyRecord(Intent intent) {
        StatisticsBean statisticsBean = mShopParams.getStatisticsBean();
        String statisticsJson = intent.getStringExtra("statisticsBean");
        // A statisticsBean extra replaces the one inside the shop params. If the extra fails to
        // parse, the one from the shop params is kept.
        if (!TextUtils.isEmpty(statisticsJson)) {
            try {
                statisticsBean = JSON.parseObject(statisticsJson, StatisticsBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Upload errors are only logged and do not stop the product from opening.
            mMallNetApi.addBuyRecord(intent.getStringExtra("pathId"), intent.getStringExtra("proFatherSource"),
                    mShopParams, statisticsBean, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 淘宝客户端用 taobao:// 打开同一链接；打不开时退回网页
     */
    private void openShopping() {
        String url = mShopParams.getUrl();
        // The app is used only when the params do not ask for H5 and Taobao is installed.
        // Otherwise, or when no activity handles the intent, the url loads in the WebView.
        if (!mShopParams.isJumpH5Taobao() && AppHelper.isTaobaoInstall()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replaceFirst("^https?://", "taobao://")));
                intent.setPackage(TAOBAO_PACKAGE);
                startActivity(intent);
                // Finishing after the hand-off keeps this blank page off the back stack.
                finish();
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        mWebView.loadUrl(url);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(AccountMessage event) {
        // 登录后重新打开，带上新的登录态
        if (event != null && !isDestroy && event.getWhat() == AccountMessage.WHAT_GET_LOGIN_SUCCESS && mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through WebView history and only then leaves the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        if (mMallNetApi != null) {
            mMallNetApi.destroy();
        }
    }
}
