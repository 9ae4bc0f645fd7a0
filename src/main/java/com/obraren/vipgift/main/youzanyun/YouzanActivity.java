/*
 * Shows a Youzan store page in an X5-based YouzanBrowser and turns a finished Youzan payment into
 * in-app navigation. The visible browser loads htmlUrl. When it is about to open a URL containing
 * payResultKey, the order number is cut out of that URL and the same URL is loaded in a second
 * YouzanBrowser built in code, whose payment-finished event starts the success flow. Login
 * requests from either browser go to YouzanPresenter for an access token, or to the account
 * service's auto-login, whose listener fetches the token once the user has logged in. The
 * WebViewClient callbacks share payMode, requestNo and the key strings, and a success that arrives
 * while the activity is paused is held until onResume.
 */
package com.obraren.vipgift.main.youzanyun;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.account.LoginListenerAdapter;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.bean.YouzanPayResultBean;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.statistics.StatisticsTracker;
import com.obraren.vipgift.business.statistics.event.TuneUpHelper;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.mall.LoginChecker;
import com.obraren.vipgift.main.mall.OrderRedpacketRebateActivity;
import com.obraren.vipgift.main.main.MainTabConstants;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsPaymentFinishedEvent;
import com.youzan.androidsdk.model.trade.TradePayFinishedModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached by the ARouter path below; also acts as the YouzanView that YouzanPresenter is built
 * with.
 */
@Route(path = "/mall/YouzanActivity")
public class YouzanActivity extends BaseTitleBarActivity implements YouzanView {

    @BindView(R2.id.youzanBrowser)
    YouzanBrowser youzanBrowser;
    @BindView(R2.id.pageLoading)
    View pageLoading;
    /**
     * Bound through the app module's R2 class, unlike the two views above, which use this module's
     * R2.
     */
    @BindView(com.obraren.vipgift.R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView; it only loads payment-result URLs and only its events report a finished
     * payment.
     */
    private YouzanBrowser payResulTyouzanBrowser;
    private YouzanPresenter youzanPresenter;

    @Autowired(name = "htmlUrl")
    String htmlUrl;
    /**
     * Starts at 1, the same value as ZERO_USER_ORDER_DETAILS_FROM. It is compared with the *_FROM
     * constants after payment and when the rebate event arrives.
     */
    @Autowired(name = PAGE_FROM)
    int pageFrom = 1;

    /**
     * JSON text turned into mShopParamsBean by parseShopParam; statisticsBean below is parsed the
     * same way and attached to it.
     */
    @Autowired
    protected String shopParams;
    @Autowired
    protected String statisticsBean;

    /**
     * 自动登录监听回调
     */
    private LoginListenerAdapter onLoginListener;
    private AccountService accountService;

    private static final int DEFAULT_PAY = 0;
    private static final int WEIXIN_PAY = 1;
    /*0:默认支付方式。1:微信支付*/
    private int payMode;
    /**
     * Default markers. updteYouzanPayResultKey can replace each one with a non-empty value from
     * AppSettings.
     */
    private String weixinPayKey = "wx.tenpay.com/";
    private String weixinPayTitleKey = "weixin";
    private String payResultKey = "/wsctrade/order/payresult?";
    /**
     * Includes the trailing '=' so the substring taken after it starts at the order number itself.
     */
    private String orderIdKey = "request_no=";
    /**
     * Order number from the latest payment-result URL; sent to tracking and passed to both success
     * screens.
     */
    private String requestNo;

    private ShopParams mShopParamsBean;
    /**
     * Set when a payment finishes while the activity is paused, so onResume can run the success
     * flow later.
     */
    private boolean paySuccessOperational;
    @Autowired(name = "paySuccessUrl")
    String paySuccessUrl;
    /**
     * Cleared by the rebate event so that paySuccessOperational skips the order success screen.
     */
    private boolean isNeedShowOrderSuccessPage = true;

    public static final int ZERO_USER_ORDER_DETAILS_FROM = 1;
    /**
     * 待支付订单详情界面
     */
    public static final int PENDING_PAYMENT_FROM = 2;
    /**
     * 拼团支付页，支付完成后不进入订单成功界面
     */
    public static final int FIGHT_GROUP_PAYMENT_FROM = 3;
    /**
     * 老用户订单详情界面
     */
    public static final int OLD_USER_ORDER_DETAILS_FROM = 4;

    public static final String PAGE_FROM = "pageFrom";

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return TitleBarOptions.newTitleBar("");
    }

