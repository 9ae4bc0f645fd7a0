/*
 * Hosts one web page as a tab, inside a QuanWebView. onCreateView reads the URL, title, tab id and
 * lazy flag from the arguments. firstInit wires the views, rewrites the URL in debug builds, loads
 * the page, fetches icon and layer data and creates the cover-layer dialog. The fragment serves
 * the page through the WebCallback methods: payment, reload, taking over the back key, resume and
 * pause calls, and ad statistics. EventBus account and home events reload the page or show the
 * cover dialog. A page's file-upload request is stored as a ValueCallback and is answered after
 * the photo dialog, the camera or gallery, and onActivityResult.
 */
package com.obraren.vipgift.main.financing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.ScreenUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.core.ActivityHelper;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.base.utils.ImageUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.statusbar.StatusBarHelper;
import com.obraren.vipgift.base.view.BaseWebView;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.channel.ChannelUtils;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.AppConfig;
import com.obraren.vipgift.business.dialog.PhotoDialog;
import com.obraren.vipgift.business.font.FontAdapter;
import com.obraren.vipgift.business.layer.CommonCoverLayerDialog;
import com.obraren.vipgift.business.layer.CommonLayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.layer.bean.LayerModuleBean;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.pay.AppWXPayBean;
import com.obraren.vipgift.business.pay.PayHelper;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.ImageFileUtils;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.view.CommonCoveredActionBar;
import com.obraren.vipgift.business.view.CommonIconView;
import com.obraren.vipgift.business.view.FeedAdContainerView;
import com.obraren.vipgift.business.view.QuanWebView;
import com.obraren.vipgift.business.web.WebViewContainerFragment;
import com.obraren.vipgift.business.web.WebCallbackHost;
import com.obraren.vipgift.business.web.WebViewJsUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.jumpconfig.JumpConfigManager;
import com.obraren.vipgift.main.financing.model.FinancingNetModel;
import com.obraren.vipgift.main.financing.model.FinancingTitleBarIconBean;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.main.CoverLayerManager;
import com.obraren.vipgift.main.main.event.SignModalEvent;
import com.obraren.vipgift.main.view.MainActionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultFragment extends WebViewContainerFragment implements QuanWebView.FileChooserListener, WebCallbackHost.WebCallback {
    /**
     * Request codes passed to startActivityForResult. onActivityResult matches them to tell a
     * gallery pick from a camera capture.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 10000;
    public static final int REQUEST_CODE_CAPTURE_CAMERA = 10001;
    /**
     * Substrings searched for in mRedirecturl. KEY_HIDE_TITLE alone hides the main action bar in
     * firstInit. Both together make refreshStatusBar turn on the light status bar.
     */
    private static final String KEY_HIDE_TITLE = "hideTitle=true";
    private static final String KEY_ENABLE_LIGHT = "enableLight=true";
    protected boolean whenLoginReloadPage;//是否开启：登录成功之后是否重新加载页面
    protected boolean takeOverBackPressed;//是否开启：是否接管返回键
    protected boolean callbackWhenResumAndPause;//是否开启：页面前后台切换时是否通知H5
    private String TAG = "DefaultFragment";
    /**
     * Overwritten in onCreateView when arguments exist. Bundle.getInt returns 0 when the key is
     * missing, not this default.
     */
    private int mTabId = 2000;//当前需要加载tab的id
    private String mTabName;//当前Tab的名字
    private String mRedirecturl;//要重定向的url
    private ViewGroup mMainView;
    private PhotoDialog mPhotoDialog;
    private QuanWebView mQuanWebView;
    /**
     * Pending file-chooser answers from the web view. The single-Uri form is set by
     * openFileChooserCallBack and the array form by showFileChooserCallBack. onActivityResult or
     * answerNoFile answers them with an image Uri or null.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    private AccountService mAccountService;
    private MainActionBar mMainActionBar;
    /**
     * The URL last built by loadHomeData. lazyFetchData also passes it to JumpConfigManager once.
     */
    private String mLastHomeUrl;
    private ViewStub mCommonIconViewStub;//左右图标的小窗容器
    private CommonIconView mCommonIconView;//左右图标的小窗

    /**
     * Together with the start time below, makes the ad SDK page-show statistic report at most
     * once. onDestroy subtracts the elapsedRealtime start from the current time to get the shown
     * duration.
     */
    private boolean mHasUploadedStatistic;
    private long mAdSdkStatisticStartTime;

    private boolean mIsUploadAdSdkStatistic;//使用者设置的是否要上报广告SDK统计

    //文件
    private File outPutImageFile;

    private CommonCoverLayerDialog mCoverLayerDialog;
    /**
     * Set after the first lazyFetchData, so jump configs are refreshed only once per fragment
     * instance.
     */
    private boolean uvDialogStatus;
    /**
     * Tab id used for the cover dialog and for layer data. It equals mTabId, except that tab 2021
     * maps to 1999.
     */
    private int mDialogTabId;
    private CommonCoveredActionBar mCoveredActionBar;
    private PreferenceUtils mSharePreference;

    private boolean mIsGotoChasePic;//是否是去拍照/读取相册页面,防止拍照返回弹dialog
    /**
     * When true, hasSelect starts false. lazyLoadProxyFragmentOnResume, onResume, onPause and
     * handleHomeEvent then do nothing until the tab is selected.
     */
    private boolean mIsLazyInit = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view exists. A sticky HomeMessage delivered at once
        // reaches showCommonCoverDialog while mCoverLayerDialog is still null, so it returns
        // early.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutResID() {
        // The view is inflated in the overridden onCreateView below, not from this resource id.
        return 0;
    }

    //加载布局容易调用这个方法，可以实现布局的加载
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        mMainView = (ViewGroup) inflater.inflate(R.layout.fragment_financing_layout, container, false);
        if (getArguments() != null) {
            mRedirecturl = getArguments().getString("url");
            mTabName = getArguments().getString("title");
            mTabId = getArguments().getInt("key_tab_value");
            mIsLazyInit = getArguments().getBoolean("key_tab_lazy_init");
            // Lazy tabs start unselected. Non-lazy tabs count as selected from creation.
            hasSelect = !mIsLazyInit;
            mDialogTabId = mTabId;
            // Only the layer and dialog id is remapped. mTabId stays unchanged for statistics,
            // icon loading and URL building.
            if (mTabId == 2021) {
                mDialogTabId = 1999;
            }
        }
        return mMainView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Returns early until the base class reports initialization, because the code below
        // dereferences mQuanWebView.
        if (!hasInit()) {
            return;
        }

        if (isVisibleToUser) {
            if (callbackWhenResumAndPause) {
                // Tells the page it became visible, paired with onPause() when it is hidden. This
                // runs only if the page opted in through enableOnResumeOnPause.
                WebViewJsUtils.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onResume()");
            }

            // The tab-view event is built and tracked on a worker thread 300 ms later. Source
            // title and URL come from PageTracker's last entry. The login flag is true when the
            // access token is non-empty.
            ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
                @Override
                public void run() {
                    JSONObject properties = new JSONObject();
                    try {
                        properties.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
                        properties.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());
                        properties.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                        properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTabName);
                        properties.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "其他");
                        properties.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(ApiRequestHelper.getAccessToken()));
                        properties.put(StatisticsKeys.IS_FISRT_TAB, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, properties);

                }
            }, 300);

        } else {
            if (callbackWhenResumAndPause) {
                WebViewJsUtils.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onPause()");
            }
        }
    }


    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // The translucent status bar is set before tryInit. mLastHomeUrl holds whatever
        // loadHomeData last built, or null if it has not run yet.
        StatusBarUtils2.setTranslate(getActivity(), true);
        tryInit();
        if (!uvDialogStatus) {
            JumpConfigManager.getInstance().refreshJumpConfigsStatusBuyUrlType(mLastHomeUrl);
            uvDialogStatus = true;
        }
        showCommonCoverDialog();
    }

    /**
     * 设置，是否让WebView在登录成功之后重新加载页面
     *
     * @param enable
     */
    @Override
    public void enableReloadWhenLogin(boolean enable) {
        whenLoginReloadPage = enable;
    }

    @Override
    public void payByWeixin(AppWXPayBean wxPayBean) {
        // Both payment paths report back by calling the page's onAppPayResult. result.first is
        // concatenated into the script as a raw JavaScript expression, so it is not quoted.
        PayHelper.handleWXPay(getActivity(), wxPayBean,
                result -> WebViewJsUtils.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onAppPayResult(" + result.first + ")"));
    }

    @Override
    public void payByAlipay(String aliPayInfo) {
        PayHelper.handleAliPay(getActivity(), aliPayInfo,
                result -> WebViewJsUtils.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onAppPayResult(" + result.first + ")"));
    }

    @Override
    public String getWebviewTitle() {
        return mTabName;
    }

    /**
     * 设置，是否上报广告SDK的页面显示和页面关闭的统计项
     *
     * @param enableUploadAdSdkStatistic
     */
    @Override
    public void enableUploadAdSdkStatistic(boolean enableUploadAdSdkStatistic) {
        mIsUploadAdSdkStatistic = enableUploadAdSdkStatistic;
        // Only the first enabling call records the start time and reports the page show. Later
        // calls only update mIsUploadAdSdkStatistic, which onDestroy checks before reporting the
        // hide.
        if (enableUploadAdSdkStatistic) {
            if (!mHasUploadedStatistic) {
                mHasUploadedStatistic = true;

                mAdSdkStatisticStartTime = SystemClock.elapsedRealtime();
                ActivityHelper.pageShowStatistic(mTabName);//上报广告SDK页面显示统计
            }
        }

    }

    /**
     * 设置，是否接管返回键
     *
     * @param enable
     */
    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    /**
     * 设置，重新加载WebView
     */
    @Override
    public void reload() {
        // Rebuilds the URL through getNeedLoadUrl, so login parameters reflect the current account
        // rather than the first load.
        loadHomeData();
    }

    /**
     * 设置，WebView是否在onResume和onPause的时候通知
     *
     * @param enable
     */
    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }


    @Override
    public void firstInit() {
        // The preferences are needed later by showCommonCoverDialog to read the launch-frequency
        // count.
        mSharePreference = PreferenceUtils.getDefaultSharedPreference(getContext());
        refreshStatusBar();
        mMainActionBar = (MainActionBar) mMainView.findViewById(R.id.finance_actionbar);
        // The close button only steps back one page in web history. It does nothing when there is
        // no history.
        mMainActionBar.setCloseClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mQuanWebView != null && mQuanWebView.canGoBack()) {
                    mQuanWebView.goBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mMainActionBar.setTitle(mTabName);
        // mRedirecturl is dereferenced here, so the "url" argument must be present or firstInit
        // throws NullPointerException.
        mMainActionBar.setVisibility(mRedirecturl.contains(KEY_HIDE_TITLE) ? View.GONE : View.VISIBLE);
        mQuanWebView = (QuanWebView) mMainView.findViewById(R.id.finance_webview);
        //H5适配
        FontAdapter.getInstance().autoAdaptationWebView(mQuanWebView.getWebView(), mRedirecturl);

        // This fragment becomes the file-chooser listener, the load listener that receives
        // onLoaded, and the host for the page's WebCallback calls.
        mQuanWebView.setFileChooserCallBack(this);
        mQuanWebView.setLoadListener(this);
        mQuanWebView.enablePullToRefresh(true);
        mQuanWebView.initWebViewInterface(this);
        // Each pull-to-refresh tracks a drop-down-refresh event with the tab id and name.
        mQuanWebView.setOnRefreshProxyListener(new QuanWebView.RefreshProxyListener() {
            @Override
            public void onRefresh() {
                JSONObject properties = new JSONObject();
                try {
                    properties.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                    properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTabName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(EventNames.DROP_DOWN_REFRESH, properties);
            }
        });

        // getNeedLoadUrl calls isLogined on this service. It must therefore be resolved before
        // loadHomeData runs below.
        mAccountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();

        mCommonIconViewStub = mMainView.findViewById(R.id.commonIconViewStub);
        // The dialog is configured with the remapped dialog tab id and set to show once.
        // showCommonCoverDialog starts it later.
        mCoverLayerDialog = new CommonCoverLayerDialog(getContext());
        mCoverLayerDialog.setTabId(mDialogTabId);
        mCoverLayerDialog.setPageTitle(mTabName);
        mCoverLayerDialog.isJustOnce(true);
        // Must run before loadHomeData, because in debug builds it can rewrite mRedirecturl to
        // another server host.
        checkUrlHost();

        loadHomeData();
        loadIconData();
        handleLayer();

        // Tracks pageview_start with the tab title and the URL as it was after checkUrlHost.
        try {
            JSONObject properties = new JSONObject();
            properties.put("$title", mTabName);
            properties.put("$url", mRedirecturl);

            SensorsDataAPI.sharedInstance().track("pageview_start", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void checkUrlHost() {
        // In release builds, a URL that still contains the test H5 host string is reported as an
        // error_collect event with source path "T" plus the tab id, for example "T2000".
        if (!DebugConfig.isDebug() && mRedirecturl.contains("http://test.h5.example/")) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("$title", mTabName);
                jsonObject.put("$url", mRedirecturl);
                jsonObject.put(StatisticsKeys.SOURCE_PATH, "T" + mTabId);
                jsonObject.put("error_type", "配置h5测试域名");
                //埋点
                SensorsDataAPI.sharedInstance().track("error_collect", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //如果是debug模式，修改h5的服务器地址,并进行地址提示
        if (DebugConfig.isDebug()) {
            // The server host is replaced by plain string replacement. A URL that does not contain
            // the old host is left unchanged.
            if (ApiRequestHelper.isPreServerAddress()) {
                mRedirecturl = mRedirecturl.replace(AppConfig.NORMAL_DATA_SERVER_ADDRESS, "http://pre.h5.example/");
            } else if (ApiRequestHelper.isDevServerAddress()) {
                mRedirecturl = mRedirecturl.replace("http://test.h5.example/", "http://dev.h5.example/");
            }
            String host = ApiRequestHelper.getHost(DebugConfig.isDebug());
            if (!mRedirecturl.contains(host)) {
                //Toast提示
                int firstLeft = mRedirecturl.indexOf("://");
                int hostStart = firstLeft < 0 ? 0 : firstLeft + 3;
                int lastRight = mRedirecturl.indexOf("/", hostStart);
                String currentHost = mRedirecturl.substring(hostStart, lastRight < 0 ? mRedirecturl.length() : lastRight);
                ToastUtils2.showSingleToast(getContext(), "请检查域名：" + currentHost);
            }
        }
    }

    /**
     * 初始化层级view
     */
    private void handleLayer() {
        // Type 16 modules are cached as dialog data. Type 17 items are cached as a JSON icon list,
        // both under mDialogTabId, and the icons are shown. The response is handled on the UI
        // thread.
        CommonLayerManager.getInstance(getContext()).loadTabDataForNet(mDialogTabId, new CommonLayerManager.LayerDataCallback() {
            @Override
            public void onResponse(final List<LayerModuleBean> dataList) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        for (LayerModuleBean item : dataList) {
                            if (item.getType() == 16) {
                                CommonLayerManager.getInstance(getContext()).saveLayerDataDialog(mDialogTabId, item);
                            } else if (item.getType() == 17) {
                                List<LayerItemBean> iconDataList = item.getItems();
                                CommonLayerManager.getInstance(getContext()).saveIconLayerList(mDialogTabId, JSON.toJSONString(iconDataList));
                                initIconView(iconDataList);
                            }
                        }
                    }
                });

            }

            @Override
            public void onTimeNotArrived() {
                // Reuses the icon list cached by an earlier response under the same id.
                // initIconView is called directly on the callback's thread, without the UI-thread
                // hop used above.
                List<LayerItemBean> iconLayerList = CommonLayerManager.getInstance(getContext()).getIconLayerList(mDialogTabId);
                initIconView(iconLayerList);
            }
        });
    }

    private void initIconView(List<LayerItemBean> iconList) {
        // The ViewStub can be inflated only once, so later calls reuse the view and only reassign
        // icons.
        if (mCommonIconView == null) {
            mCommonIconView = (CommonIconView) mCommonIconViewStub.inflate();
            mCommonIconView.setPageId(mTabId);
        }
        for (LayerItemBean item : iconList) {
            // getIconType() is unboxed, so each item needs a non-null icon type. Type 0 sets the
            // left icon, type 1 the right icon, and other values are ignored.
            if (item.getIconType().intValue() == 0) {
                mCommonIconView.setLeftIconAndClick(item);
            } else if (item.getIconType().intValue() == 1) {
                mCommonIconView.setRightIconAndClick(item);
            }
        }
    }

    /**
     * 获取 左上角返回，右上角礼包icon图标数据
     */
    private void loadIconData() {
        // Only tab 2000 fetches title-bar icons; every other tab keeps the action bar's defaults.
        if (mTabId != 2000) {
            return;
        }
        FinancingNetModel financingNetModel = new FinancingNetModel(getContext());

        try {
            financingNetModel.getTitleBarIconFromNet(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A response that arrives after the fragment is destroyed is dropped, so no
                    // views are touched.
                    if (isDestroy()) {
                        return;
                    }
                    if (response != null) {
                        String iconDetails = response.optString("sdkPageIconDtoList");
                        LogUtils2.cptLog(iconDetails);
                        if (!TextUtils.isEmpty(iconDetails)) {

                            // The fastjson TypeReference keeps the generic List element type
                            // during parsing. A missing or empty list returns without changing the
                            // bar.
                            final List<FinancingTitleBarIconBean> titleBarIconBeans = JSON.parseObject(iconDetails, new TypeReference<List<FinancingTitleBarIconBean>>() {
                            });
                            //数据为空
                            if (titleBarIconBeans == null || titleBarIconBeans.size() <= 0) {
                                return;
                            }
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    for (FinancingTitleBarIconBean iconBean : titleBarIconBeans) {
                                        // Type 0 sets the left icon with its link, and type 1 the
                                        // gift-box image. Other types are ignored.
                                        if (iconBean.getIconType() == 0) {
                                            mMainActionBar.setLeftIcon(iconBean.getImg(), iconBean.getUrl());
                                        } else if (iconBean.getIconType() == 1) {
                                            mMainActionBar.setGiftBoxImage(iconBean.getImg(), iconBean.getUrl());
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // Network errors are ignored, so the action bar keeps whatever icons it already
                // had.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadHomeData() {
        // Does nothing before firstInit sets mQuanWebView. The built URL is stored before loading,
        // so later callers see the same value.
        if (mQuanWebView != null) {
            mLastHomeUrl = getNeedLoadUrl();
            if (mLastHomeUrl != null) {
                mQuanWebView.loadWebUrl(mLastHomeUrl, true);
            }
        }
    }

    private String getNeedLoadUrl() {
        // Tabs other than 2000 load mRedirecturl unchanged. Only tab 2000 gets the extra query
        // parameters below.
        if (mTabId != 2000) {
            return mRedirecturl;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(mRedirecturl);

        // When the URL has no query yet, a fixed first parameter is added, so every later addition
        // can start with "&".
        if (!mRedirecturl.contains("?")) {
            builder.append("?meishayongdecanshu=1");
        }

        if (!mRedirecturl.contains("&prd_id=")) {
            builder.append("&prd_id=10001");
        }
        if (!mRedirecturl.contains("&platform=")) {
            builder.append("&platform=android");
        }

        if (!TextUtils.isEmpty(StatusBarUtils.getAndroidId(getContext())) && !mRedirecturl.contains("&phone_id=")) {
            builder.append("&phone_id=" + StatusBarUtils.getAndroidId(getContext()));
        }
        if (!TextUtils.isEmpty(ChannelUtils.getChannelFromApk(getContext())) && !mRedirecturl.contains("&channel=")) {
            builder.append("&channel=" + ChannelUtils.getChannelFromApk(getContext()));
        }

        // For tab 2000 this dereferences mAccountService, so this path needs firstInit to have
        // run.
        if (mAccountService.isLogined(getContext())) {
            UserInfoBean userInfo = mAccountService.getUserInfo(getContext());
            if (!TextUtils.isEmpty(userInfo.getUnionAuth())) {

                if (!mRedirecturl.contains("&union_auth=")) {
                    builder.append("&union_auth=" + userInfo.getUnionAuth());
                } else {
                    int lastAuthorization = mRedirecturl.indexOf("&union_auth=");
                    // The search starts at lastAuthorization + 1 to skip the parameter's own
                    // leading "&". If the parameter is last, the cut runs to the end of the
                    // original URL.
                    int authorizationEnd = mRedirecturl.indexOf("&", lastAuthorization + 1);
                    if (authorizationEnd < 0) {
                        authorizationEnd = mRedirecturl.length();
                    }

                    // The builder starts as an exact copy of mRedirecturl and has only been
                    // appended to, so positions in the original URL are still valid here. This
                    // cuts only the old "&union_auth=" parameter, keeping any parameters after it
                    // and what was appended above. For example,
                    // "p?a=1&union_auth=old&b=2" with "&prd_id=10001&platform=android" appended
                    // becomes "p?a=1&b=2&prd_id=10001&platform=android" before the new value is added.
                    builder.delete(lastAuthorization, authorizationEnd);
                    builder.append("&union_auth=" + userInfo.getUnionAuth());
                }
            }
        }
        return builder.toString();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the host handle the back key itself.
        if (!hasInit()) {
            return false;
        }
        if (takeOverBackPressed && mQuanWebView != null) {
            // When the page has taken over the back key, the key is always consumed and forwarded
            // to the page's onBackPressed().
            WebViewJsUtils.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onBackPressed()");
            return true;
        } else {
            String mayLoadingUrl = getNeedLoadUrl();
            // Steps back in history only while the current page differs from the built home URL.
            // On the home page the key passes to the host, which is the same test onLoaded uses.
            if (mQuanWebView != null && mQuanWebView.canGoBack() && mayLoadingUrl != null && !mayLoadingUrl.equals(mQuanWebView.getWebView().getUrl())) {
                mQuanWebView.goBack();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 显示选择图片对话框
     */
    private void showPhotoDialog() {
        // The dialog is built once and reused. Its listeners reach the pending callbacks through
        // the fields, not through values captured at creation.
        if (mPhotoDialog == null) {
            mPhotoDialog = new PhotoDialog(getActivity());
            mPhotoDialog.setCancelable(true);
            mPhotoDialog.setItemText(getString(R.string.info_update_take_photo), getString(R.string.info_update_from_gallery));
            mPhotoDialog.setListener(new PhotoDialog.PhotoDialogListener() {
                @Override
                public void onTopClick(String text) {
                    // Set before cancel(), because cancel() triggers the dismiss listener. The
                    // flag stops the pending callback from being answered with null while the
                    // camera or gallery is open.
                    mIsGotoChasePic = true;
                    getImageFromCamera();
                    mPhotoDialog.cancel();
                }

                @Override
                public void onBottomClick(String text) {
                    mIsGotoChasePic = true;
                    getImageFromAlbum();
                    mPhotoDialog.cancel();
                }

                @Override
                public void onCancelClick() {
                    mIsGotoChasePic = false;
                    mPhotoDialog.cancel();
                }
            });
            mPhotoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Reset on each show, so a back press or outside tap dismisses with the flag
                    // false and answers the page with no file.
                    mIsGotoChasePic = false;
                }
            });
            mPhotoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!mIsGotoChasePic) {
                        //如果不是跳转到拍照或相册界面，而是取消或返回，置为空
                        answerNoFile();
                    }

                }
            });
        }
        mPhotoDialog.show();
    }

    protected void getImageFromAlbum() {
        // 选择图片
        Intent intent = new Intent();
        // ACTION_PICK on external images. The chosen content Uri comes back in onActivityResult
        // under REQUEST_CODE_PICK_IMAGE.
        intent.setAction(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    protected void getImageFromCamera() {
        // When a rationale is needed, it always asks again. The theme callback makes the transient
        // permission activity fullscreen.
        PermissionUtils.permission("android.permission-group.CAMERA")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(@NonNull UtilsTransActivity activity, @NonNull PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        String state = Environment.getExternalStorageState();
                        // Only starts the camera when external storage is mounted; otherwise
                        // nothing is started here.
                        if (state.equals(Environment.MEDIA_MOUNTED)) {
                            // Names the file "phone_" plus the current milliseconds plus ".jpg",
                            // so a time of 123 ms gives phone_123.jpg.
                            String timeStamp = System.currentTimeMillis() + "";
                            String imageFileName = "phone_" + timeStamp + ".jpg";
                            outPutImageFile = ImageFileUtils.getOutPutImageFile(Environment.getExternalStorageDirectory().getPath(), imageFileName);
                            // The Uri from ImageFileUtils goes into EXTRA_OUTPUT, so the camera
                            // writes the full image into outPutImageFile. The intent also gets Uri
                            // permission flags.
                            Uri imagePath = ImageFileUtils.getUriForFile(getContext(), outPutImageFile);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            ImageFileUtils.setIntentUriPermission(intent, true);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imagePath);
                            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMERA);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A permanent denial also opens the app-settings dialog. Both kinds of
                        // denial show the same toast.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppHelper.startAppPermissionSettingsByDialog(getContext(), "摄像头权限授权失败", false);
                        }
                        ToastUtils2.showSingleToast(getContext(), "摄像头权限授权失败");
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(@NonNull Activity activity) {
                        ScreenUtils.setFullScreen(activity);
                    }
                }).request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the two image request codes are processed. Decoding runs on
        // a worker thread.
        if ((requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_CAPTURE_CAMERA) && resultCode == Activity.RESULT_OK) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String path = null;
                        Uri mUriFromPath = null;
                        // Gallery results resolve the returned content Uri to a file path. Camera
                        // results use outPutImageFile only if the capture file exists.
                        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                            if (data.getData() != null) {
                                Uri originalUri = data.getData();
                                path = ImageUtils.getImagePath(getContext().getApplicationContext(), originalUri);
                            }
                        } else {
                            if (outPutImageFile.exists() && outPutImageFile.isFile()) {
                                path = outPutImageFile.getPath();
                            }
                        }
                        boolean isPic = false;
                        if (path != null) {
                            // The image is decoded within 1280 by 1280 bounds and inserted into
                            // the MediaStore. The page gets that new content Uri, not the original
                            // file.
                            Bitmap bitmap = ImageUtils.resizeBitmapFile0(path, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bao);
                                String insertedUri = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, null, null);
                                // insertImage returns null when the insert fails. That leads to a
                                // null answer below instead of a Uri.
                                mUriFromPath = insertedUri != null ? Uri.parse(insertedUri) : null;
                                isPic = true;
                            }

                        }
                        // On failure both pending callbacks receive null. On success only one
                        // receives the image, with mUploadMsg taking priority, and that field is
                        // cleared.
                        if (mUploadMsg != null || mUploadMsg5Plus != null) {
                            if (!isPic || mUriFromPath == null) {
                                if (mUploadMsg != null) {
                                    mUploadMsg.onReceiveValue(null);
                                }
                                if (mUploadMsg5Plus != null) {
                                    mUploadMsg5Plus.onReceiveValue(null);
                                }
                            } else {
                                if (mUploadMsg != null) {
                                    mUploadMsg.onReceiveValue(mUriFromPath);
                                    mUploadMsg = null;
                                } else {
                                    mUploadMsg5Plus.onReceiveValue(new Uri[]{mUriFromPath});
                                    mUploadMsg5Plus = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception during decoding or insertion answers the page with no
                        // file.
                        answerNoFile();
                    }
                }
            });
        } else if (resultCode == Activity.RESULT_CANCELED) {
            //不传，默认是没传本地图片
            // This applies to a cancelled result for any request code.
            answerNoFile();
        }
    }

    /**
     * Answers the page's pending file request with no file.
     */
    private void answerNoFile() {
        // Exceptions thrown by either callback are caught and dropped, so this never propagates an
        // error to its callers.
        try {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
            }
            if (mUploadMsg5Plus != null) {
                mUploadMsg5Plus.onReceiveValue(null);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // The callback is stored first. The answer comes later from onActivityResult or from the
        // dialog's dismiss handling.
        mUploadMsg = uploadMsg;
        showPhotoDialog();
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadFilePathCallback) {
        mUploadMsg5Plus = uploadFilePathCallback;
        showPhotoDialog();
    }


    @Override
    public void onLoaded() {
        // Shows the back button only when web history exists and the loaded page differs from the
        // built home URL. This matches onBackPressed.
        if (!isDestroy() && mMainActionBar != null && mQuanWebView != null) {
            String realLoadingUrl = mQuanWebView.getWebView().getUrl();
            String mayLoadingUrl = getNeedLoadUrl();
            if (mQuanWebView.canGoBack() && mayLoadingUrl != null && !mayLoadingUrl.equals(realLoadingUrl)) {
                mMainActionBar.showBackBtn();
            } else {
                mMainActionBar.hideBackBtn();
            }
        }
    }

    @Override
    public String getPathId() {
        // Fixed values: no path id, and an empty push-arrive id.
        return null;
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        if (mQuanWebView != null) {
            return mQuanWebView.getFeedAdContainer();
        }
        return null;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Before the web view exists, the location falls back to {0, 0}.
        if (mQuanWebView != null) {
            return mQuanWebView.getWebViewLocationOnScreen();
        }
        return new int[]{0, 0};
    }

    @Override
    public void updateCoveredActionBar(JSONObject coveredActionBarJson) {
        // The covered action bar is inflated lazily on its first update.
        createCoveredActionBarLayout();
        mCoveredActionBar.updateCoveredActionBarInfo(coveredActionBarJson);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage message) {
        // Returns early until initialization, since reloading needs mQuanWebView and
        // mAccountService.
        if (!hasInit()) {
            return;
        }
        if (message != null && !isDestroy) {
            switch (message.getWhat()) {
                // What 3 reloads only when the page enabled reload on login. Whats 4 and 6 always
                // reload. loadHomeData rebuilds the URL, so new login parameters take effect.
                case 3:
                    if (whenLoginReloadPage) {
                        if (!isDestroy() && mQuanWebView != null) {
                            String mayLoadingUrl = getNeedLoadUrl();
                            // 打印url
                            if (DebugConfig.isDebug()) {
                                Log.e(TAG, "onLoaded        : " + mLastHomeUrl);
                                Log.d(TAG, "getNeedLoadUrl(): " + mayLoadingUrl);
                            }
                            if (mayLoadingUrl != null) {
                                loadHomeData();
                            }
                        }
                    }
                    break;
                case 4:
                    loadHomeData();
                    break;
                case 6:
                    loadHomeData();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleHomeEvent(HomeMessage message) {
        if (message != null && !isDestroy) {
            switch (message.getWhat()) {
                case 15:
                case 20:
                    if (!hasSelect) {
                        return;
                    }
                    showCommonCoverDialog();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signModalShowEvent(SignModalEvent event) {
        if (mQuanWebView == null) {
            return;
        }
        // Calls the page's signModalShow() through a javascript: URL. It is skipped before the web
        // view exists.
        mQuanWebView.getWebView().loadUrl("javascript:signModalShow()");
    }

    @Override
    protected void lazyLoadProxyFragmentOnResume() {
        // Lazy tabs that have not been selected skip the base class's resume handling.
        if (!hasSelect) {
            return;
        }
        super.lazyLoadProxyFragmentOnResume();
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // Selection reapplies the status bar style and offers the cover dialog.
        refreshStatusBar();
        showCommonCoverDialog();
    }

    private void showCommonCoverDialog(){
        // mCoverLayerDialog is null before firstInit and after onDestroy, so no dialog is shown in
        // those states.
        if (mCoverLayerDialog == null){
            return;
        }
        // Returns when isAuthoHome is true and the launch count is at most 1. For example, a count
        // of 1 returns, while a count of 2, or isAuthoHome false, continues.
        if (AppSettings.getInstance().isAuthoHome() && (!AppSettings.getInstance().isAuthoHome() || !(mSharePreference.getInt("app_launch_frequency",0) > 1))){
            return;
        }
        Log.i("dbg","DefaultFragment showCommonCoverDialog ",new Throwable());
        // CoverLayerManager has the final say on whether a cover dialog may show now.
        if (!CoverLayerManager.getInstance().showCoverLayerDialog()) {
            return;
        }

        mCoverLayerDialog.start(false);
    }

    /**
     * 更新状态栏
     */
    private void refreshStatusBar() {
        if (mRedirecturl != null) {
            // The light status bar needs both markers in the URL. Any other URL clears it.
            if (mRedirecturl.contains(KEY_HIDE_TITLE) && mRedirecturl.contains(KEY_ENABLE_LIGHT)) {
                //字体高亮
                StatusBarHelper.enableLightStatusBar(getActivity());
            } else {
                //解除字体高亮
                StatusBarHelper.clearLightStatusBar(getActivity());
            }
        }
        // A visible covered action bar reapplies its own status-bar translucency after the style
        // change.
        if (mCoveredActionBar != null && mCoveredActionBar.getVisibility() == View.VISIBLE) {
            mCoveredActionBar.updateStatusBarTranslate();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Unselected tabs skip the page notification and the status-bar refresh.
        if (!hasSelect()) {
            return;
        }
        if (callbackWhenResumAndPause) {
            WebViewJsUtils.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onResume()");
        }
        // Reapplies the status bar, which may have changed while another screen, such as the
        // camera, was in front.
        refreshStatusBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hasSelect()) {
            return;
        }
        if (callbackWhenResumAndPause) {
            // Matches the onResume() call, and only runs for pages that opted in.
            WebViewJsUtils.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), "javascript:onPause()");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports the page hide with the milliseconds elapsed since the first enabling call
        // recorded its start time.
        if (mIsUploadAdSdkStatistic) {
            ActivityHelper.pageHideStatistic(mTabName, SystemClock.elapsedRealtime() - mAdSdkStatisticStartTime);//上报广告SDK页面关闭统计
        }

        // Unregisters from EventBus, pairing with onCreate. The dialog is set to null afterwards
        // so later cover-dialog calls return early.
        EventBus.getDefault().unregister(this);
        if (mQuanWebView != null) {
            mQuanWebView.destroy();
        }
        if (mCoverLayerDialog != null) {
            mCoverLayerDialog.clean();
            mCoverLayerDialog = null;
        }
    }

    private void createCoveredActionBarLayout() {
        if (mCoveredActionBar == null) {
            // The stub is replaced on inflation, so the bar is looked up by its own id afterwards.
            // The null check stops a second inflation.
            ViewStub mCoveredActionBarLayoutStub = mMainView.findViewById(R.id.vs_covered_actionbar_layout);
            mCoveredActionBarLayoutStub.inflate();
            mCoveredActionBar = mMainView.findViewById(R.id.covered_action_bar);
            initCoveredActionBarStatus();
        }
    }

    private void initCoveredActionBarStatus() {
        // Callbacks from the covered bar set the main action bar's visibility and the status-bar
        // translucency.
        mCoveredActionBar.setCoveredActionBarCallBack(mTabName, new CommonCoveredActionBar.CoveredActionBarListener() {
            @Override
            public void visible(int visible) {
                mMainActionBar.setVisibility(visible);
            }

            @Override
            public void gone(int gone) {
                mMainActionBar.setVisibility(gone);
            }

            @Override
            public void updateStatusBarTranslate(boolean translate) {
                StatusBarUtils2.setTranslate(getActivity(), translate);
            }

        });
        // Web view scrolling passes an alpha value to the covered bar, which fades in or out as
        // the page scrolls.
        mQuanWebView.setOnWebViewScrollCallBack(new QuanWebView.WebViewScrollListener() {
            @Override
            public void changeAlpha(int alpha) {
                mCoveredActionBar.changeAlpha(alpha);
            }
        });
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        super.enablePullToRefresh(enable);
        // Forwards the setting to the web view, which must already exist.
        mQuanWebView.enablePullToRefresh(enable);
    }
}
