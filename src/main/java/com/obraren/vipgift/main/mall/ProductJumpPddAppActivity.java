/*
 * Resolves a product's outbound link and hands the user off to it, showing a looping plane
 * animation while it waits. onCreate merges the routed extras into a ShopParams, uploads buy and
 * view records, then starts the animation. startPlaneAnim also posts a delayed handler message,
 * and that message triggers getPddProductRoute. A response URL with a non-http scheme is launched
 * as an ACTION_VIEW intent; an http(s) URL is loaded in a hidden WebView whose client applies the
 * same rule to redirects. Failures show the error view, whose retry button restarts the animation
 * and so posts another request; onDestroy drops pending messages and cancels tracked requests.
 */
package com.obraren.vipgift.main.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.web.WebViewJsUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/mall/ProductJumpPddAppActivity")
public class ProductJumpPddAppActivity extends BaseLoadingActivity {

    private WebView mWebView;
    private CommonErrorView mNoDataView;

    /**
     * True once the main document of the current load has failed. It is reset at each page start,
     * so onPageFinished hides the error view only after a clean load.
     */
    private boolean mIsError;
    /**
     * Link taken from the route response; it is also the fallback target when no app can take a
     * non-http redirect.
     */
    private String mJumpPddAppUrl;
    private MallNetApi mMallNetModel;
    private ShopParams mShopParamsBean;

    /**
     * These fields are filled by ARouter from intent extras of the same name.
     */
    @Autowired
    protected int moduleId;
    @Autowired
    protected int pageId;
    @Autowired
    protected int productPositionType;
    @Autowired
    protected String pathId;
    @Autowired
    protected String proFatherSource;
    @Autowired
    protected boolean showZeroBar;
    @Autowired
    protected String searchKey;
    @Autowired
    protected int orderActivityId;
    @Autowired
    protected String searchKeyword;
    @Autowired
    protected String searchType;
    @Autowired
    protected String searchWay;
    @Autowired
    protected String entranceSequence;
    @Autowired
    protected String pushArriveId;
    @Autowired
    protected String shopParams;
    @Autowired
    protected String commoditylabel;
    @Autowired
    protected String statisticsBean;
    @Autowired
    protected String redpackTabId;

    private String mProductId;

    private ImageView mIvPlane;

    /**
     * Message code whose delivery fires the route request, 1200 ms after each startPlaneAnim call.
     */
    private final int HANDLER_MAG_HIDE_DIALOG_TIMEOUT = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case HANDLER_MAG_HIDE_DIALOG_TIMEOUT:
                    getPddProductRoute();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Every route request is added here so onDestroy can cancel those still in flight; each retry
     * appends another.
     */
    private List<CancellableRequest> netModelCall = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,//设置全屏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jump_pddapp);

        initWebView();
        initNoDataView();
        initProgressView();

        mMallNetModel = new MallNetApi(this);

        // shopParams is the JSON extra; the routed fields set below overwrite its matching values.
        mShopParamsBean = JSON.parseObject(shopParams, ShopParams.class);

        // When the extra did not ask for the zero bar, the account's stored qualification flag
        // decides, defaulting to false.
        if (!showZeroBar){
            showZeroBar = PreferenceUtils.getSingleAccountPrivatePreference(this).getBoolean("has_zero_buy_new_user_qualifications_key", false);
        }
        // Example: showZeroBar ends up true and no orderActivityId was passed (0), so it becomes
        // 1; an explicit nonzero id is kept.
        if (showZeroBar && orderActivityId == 0) {
            orderActivityId = 1;
        }