    /**
     * Starts the Youzan SDK if it is not ready yet; the loading dialog only covers the synchronous
     * init call. Both branches return the same layout.
     */
    @Override
    protected int layoutResID() {
        if (YouzanSdkManager.isReady()) {
            return R.layout.activity_youzan;
        } else {
            showLoadingDialog();
            YouzanSdkManager.init();
            hideLoadingDialog();
            return R.layout.activity_youzan;
        }
    }

    /**
     * The order matters: views must be bound before the browsers are configured, and the presenter
     * must exist before the login callbacks can fire and before loadPageUrl runs. The EventBus
     * registration is undone in onDestroy.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        parseShopParam();
        youzanBrowser.setLayerType(View.LAYER_TYPE_NONE, null);
        payResulTyouzanBrowser = new YouzanBrowser(this);
        payResulTyouzanBrowser.setLayerType(View.LAYER_TYPE_NONE, null);
        youzanPresenter = new YouzanPresenter(this);
        initYouzanBrowser();
        loadPageUrl();
    }

    /**
     * A null shopParams gives an empty ShopParams. setJumpH5Taobao(false) is applied on every
     * path. The statistics bean replaces the existing one only when parsing returns non-null.
     */
    private void parseShopParam() {
        mShopParamsBean = JSON.parseObject(shopParams, ShopParams.class);
        if (mShopParamsBean == null) {
            mShopParamsBean = new ShopParams();
        }
        mShopParamsBean.setJumpH5Taobao(false);
        StatisticsBean bean = JSON.parseObject(statisticsBean, StatisticsBean.class);
        if (bean != null) {
            mShopParamsBean.setStatisticsBean(bean);
        }
    }