        mShopParamsBean.setPageId(pageId);
        mShopParamsBean.setModuleId(moduleId);
        mShopParamsBean.setPositonType(productPositionType);
        mShopParamsBean.setPathId(pathId);
        mShopParamsBean.setSearchKey(searchKey);
        mShopParamsBean.setProFatherSource(proFatherSource);
        mShopParamsBean.setZero(showZeroBar);
        mShopParamsBean.setOrderActivityId(orderActivityId);
        mShopParamsBean.setSearchKeyword(searchKeyword);
        mShopParamsBean.setSearchType(searchType);
        mShopParamsBean.setSearchWay(searchWay);
        mShopParamsBean.setEntranceSequence(entranceSequence);
        mShopParamsBean.setPushArriveId(pushArriveId);
        mShopParamsBean.setCommoditylabel(commoditylabel);
        mShopParamsBean.setRedpackTabId(redpackTabId);
        // A statisticsBean string that fails to parse is reported as an error_collect event
        // carrying the path id and the raw string. The activity then closes before any upload or
        // request.
        if(!TextUtils.isEmpty(statisticsBean)){
            StatisticsBean statisticsBeanObj = null;
            try{
                statisticsBeanObj = JSON.parseObject(statisticsBean, StatisticsBean.class);
            }catch (Exception e){
                e.printStackTrace();
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pathId", pathId);
                    jsonObject.put("statisticsBean", statisticsBean);
                    jsonObject.put("error_type", "跳转拼多多解析statisticsBean出现异常");
                    SensorsDataAPI.sharedInstance().track("error_collect", jsonObject);
                }catch (Exception e1){
                    e.printStackTrace();
                }
                finish();
                return;
            }
            mShopParamsBean.setStatisticsBean(statisticsBeanObj);
        }else{
            StatisticsBean statisticsBeanObj = new StatisticsBean();
            statisticsBeanObj.setSourceShop(1);
            mShopParamsBean.setStatisticsBean(statisticsBeanObj);
        }

        // 上传购买记录
        uploadAddBuyRecord(mShopParamsBean);

        // This id is what both the route request and the view record send.
        mProductId = mShopParamsBean.getId();
        // 上传商品浏览记录
        uploadViewRecord(mProductId);

        // Starting the animation also schedules the first route request.
        startPlaneAnim();
    }

    private void initProgressView() {
        mIvPlane = (ImageView) findViewById(R.id.iv_plane);
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setVisibility(View.GONE);
        WebViewJsUtils.setFullFunctionForWebView(getApplicationContext(), mWebView, true);
        // The client keeps web navigation in this WebView and hands any other scheme to another
        // app; main-frame load errors drive the error view.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links reload in this same WebView. Any other scheme is tracked, opened with
                // ACTION_VIEW, and the activity finishes. If no activity takes the intent, the
                // stored link opens in the common web view instead. Returning true stops the
                // WebView from loading the URL itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    uploadGoodsSAStatist();
                    try {
                        // 应用内跳转
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }catch (Exception e) {
                        e.printStackTrace();
                        WebUrls.jumpCommonWebView(mJumpPddAppUrl);
                    }
                    finish();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mIsError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!mIsError){
                    hideNoDataView();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Sub-resource failures are ignored; only a failed main document switches to the
                // error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                mIsError = true;
                showNoDataView();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Same rule for HTTP error statuses on the main document, e.g. a 404 for the page
                // itself.
                if (!request.isForMainFrame()) {
                    return;
                }
                mIsError = true;
                showNoDataView();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so that page is not displayed.
                handler.cancel();
            }
        });
    }

    private void initNoDataView() {
        mNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        mNoDataView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts the animation, and that posts a new delayed route request.
                mNoDataView.startLoading();
                startPlaneAnim();
            }
        });
    }

    private void showNoDataView() {
        mNoDataView.show();
    }

    private void hideNoDataView() {
        mNoDataView.hide();
    }

    private void startPlaneAnim() {
        mIvPlane.clearAnimation();
        hideNoDataView();
        // Slides the plane horizontally from -18 dp to 53.5 dp, one pass per 1200 ms, repeating
        // until the animation is cleared.
        TranslateAnimation animation = new TranslateAnimation(-ScreenUtils2.dip2px(18), ScreenUtils2.dip2px(53.5f), 0, 0);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1200);
        mIvPlane.startAnimation(animation);
        // The request fires after one animation cycle; each call queues its own message.
        mHandler.sendEmptyMessageDelayed(HANDLER_MAG_HIDE_DIALOG_TIMEOUT, 1200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing messages stops a pending delayed request from starting after destroy.
        mIvPlane.clearAnimation();
        mHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        if (mNoDataView != null) {
            mNoDataView.setRefrshBtClickListner(null);
        }

        if (mMallNetModel != null) {
            mMallNetModel.destroy();
            mMallNetModel = null;
        }

        // Cancels any route requests still tracked.
        CancellableRequest.cancel(netModelCall);
    }

    /**
     * Asks the mall API for the product's link. Both listeners check the inherited isDestroy flag
     * before posting UI work and again inside the posted runnable, because the activity may have
     * been destroyed in between.
     */
    private void getPddProductRoute() {
        try {
            netModelCall.add(mMallNetModel.getPddProductRoute(mProductId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (isDestroy) {
                        return;
                    }
                    // Example: a response with an empty jump_url and a non-empty mobile_short_url
                    // uses the latter; if both are empty the activity just finishes.
                    mJumpPddAppUrl = response.optString("jump_url");
                    if (TextUtils.isEmpty(mJumpPddAppUrl)) {
                        mJumpPddAppUrl = response.optString("mobile_short_url");
                        if (TextUtils.isEmpty(mJumpPddAppUrl)){
                            finish();
                            return;
                        }
                    }

                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroy) {
                                return;
                            }
                            // Same scheme rule as shouldOverrideUrlLoading, except a failed launch
                            // is only printed, with no web fallback, before finishing.
                            if (!mJumpPddAppUrl.startsWith("http://") && !mJumpPddAppUrl.startsWith("https://")) {
                                uploadGoodsSAStatist();
                                try {
                                    // 应用内跳转
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mJumpPddAppUrl));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finish();
                            }else{
                                // From here the WebView client handles redirects and errors.
                                mWebView.loadUrl(mJumpPddAppUrl);
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    if (isDestroy) {
                        return;
                    }
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isDestroy) {
                                return;
                            }
                            showNoDataView();
                        }
                    });
                }
            }));
        } catch (Exception e) {
            // An exception while issuing the request shows the error view, as a network failure
            // would.
            e.printStackTrace();
            if (isDestroy) {
                return;
            }
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestroy) {
                        return;
                    }
                    showNoDataView();
                }
            });
        }
    }

    /**
     * Sends a buy record for the product; skipped when the id is empty. The statistics bean is
     * derived again from the raw extra, which onCreate has already parsed without error by this
     * point. The response is ignored and no error listener is passed.
     */
    private void uploadAddBuyRecord(ShopParams  shopParams) {
        if (TextUtils.isEmpty(shopParams.getId())) {
            return;
        }

        StatisticsBean  statisticsBeanObj = null;
        if(!TextUtils.isEmpty(statisticsBean)){
            statisticsBeanObj = JSON.parseObject(statisticsBean, StatisticsBean.class);
        }else{
            statisticsBeanObj = new StatisticsBean();
            statisticsBeanObj.setSourceShop(1);
        }

        try {
            mMallNetModel.addBuyRecord(pathId, proFatherSource, shopParams, statisticsBeanObj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                        }
                    }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转拼多多时上传神策统计
     */
    private void uploadGoodsSAStatist() {
        // Called just before a non-http link is launched; it relies on onCreate having set a
        // statistics bean. If a put throws, the keys after it are left out, but the event is still
        // tracked.
        JSONObject object = new JSONObject();
        try {
            object.put(StatisticsKeys.TAOBAO_GOODS_SHOW_GOODID, mShopParamsBean.getId());
            object.put(StatisticsKeys.TAOBAO_GOODS_SHOW_GOOD_NAME, mShopParamsBean.getStatisticsBean().getAdName());
            object.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
            object.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());
            // The logged-in flag is true when an access token is present.
            object.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(ApiRequestHelper.getAccessToken()));
            object.put(StatisticsKeys.ACTIVITY_ID, String.valueOf(mShopParamsBean.getTopicId()));
            object.put(StatisticsKeys.SOURCE_PATH, pathId);
            object.put(StatisticsKeys.SOURCE_SHOP, mShopParamsBean.getStatisticsBean().getSourceShop());
        } catch (Exception e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track(EventNames.NEW_VIEW_PRODUCE_DETAIL_TAOBAO, object);
    }

    /**
     * Records a product view; the response is ignored, no error listener is passed and only
     * exceptions thrown while issuing the request are caught.
     */
    private void uploadViewRecord(String productId) {
        try {
            mMallNetModel.uploadViewRecord(productId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