    private void initYouzanBrowser() {
        // Pull-to-refresh is turned off; if it is turned on again, the listener reloads the main
        // browser.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> youzanBrowser.reload());
        //用户登录后用access-token登录授权
        youzanBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean b) {
                // Acts only when the SDK passes true. A logged-in user gets a token fetched;
                // anyone else is sent to auto-login, and the page is synced with no token.
                if (b) {
                    if (LoginChecker.isLogin()) {
                        youzanPresenter.getAccessToken(false);
                    } else {
                        jumpToLogin(true);
                        syncNotToken();
                    }
                }
            }
        });

        // 使H5页面可选择相册、相机相关功能
        youzanBrowser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context activity, Intent intent, int reqCode) {
                // A missing app for the chooser intent, for example, is caught here; a picked file
                // returns through onActivityResult to receiveFile.
                try {
                    startActivityForResult(intent, reqCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 同步标题，加载进度达到80时隐藏加载视图
        youzanBrowser.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Reads the browser's own title rather than the title argument.
                setTitleText(youzanBrowser.getTitle());
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Hides the loading overlay at 80% progress, before onPageFinished does the same.
                if (i >= 80) {
                    pageLoading.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                // Closes any full-screen custom view as soon as it is shown.
                customViewCallback.onCustomViewHidden();
            }
        });
        payResulTyouzanBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context context, boolean isAuth) {
                // Unlike the main browser's auth handler, this one switches to the UI thread
                // before touching the presenter or the login UI.
                ThreadUtils.runInUIThread(() -> authorize(isAuth));
            }

            private void authorize(boolean isAuth) {
                if (isAuth) {
                    if (LoginChecker.isLogin()) {
                        youzanPresenter.getAccessToken(false);
                    } else {
                        jumpToLogin(true);
                        syncNotToken();
                    }
                }
            }
        });
        payResulTyouzanBrowser.subscribe(new AbsPaymentFinishedEvent() {
            @Override
            public void call(Context context, TradePayFinishedModel tradePayFinishedModel) {
                // The event can arrive after onDestroy has destroyed and nulled the browsers;
                // these checks stop the flow in that case.
                if (isDestroyed()) {
                    return;
                }
                if (youzanBrowser == null) {
                    return;
                }
                if (tradePayFinishedModel != null) {
                    // Only status 1 leads to the success flow. A null model or any other status
                    // leaves the page as it is.
                    if (tradePayFinishedModel.getStatus() == 1) {
                        LoginChecker.trackPaymentSuccessfullyBuriedUpload(requestNo, 2, mShopParamsBean);
                        //这里需要二次跳转到成功页面
                        youzanBrowser.setVisibility(View.GONE);
                        // isPause comes from the base activity; deferring keeps navigation and
                        // finish() from running while in the background.
                        if (isPause) {
                            paySuccessOperational = true;
                        } else {
                            paySuccessOperational();
                        }
                    }
                }
            }
        });
        youzanBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Example with the default keys: for
                // ".../wsctrade/order/payresult?request_no=123&x=1", start points just past
                // "request_no=", the substring is "123&x=1", and the cut at '&' gives requestNo
                // "123".
                if (s.contains(payResultKey)) {
                    //截取订单号
                    int start = s.indexOf(orderIdKey) + orderIdKey.length();
                    requestNo = s.substring(start);
                    if (requestNo.contains("&")) {
                        int end = requestNo.indexOf("&");
                        requestNo = requestNo.substring(0, end);
                    }
                    // 加载支付成功跳转URL
                    if (payResulTyouzanBrowser != null) {
                        // The main browser does not follow this URL; the second browser loads it
                        // so that its payment-finished event can fire.
                        payResulTyouzanBrowser.loadUrl(s);
                    }

                    //微信支付逻辑过滤
                    if (payMode == WEIXIN_PAY && weixinPayTitleKey.equalsIgnoreCase(webView.getTitle())) {
                        return super.shouldOverrideUrlLoading(webView, s);
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, s);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Recomputed on every finished page, so a later non-WeChat page resets payMode to
                // DEFAULT_PAY.
                if (s.contains(weixinPayKey)) {
                    payMode = WEIXIN_PAY;
                } else {
                    payMode = DEFAULT_PAY;
                }
                pageLoading.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 处理支付成功之后的操作
     */
    private void paySuccessOperational() {
        // The order number is joined with '&', so it is added to an existing query string on
        // paySuccessUrl.
        if (!TextUtils.isEmpty(paySuccessUrl)) {
            ARouter.getInstance()
                    .build("/mall_web/CommonWebViewActivity")
                    .withString("htmlUrl", paySuccessUrl + "&orderNo=" + requestNo)
                    .withBoolean("showTitle", true)
                    .navigation();
        }

        //非拼团付款完成，要跳转订单成功界面
        if (pageFrom != FIGHT_GROUP_PAYMENT_FROM && isNeedShowOrderSuccessPage) {
            StatisticsTracker.trackOperatedGoodsNotOrderSuccess(TuneUpHelper.newTuneUp());
            ARouter.getInstance().build("/mall/OrderSuccessActivity")
                    .withString("youzanOrderId", requestNo)
                    .withInt(PAGE_FROM, pageFrom)
                    .withBoolean("needSensors", true)
                    .navigation();
        }

        // Closes this page whether or not any screen was opened.
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        youzanBrowser.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        youzanBrowser.onResume();
        if (paySuccessOperational) {
            paySuccessOperational();
        }
    }

    /**
     * @param isAutoLogin 是否显示加载并监听登录结果
     */
    private void jumpToLogin(boolean isAutoLogin) {
        // Auto-login is started in every case; only isAutoLogin adds the loading dialog and a
        // listener. The earlier listener is removed first, so at most one stays registered.
        accountService = ServiceLocator.getInstance().getAccountProvider();
        accountService.authorizeAutoLogin("有赞WEB承接页", this, null);
        if (isAutoLogin) {
            showLoadingDialog();
            if (onLoginListener != null) {
                accountService.removeLoginListener(onLoginListener);
            }
            onLoginListener = new LoginListenerAdapter() {
                @Override
                public void onLoginFailed() {
                    super.onLoginFailed();
                    hideLoadingDialog();
                }

                @Override
                public void onLoginCancel() {
                    super.onLoginCancel();
                    hideLoadingDialog();
                }

                @Override
                public void onLogin() {
                    super.onLogin();
                    hideLoadingDialog();
                    // After a login started here, the token is fetched with true, whereas the auth
                    // handlers pass false.
                    youzanPresenter.getAccessToken(true);
                }
            };
            accountService.addLoginListener(onLoginListener);
        }
    }

    /**
     * 加载页面
     */
    @Override
    public void loadPageUrl() {
        // The overlay stays until progress reaches 80 or the page finishes loading.
        pageLoading.setVisibility(View.VISIBLE);
        //  加载需要展示的网页
        youzanBrowser.loadUrl(htmlUrl);
    }

    /**
     * 同步token
     */
    @Override
    public void syncToken(YouzanToken youzanToken) {
        //有赞云同步
        youzanBrowser.sync(youzanToken);
    }

    @Override
    public void syncNotToken() {
        youzanBrowser.syncNot();
    }

    /**
     * Each marker is replaced only when the stored value is non-empty. A stored order id key such
     * as "request_no" becomes "request_no=" so the parsing in shouldOverrideUrlLoading still
     * works.
     */
    @Override
    public void updteYouzanPayResultKey() {
        //更新支付结果相关的Key
        YouzanPayResultBean payResultKey = AppSettings.getInstance().getYouzanPayResultKey();
        if (payResultKey != null) {
            if (!TextUtils.isEmpty(payResultKey.payResultKey)) {
                this.payResultKey = payResultKey.payResultKey;
            }
            if (!TextUtils.isEmpty(payResultKey.orderIdKey)) {
                this.orderIdKey = payResultKey.orderIdKey + "=";
            }
            if (!TextUtils.isEmpty(payResultKey.weixinPayKey)) {
                this.weixinPayKey = payResultKey.weixinPayKey;
            }
            if (!TextUtils.isEmpty(payResultKey.weixinPayTitleKey)) {
                this.weixinPayTitleKey = payResultKey.weixinPayTitleKey;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling the browsers lets a late payment-finished event return early. accountService is
        // only set once jumpToLogin has run.
        EventBus.getDefault().unregister(this);
        if (youzanBrowser != null) {
            youzanBrowser.destroy();
            youzanBrowser = null;
        }
        if (payResulTyouzanBrowser != null) {
            payResulTyouzanBrowser.destroy();
            payResulTyouzanBrowser = null;
        }
        if(accountService != null){
            accountService.removeLoginListener(onLoginListener);
        }
        if (youzanPresenter != null) {
            youzanPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page's own history first and leaves the activity only when there
        // is nothing to go back to.
        if (youzanBrowser.pageGoBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands chooser results, started from the AbsChooserEvent handler, back to the page.
        youzanBrowser.receiveFile(requestCode, data);
    }

    /**
     * Runs on the main thread when the rebate screen posts its event. It suppresses the order
     * success screen and, when opened from zero-user order details, also opens the classify tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void needShowOrderSuccessPage(OrderRedpacketRebateActivity.OrderRedpacketRebateEvent orderRedpacketRebateEvent) {
        isNeedShowOrderSuccessPage = false;
        if (pageFrom == ZERO_USER_ORDER_DETAILS_FROM) {
            WebUrls.jumpMainPage(MainTabConstants.TabId.CLASSIFY_TAB, 0);
        }
    }

}
