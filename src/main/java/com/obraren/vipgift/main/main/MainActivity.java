/*
 * Main screen that hosts the bottom-tab pages in a non-swiping ViewPager, plus a splash cover, a
 * loading view and an error view. onCreate registers on EventBus and then requests the tab list.
 * The answer arrives as a MainTabEvent, and handleMainTabDataReturn passes it through
 * updateMainPage and updateFragments, which build or reuse one fragment per tab and give them to
 * MainSectionsPagerAdapter2. curTab, fragmentList, oldMainTabBeans and the adapter stay in step
 * with the tab list, and tab selection, back handling and finish() all read them. When the splash
 * hides, deferred startup work runs. The activity also handles deep-link back popups, a
 * double-press exit and debug host switching.
 */
package com.obraren.vipgift.main.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.obraren.sceneadsdk.core.j;
import com.obraren.sceneadsdk.net.g;
import com.obraren.sceneadsdk.news.home.fragment.NewsHomeFragment;
import com.obraren.sceneadsdk.sign_fuli.fragment.SceneSdkSignFragment;
import com.obraren.sceneadsdk.web.SceneWebFragment;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.view.NoSlideViewPager;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.ad.AdWebViewManager;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.message.MallEvent;
import com.obraren.vipgift.business.message.BusinessEvent;
import com.obraren.vipgift.business.message.SwitchEvent;
import com.obraren.vipgift.business.message.TabLayoutEvent;
import com.obraren.vipgift.business.mall.IMallService;
import com.obraren.vipgift.business.net.NetWorkChangeBroadcastReceiver;
import com.obraren.vipgift.business.permission.MustCheckPermissionActivity;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.push.PushService;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.PerformanceTimeStatistics;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AnalyticsUtils;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.view.AdDialogView;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonGuideView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.category.CategoryFragment;
import com.obraren.vipgift.main.classify.ClassifyFragment;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;
import com.obraren.vipgift.main.collectCenter.CollectCenterFragment;
import com.obraren.vipgift.main.coin.manager.CoinManager;
import com.obraren.vipgift.main.jumpconfig.JumpConfigManager;
import com.obraren.vipgift.main.financing.DefaultFragment;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;
import com.obraren.vipgift.main.main.event.MainRefreshEvent;
import com.obraren.vipgift.main.main.event.MainTabEvent;
import com.obraren.vipgift.main.main.event.SplashDismissEvent;
import com.obraren.vipgift.main.main.update.ApkUpdateManager;
import com.obraren.vipgift.main.main.presenter.MainPresenter;
import com.obraren.vipgift.main.main.data.MainTabBean;
import com.obraren.vipgift.main.main.data.MainTabDataBean;
import com.obraren.vipgift.main.main.view.MainAuthoDialog;
import com.obraren.vipgift.main.main.view.MainTabLayout;
import com.obraren.vipgift.main.main.view.SignInExitDialog;
import com.obraren.vipgift.main.main.view.SplashScreen;
import com.obraren.vipgift.main.main.view.TestModeDialog;
import com.obraren.vipgift.main.mall.taobao.TaobaoWebManager;
import com.obraren.vipgift.main.mine.MineFragment;
import com.obraren.vipgift.main.mycarts.ShoppingCartFragment;
import com.obraren.vipgift.main.red.RedTabParam;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.red.SurpriseRedDailyDialog;
import com.obraren.vipgift.main.search.SearchFragment;
import com.obraren.vipgift.main.tag.NotchScreenHelper;
import com.obraren.vipgift.main.temp.DebugPanel;
import com.obraren.vipgift.main.upgrade.ApkUpgradeDialog;
import com.obraren.vipgift.main.upgrade.UpgradeChecker;
import com.obraren.vipgift.main.upgrade.data.ApkUpdateData;
import com.obraren.vipgift.main.vivodeeplink.VivoDeeplinkConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 主页面
 */
@SensorsDataIgnoreTrackAppViewScreen
@Route(path = "/mall_main/main/MainActivity")
public class MainActivity extends BaseLoadingActivity implements MainView {

    /**
     * Window in milliseconds within which a second back press exits instead of showing the exit
     * toast again.
     */
    private static final int QUIT_CLICK_DURATION = 1500;

    /**
     * Value of waterfallFlowSlipState that makes switchTabByValue post a forced RedTabParam after
     * switching tabs.
     */
    private static final int WATERFALL_FLOW_SLIPSTATE_RED_ENVELOPE_TOP = 1;
    /**
     * Value of waterfallFlowSlipState that makes switchTabByValue post ClassifyEvent(12). Any
     * other value posts nothing.
     */
    private static final int PRODUCT_READ_TIP_FLOW_TOP = 2;

    /**
     * Fetched through ARouter in onCreate. It is used for login checks, the sign-in exit check in
     * onBackPressed, and the device-activation retry on the error view.
     */
    private AccountService mAccountService;

    /**
     * Wrapper around the tab bar. handleTabLayoutEvent tints it and makes it clickable as a mask,
     * and updateMainPage re-lays it out after new tabs arrive.
     */
    @BindView(R.id.fl_tablayout_parent) ViewGroup flTabLayoutParent;
    /**
     * Pager index of the page treated as current. onPageSelected changes it only when the pager's
     * item really differs, so it still holds the old index while the unselected callback runs.
     */
    private int curTab = 0;
    /**
     * Becomes true on the first successful tab payload and stays true. switchTabByValue does
     * nothing while it is false, so a requested tab can only be honoured after the pager has real
     * pages.
     */
    private boolean mIsTabUpdated = false;
    /**
     * Set when the tab request fails. onResume re-requests once and clears it, so each failure
     * causes at most one automatic retry on the next resume.
     */
    private boolean mIsTabFail = false;
    /**
     * Start time of the first tab request; -1 means no timing is pending. Only the first success
     * or failure after onCreate reports an elapsed time, because the retry paths never reset it.
     */
    private long mStatisicsGetTabData = -1;
    /** 上次按返回键的时间 */
    private long mLastBackPressTime;
    /**
     * Bound in initView, given the pager in initFragment, and set to null in onDestroy.
     */
    private MainTabLayout mTabLayout;

    //启动页
    private SplashScreen mSplashScreen;
    /** 加载中布局 */
    private View pageLoading;
    /** 网络异常时的布局 */
    private ViewStub mErrorLayoutStub;
    private CommonErrorView mErrorView;

    /**
     * Pager holding one page per tab. It is set to null in onDestroy, and initFragment and
     * switchTabByValue return early on null.
     */
    private NoSlideViewPager mainFragmentContainer;
    @BindView(R.id.iv_main_tab_bar_bg) ImageView mIvMainTabBarBg;
    /**
     * Created lazily by the first updateFragments call and reused afterwards, with its fragment
     * list swapped and notified.
     */
    private MainSectionsPagerAdapter2 mUpdatedFragmentAdapter;
    /** 有序map */
    private LinkedHashMap<Integer, Fragment> fragmentList;
    /** 是否授权的弹窗 */
    private MainAuthoDialog mAuthoDialog;
    /**
     * Inflated only when checkAuthoDialog is true, so mAuthoDialog can stay null for the whole
     * lifetime.
     */
    private ViewStub mAuthoDialogStub;

    /**
     * Content view and window of the deep-link back popup. Both are built together in
     * updateVivoDeeplinkDataFromIntent and cleared together in hideVivoGoBackPopupWindow.
     */
    private View mPopView;
    private PopupWindow mPopupWindow;
    /**
     * Return target read from the launch Uri and opened by handleVivoGoBack.
     */
    private String mVivoDeeplinkBackUrl;

    @BindView(R.id.main_tab_top_line) View mTabTopLine;

    /**
     * Assigned in onCreate after initView. The splash callback and getMyRedEnvelopeListInMain read
     * it, so they must not run before that assignment.
     */
    PreferenceUtils mSharePreferencesManager;
    /** 当前入口 */
    private List<MainTabBean> oldMainTabBeans;

    /**
     * Set to null in onDestroy. Background runnables copy it to a local before the null check so
     * that it cannot change under them.
     */
    private MainPresenter mMainPresener;
    /**
     * Registered at the end of onCreate and unregistered in onDestroy.
     */
    private NetWorkChangeBroadcastReceiver mRreceiver;
    /**
     * Resolved and told about this activity in initBeforeContentView, before the content view
     * exists.
     */
    private PushService mPushService;

    // 领红包浮窗icon
    @BindView(R.id.flash_get_redpacket_btn) GifImageView mUngetRedpacketBtn;

    /** 列表公用滑动状态 0：默认状态 1：0元拆红包甩顶，2：荐好物阅读提示点击去甩顶 */
    @Autowired protected int waterfallFlowSlipState;
    @Autowired(name = "tabValue") protected int mTabValue;
    /**
     * One-shot request: switchTabByValue clears it before asking the presenter for the matching
     * page.
     */
    @Autowired(name = "jumpPedometerTab") protected boolean isJumpPedometerTab;
    /**
     * Copied into the intent as classify_index in onNewIntent and passed on to every BaseFragment.
     */
    @Autowired(name = "classifyIndex") protected int mClassifyIndex;
    @Autowired protected boolean isScrollToFlowListByHomePage;
    /**
     * When the requested tab is found, a MainRefreshEvent is posted in addition to the switch.
     */
    @Autowired(name = "openSecondFloor") protected boolean openSecondFloor;


    /**
     * 记录各个tab页面已经弹过dialog状态 key:tabId Value:是否弹出过dialog
     */
    private SparseBooleanArray uvDialogStatus = new SparseBooleanArray();

    /**
     * Order matters here: window flags come before super.onCreate, views are bound before use, and
     * EventBus is registered before the tab request so the reply event can be delivered.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        PerformanceTimeStatistics.getInstance().uploadTimeStatistics("MainActivity_onCreate");
        // Sets the fullscreen and notch flags before the content view is set, so the splash is
        // drawn without a status bar. The splash callback clears FLAG_FULLSCREEN later.
        initBeforeContentView();
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.main_activity_main);
        ButterKnife.bind(this);
        // Must come before requestTabData below; without it a fast MainTabEvent reply would be
        // lost and the loading view would never hide.
        EventBus.getDefault().register(this);
        checkAppUpgrade();

        // Paired with unregister in onDestroy.
        RedpackManager.getInstance().register();
        mAccountService = (AccountService) ARouter.getInstance()
                .build("/mall_account/provider/AccountServiceImp")
                .navigation();
        mMainPresener = new MainPresenter(this, this);

        // initView must run first: initFragment needs mainFragmentContainer, and setMainView needs
        // mTabLayout and the bound background image.
        initView();
        initFragment();
        mTabLayout.setMainView(this, mIvMainTabBarBg);
        switchTabByValue();
        // false keeps the popup hidden for now. The splash callback shows it once the splash is
        // gone.
        updateVivoDeeplinkDataFromIntent(false);

        //网络请求
        mSharePreferencesManager = PreferenceUtils.getDefaultSharedPreference(this);
        mMainPresener.initData();
        // Stays visible until a MainTabEvent with code 2 or 3 hides it.
        pageLoading.setVisibility(View.VISIBLE);
        initTextMode();
        // Counts launches per onCreate in the advertisement-dialog preferences.
        saveLaunchCount(this);
        // Taken just before the request, so the reported duration covers only the tab data round
        // trip.
        mStatisicsGetTabData = System.currentTimeMillis();
        mMainPresener.requestTabData();

        delayInit();
        mRreceiver = new NetWorkChangeBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Listens for the connectivity-change broadcast action. onDestroy unregisters it
        // unconditionally.
        registerReceiver(mRreceiver, filter);
    }

    /**
     * 解析vivo提供的deeplink数据
     *
     * @param showPopupView
     */
    private void updateVivoDeeplinkDataFromIntent(boolean showPopupView) {
        // Each call first clears the back flag and any old popup, so an intent without data, or
        // without both parameters, leaves no popup behind.
        VivoDeeplinkConfig.HAS_BACK_BACKGROUND = false;
        hideVivoGoBackPopupWindow();

        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        // The channel is stored even when the back parameters are missing, and may be null if the
        // Uri lacks it.
        String channel = data.getQueryParameter("channel");
        AppSettings.getInstance().setChannel(channel);
        String btnName = data.getQueryParameter("btn_name");
        mVivoDeeplinkBackUrl = data.getQueryParameter("back_url");
        // The popup is built only when btn_name and back_url are both non-empty; for example, a
        // Uri with only back_url sets the channel and stops here.
        if (TextUtils.isEmpty(btnName) || TextUtils.isEmpty(mVivoDeeplinkBackUrl)) {
            return;
        }
        mPopView = getLayoutInflater().inflate(R.layout.popwindow_go_back_layout, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvBtn = (TextView) mPopView.findViewById(R.id.tv_btn_name);
        tvBtn.setText(btnName);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                handleVivoGoBack();
            }
        });
        // Only onNewIntent passes true. On a cold start the splash callback calls
        // showVivoGoBackPopupWindow after the splash hides.
        if (showPopupView) {
            showVivoGoBackPopupWindow();
        }
    }

    private void showVivoGoBackPopupWindow() {
        // The isShowing check makes repeated calls, from the splash callback and from onNewIntent,
        // show the window only once.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // Anchored to the bottom-left of the window and lifted by the cpt_108dp dimension so
            // it sits above the tab bar.
            mPopupWindow.showAtLocation(mPopView, Gravity.BOTTOM | Gravity.LEFT, 0,
                    getResources().getDimensionPixelSize(R.dimen.cpt_108dp));
        }
    }

    private void hideVivoGoBackPopupWindow() {
        // Drops both references after dismissing, so showVivoGoBackPopupWindow does nothing until
        // a new deep link rebuilds the popup.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
            mPopView = null;
        }
    }

    private void handleVivoGoBack() {
        // A bad or unresolvable back_url only prints a stack trace. The popup is hidden in either
        // case.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mVivoDeeplinkBackUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideVivoGoBackPopupWindow();
    }


    /**
     * Runs one second after onCreate on the global worker thread. The isDestroy check skips the
     * work if the activity closed in the meantime.
     */
    private void delayInit() {
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override public void run() {
                if (isDestroy) {
                    return;
                }
                AnalyticsUtils.statiscisAppInstall(MainActivity.this);
                ServiceLocator.getInstance().getAccountProvider().getActivityChannel();
            }
        }, 1000);
    }

    /**
     * 优化启动，开屏页后执行相关任务
     */
    private void delayAfterSplashScreen() {
        // Started from the splash callback, so this network and config work waits until the splash
        // screen has gone.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override public void run() {
                // Copied once because onDestroy sets the field to null on the main thread while
                // this runs on a worker thread.
                final MainPresenter presenter = mMainPresener;
                if (isDestroy || presenter == null) {
                    return;
                }

                CoinManager.getInstance(MainActivity.this).checkCoinStatus();

                presenter.checkWithdrawGuideQualification();

                // 更新订单数量
                IMallService mallService = (IMallService)ARouter.getInstance().build(
                        "/mall/provider/MallService")
                        .navigation();
                mallService.getOrderCountFromNet();

                presenter.checkNotification();
                // 获取手机号码验证的类型
                ServiceLocator.getInstance().getMallService().getCommonConfig(2300,
                        "key_phone_verify_type", object -> {
                            int keyPhoneVertifyType = object.optInt("data", 0);
                            AppSettings.getInstance().setKeyPhoneVerifyType(keyPhoneVertifyType);
                        });
            }
        });
    }

    /**
     * Called after the authorization dialog is dismissed and after a login event. Both guards
     * below must pass before the presenter fetches red envelopes for a popup.
     */
    private void getMyRedEnvelopeListInMain() {
        //用户未登录，则无需弹出该弹窗
        if (!mAccountService.isLogined(this)) {
            return;
        }
        //升级弹窗显示后再显示该弹窗
        if (!mSharePreferencesManager.getBoolean("has_show_choose_sex_dialog", false)) {
            return;
        }

        mMainPresener.getMyRedEnvelopeListForPop();
    }

    /**
     * Read-increment-write on is_first_login_by_adv_dialog; a missing key counts as 0, so the
     * first launch stores 1.
     */
    private void saveLaunchCount(Context context) {
        PreferenceUtils advertisementDialogPrivatePreference = PreferenceUtils
                .getAdvertisementDialogPrivatePreference(context);
        advertisementDialogPrivatePreference.putInt("is_first_login_by_adv_dialog",
                advertisementDialogPrivatePreference.getInt("is_first_login_by_adv_dialog", 0) + 1);
        advertisementDialogPrivatePreference.commit();
    }

    private void checkAppUpgrade() {
        // Runs from onCreate. It is separate from checkApkUpgrade, which only runs from
        // initGuidePage after the splash.
        new UpgradeChecker(this).startCheck();
    }

    /**
     * 请求远程配置
     */
    private void checkApkUpgrade() {
        ApkUpdateManager apkUpdateManager = ApkUpdateManager.getInstance(this);
        try {
            apkUpdateManager.getApkFromNet(this, new Response.Listener<JSONObject>() {
                @Override public void onResponse(JSONObject response) {
                    // The reply can arrive after the activity is destroyed; in that case nothing
                    // is shown.
                    if (isDestroy) {
                        return;
                    }
                    // A missing opStatus also reads as 0 and takes the no-update branch.
                    int resultCode = response.optInt("opStatus");
                    // resultCode == 0没有版本要更新
                    if (resultCode == 0) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override public void run() {
                                ServiceLocator.getInstance()
                                        .getSearchService()
                                        .checkSearchRecommend(MainActivity.this, true);
                            }
                        });
                        return;
                    } else {
                        // updateData is parsed with fastjson. A null result, such as from an
                        // absent field, falls back to the same search recommendation check as the
                        // no-update case.
                        final ApkUpdateData mApkUpdatedata = JSON.parseObject(response.optString("updateData"), ApkUpdateData.class);
                        if (mApkUpdatedata == null) {
                            ThreadUtils.runInUIThread(new Runnable() {
                                @Override public void run() {
                                    ServiceLocator.getInstance()
                                            .getSearchService()
                                            .checkSearchRecommend(MainActivity.this, true);
                                }
                            });
                            return;
                        }
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override public void run() {
                                ApkUpgradeDialog upgradeDialog = new ApkUpgradeDialog(MainActivity.this);
                                upgradeDialog.setData(mApkUpdatedata);
                                upgradeDialog.show();
                            }
                        });
                    }
                }
            }, null);
        } catch (Exception e) {
            // Failures while starting the request are only printed, so no dialog and no search
            // check follow.
            e.printStackTrace();
        }
    }

    /**
     * 初始化引导页
     */
    private void initGuidePage() {
        // show_guide_main defaults to true. The first launch only flips it to false and skips the
        // upgrade check, and every later launch calls checkApkUpgrade.
        if (mSharePreferencesManager.getBoolean("show_guide_main", true)) {
            //首次不检查升级
            mSharePreferencesManager.putBoolean("show_guide_main", false);
            // Written immediately so that a crash or kill right after the first launch still
            // counts as having shown the guide.
            mSharePreferencesManager.commitImmediate();
        } else {
            checkApkUpgrade();
        }
        // 如果引导授权的窗口弹起来了，就不进行剪切板查询操作
        if (!checkAuthoDialog()) {
            ServiceLocator.getInstance().getSearchService().checkClipboardText(this);
            // Sticky, so a home fragment that subscribes later still receives HomeMessage(15).
            EventBus.getDefault().postSticky(new HomeMessage(15));
            ServiceLocator.getInstance().getSearchService().setCheckSearchRecommend(true);
        }

        // Posted on every splash dismissal, whether or not the authorization dialog is pending.
        EventBus.getDefault().post(new HomeMessage(17));
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 从其他地方跳过来的时候，需要重新设置参数
        setIntent(intent);
        ARouter.getInstance().inject(this);
        // Runs after inject so it uses the freshly injected mTabValue and flags.
        switchTabByValue();
        if (fragmentList != null) {
            for (Fragment mFragment : fragmentList.values()) {
                if (mFragment instanceof BaseFragment) {
                    BaseFragment fragment = (BaseFragment) mFragment;
                    // The same intent, with classify_index and is_scroll_to_flow_list_home_page
                    // added, is forwarded to each BaseFragment; other fragment types are skipped.
                    intent.putExtra("classify_index", mClassifyIndex);
                    intent.putExtra("is_scroll_to_flow_list_home_page", isScrollToFlowListByHomePage);
                    fragment.onNewIntent(intent);
                }
            }
        }
        // true shows the back popup at once, since no splash covers the screen on a new intent.
        updateVivoDeeplinkDataFromIntent(true);
    }

    private void initBeforeContentView() {
        // Resolved through ARouter and registered before super.onCreate, so push handling is bound
        // to this activity from the start.
        mPushService = (PushService)ARouter.getInstance().build("/mall_push/provider/PushProviderService").navigation();
        mPushService.registerPushOnMainActivity(this);

        NotchScreenHelper.fullscreen(this);

        // Cleared again in the splash callback once the splash is gone.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        pageLoading = findViewById(R.id.page_loading);
        mAuthoDialogStub = (ViewStub) findViewById(R.id.viewstub_dialog_autho);

        // The flag main_autho_dialog_show defaults to true, so the dialog stub is inflated until
        // something stores false.
        if (checkAuthoDialog()) {
            mAuthoDialog = (MainAuthoDialog) mAuthoDialogStub.inflate();
            // Dismissing the dialog is one of the two triggers for the red-envelope popup check.
            mAuthoDialog.setDialogCallBack(new MainAuthoDialog.DialogCallBack() {
                @Override public void dismissCall() {
                    getMyRedEnvelopeListInMain();
                }
            });
        }

        mainFragmentContainer = (NoSlideViewPager) findViewById(R.id.main_fragment_container);
        mainFragmentContainer.setIsCloseScrollAnim(true);
        // Posted so the layout params exist. The negative bottom margin lets pages extend beneath
        // the tab bar by main_tab_height_exceed.
        mainFragmentContainer.post(new Runnable() {
            @Override public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainFragmentContainer.getLayoutParams();
                layoutParams.bottomMargin = -getResources().getDimensionPixelSize(R.dimen.main_tab_height_exceed);
            }
        });

        mTabLayout = (MainTabLayout)findViewById(R.id.main_tablayout);
        mSplashScreen = (SplashScreen) findViewById(R.id.layout_startup);
        // Everything deferred until the splash hides runs here, in order: background startup work,
        // leaving fullscreen, counting launches, guide and upgrade checks, the waiting cover
        // dialogs, the SplashDismissEvent, the permission check and the back popup.
        mSplashScreen.setCallback(new SplashScreen.SplashScreenCallback() {
            @Override public void onSplashScreenInVisible() {
                delayAfterSplashScreen();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // app_launch_frequency counts splash dismissals, starting from 0 when the key is
                // absent.
                mSharePreferencesManager.putInt("app_launch_frequency",
                        mSharePreferencesManager.getInt("app_launch_frequency", 0) + 1);
                mSharePreferencesManager.commitImmediate();
                CoverLayerManager.getInstance().setVisible(false);
                initGuidePage();
                CoverLayerManager.getInstance().checkWaitDialog(MainActivity.this);

                EventBus.getDefault().post(new SplashDismissEvent());
                MustCheckPermissionActivity.checkPermission();

                showVivoGoBackPopupWindow();
            }
        });
        PreferenceUtils defaultSharedPreference = PreferenceUtils.getDefaultSharedPreference(this);
        // Applied only when the key exists, so a fresh install keeps MainTabLayout's own default.
        if (defaultSharedPreference.contains("show_guide_mine")) {
            boolean aBoolean = defaultSharedPreference.getBoolean("show_guide_mine", false);
            mTabLayout.setIsGuideToMine(aBoolean);
        }

        mErrorLayoutStub = (ViewStub) findViewById(R.id.viewstub_error);

        // DelayClickListener is used for the red-packet button, and each accepted click asks the
        // presenter to open a red packet.
        mUngetRedpacketBtn.setOnClickListener(new DelayClickListener() {
            @Override public void onDelayClick(View view) {
                mMainPresener.openRedpacket();
            }
        });
    }

    /**
     * Installs the page listener and links the tab layout to the pager. The pages themselves are
     * added later by updateFragments.
     */
    private void initFragment() {
        if (mainFragmentContainer == null) {
            return;
        }

        // Starts empty, so the first updateFragments finds no fragment to reuse and creates every
        // page.
        fragmentList = new  LinkedHashMap<>();

        mainFragmentContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrollStateChanged(int position) {
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The old page gets onUnSelected before curTab moves and the new page gets onSelected
            // after. The tab bar update, click statistics and the one-time dialog check run for
            // every selection.
            @Override public void onPageSelected(int position) {
                if (fragmentList != null && !isDestroy) {
                    int currTab = mainFragmentContainer.getCurrentItem();
                    if (currTab != curTab) {
                        // 记录当前fragment
                        Fragment unSelectFragment = getFragment(curTab);
                        if (unSelectFragment != null && unSelectFragment instanceof BaseFragment) {
                            ((BaseFragment) unSelectFragment).onUnSelected();
                        }
                        curTab = currTab;
                        Fragment selectFragment = getCurFragment();
                        if (selectFragment != null && selectFragment instanceof BaseFragment) {
                            ((BaseFragment) selectFragment).onSelected();
                        }
                    }
                }
                mTabLayout.onSelected(position);
                mTabLayout.doBottomTabClickStat(position);

                refreshUvDialogStatus(position);
            }

        });

        mTabLayout.setViewPager(mainFragmentContainer);
    }

    /**
     * EventBus消息处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage event) {
        switch (event.getWhat()) {
            case 3:
                // For a new user who is logged in, the "guide to mine" flag is stored and the tab
                // red point refreshed before the envelope check.
                if (mAccountService.isLogined(this)
                        && mAccountService.getUserInfo(this).isNewUser()) {
                    // 登录成功并且是新用户
                    mTabLayout.setIsGuideToMine(true);
                    PreferenceUtils defaultSharedPreference = PreferenceUtils.getDefaultSharedPreference(this);
                    defaultSharedPreference.putBoolean("show_guide_mine", true);
                    defaultSharedPreference.commit();
                    mTabLayout.updateMineTabRedPoint();
                }
                getMyRedEnvelopeListInMain();
                mMainPresener.checkWithdrawGuideQualification();
                break;
            case 4:
                mMainPresener.checkWithdrawGuideQualification();
                break;
            case 23:
                mMainPresener.refreashTabData();
                break;
        }
    }

    /**
     * 处理顶级页面的EventBus信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGlobalEvent(CategoryEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getWhat()) {
            case 2:
                TaobaoWebManager.getInstance(this).initWebView(this, false, true);
                break;
        }
    }

    /**
     * Code 2 carries tab data and code 3 reports a failed tab request. Both hide the loading view
     * and record a timing. Nothing runs after destroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMainEvent(MainTabEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        switch (event.getWhat()) {
            case 2:
                if (mErrorView != null) {
                    mErrorView.hide();
                }
                pageLoading.setVisibility(View.GONE);
                mTabTopLine.setVisibility(View.VISIBLE);
                handleMainTabDataReturn(event);
                PerformanceTimeStatistics.getInstance().uploadTimeStatistics("MainActivity_getTabData_success");
                if (mStatisicsGetTabData != -1) {
                    PerformanceTimeStatistics.getInstance().uploadTimeStatistics("MainActivity_getTabData_success",
                            System.currentTimeMillis() - mStatisicsGetTabData);
                    mStatisicsGetTabData = -1;
                }
                break;
            case 3:
                mIsTabFail = true;
                // Inflates the error view on first use only; later failures reuse the same view.
                inflateErrorView();
                mErrorView.show();
                pageLoading.setVisibility(View.GONE);
                PerformanceTimeStatistics.getInstance().uploadTimeStatistics("MainActivity_getTabData_fail");
                if (mStatisicsGetTabData != -1) {
                    PerformanceTimeStatistics.getInstance().uploadTimeStatistics("MainActivity_getTabData_fail",
                            System.currentTimeMillis() - mStatisicsGetTabData);
                    mStatisicsGetTabData = -1;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMallEvent(MallEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        switch (event.getWhat()) {
            case 3:
                // The event data must be an Integer for code 3, otherwise the cast throws.
                mTabLayout.updateRedpacketNum((Integer)event.getData());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(BusinessEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        switch (event.getWhat()) {
            case 16:
                // Push events with event code 8887 are skipped. All others go to the presenter
                // while it exists.
                if (event.getEventCode() != 8887) {
                    if (mMainPresener != null) {
                        mMainPresener.handlePushEvent(event.getData());
                    }
                }
                break;

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCheckingSwitchEvent(SwitchEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                // Null when the authorization dialog was never inflated, and then the switch event
                // is ignored.
                if (mAuthoDialog != null) {
                    mAuthoDialog.updateCheckingSwitch();
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTabLayoutEvent(TabLayoutEvent event){
        if (event == null) {
            return;
        }

        // The mask is applied only while the first tab is current. On any other tab, or when
        // showMask is false, the bar wrapper goes back to transparent and non-clickable.
        if (event.showMask) {
            if (curTab == 0) {
                flTabLayoutParent.setClickable(true);
                // event.color must be a colour string that Color.parseColor accepts, or this
                // throws.
                flTabLayoutParent.setBackgroundColor(Color.parseColor(event.color));
            } else {
                flTabLayoutParent.setClickable(false);
                flTabLayoutParent.setBackgroundResource(R.color.color_00000000);
            }
        } else {
            flTabLayoutParent.setClickable(false);
            flTabLayoutParent.setBackgroundResource(R.color.color_00000000);
        }
    }

    /**
     * 获取主页数据
     *
     * @param event
     */
    private void handleMainTabDataReturn(MainTabEvent event) {
        // Ignores payloads that are not a MainTabDataBean. Otherwise it shows the pending
        // authorization dialog, applies the theme and tabs, and on the first payload only honours
        // the requested tab.
        if (event == null) {
            return;
        }
        Object data = event.getData();
        if (!(data instanceof MainTabDataBean)) {
            return;
        }
        if (checkAuthoDialog() && mAuthoDialog != null) {
            mAuthoDialog.show();
        }

        MainTabDataBean mainTabDataBean = (MainTabDataBean)data;
        mTabLayout.updateTabBgImg(mainTabDataBean.getTabThemeBgImg());

        List<MainTabBean> tabList = mainTabDataBean.getTabList();
        updateMainPage(tabList);
        // The flag flips before switchTabByValue runs, because that method returns early while
        // mIsTabUpdated is false.
        boolean isFirstTabData = !mIsTabUpdated;
        mIsTabUpdated = true;
        if (isFirstTabData) {
            switchTabByValue();
        }
    }

    /**
     * 根据TabList刷新Fragment
     *
     * @param newMainTabBeans
     */
    private void updateMainPage(List<MainTabBean> newMainTabBeans) {
        if (this.oldMainTabBeans != null && this.oldMainTabBeans.equals(newMainTabBeans)) {
            return;
        }

        if (newMainTabBeans == null || newMainTabBeans.isEmpty()) {
            return;
        }

        // Stored before updateFragments because refreshUvDialogStatus, reached through
        // setCurrentItem, reads tab ids from this list by pager position.
        this.oldMainTabBeans = newMainTabBeans;
        mTabLayout.updateTabLayoutFromNet(newMainTabBeans);
        updateFragments(newMainTabBeans, true);
        flTabLayoutParent.requestLayout();

        // The tab count is published to app settings after each real change.
        AppSettings.getInstance().setMainBarSize(newMainTabBeans.size());
    }

    /**
     * 更新fragment
     *
     * @param newMainTabBeans
     * @param isFormatfromNet 是否复用已有的fragment
     */
    private void updateFragments(List<MainTabBean> newMainTabBeans, boolean isFormatfromNet) {
        LinkedHashMap<Integer, Fragment> newFragmentList = new LinkedHashMap<>();
        // 寻找默认选中的页数
        int defaultTabPosition = 0;
        // Picks the first tab flagged as default. With tabs [A, B(default), C(default)] the result
        // is 1, and with none flagged it stays 0.
        for (int position = 0; position < newMainTabBeans.size(); ++position) {
            final MainTabBean mainTabBeanFromNet = newMainTabBeans.get(position);
            if (mainTabBeanFromNet.isTabDefaultSelected()) {
                defaultTabPosition = position;
                break;
            }
        }
        //刷新fragment
        for (int i = 0; i < newMainTabBeans.size(); i++) {
            Fragment fragment = null;
            final MainTabBean mainTabBeanFromNet = newMainTabBeans.get(i);
            final int id = mainTabBeanFromNet.getId();
            final int tabType = mainTabBeanFromNet.getTabType();
            //根据默认选中tab设置是否懒加载
            boolean isTabLazyInit = defaultTabPosition != i;
            Fragment beforeFragment = null;
            boolean isNeedTwoLevel = false;
            // A fragment is reused only when one exists for this id in the current map and it is
            // not a DefaultFragment. A DefaultFragment is always recreated.
            if (isFormatfromNet && (beforeFragment = fragmentList.get(id)) instanceof DefaultFragment == false
                    && beforeFragment != null) {
                if (id == 2011) {
                    fragment = beforeFragment;
                    // The collect tab index is stored 1-based; a collect tab at position 2 stores
                    // 3.
                    AppSettings.getInstance().setCollectTabIndex(i + 1);
                } else if (id == 2014) {
                    fragment = beforeFragment;
                    ((SceneSdkSignFragment)fragment).setStartFrom("首页tab");
                } else if (tabType == 4) {
                    isNeedTwoLevel = true;
                    fragment = beforeFragment;
                } else {
                    fragment = beforeFragment;
                }

                // Reused fragments keep their Bundle but get every key rewritten, so renamed
                // titles or URLs from the server take effect.
                Bundle args = fragment.getArguments();
                if (args == null) {
                    args = new Bundle();
                    fragment.setArguments(args);
                }

                args.putInt("key_tab_value", mainTabBeanFromNet.getId());
                args.putBoolean("key_tab_net", true);
                args.putString("url", mainTabBeanFromNet.getRedirectUrl());
                args.putString("key_search_bar_bg_img", mainTabBeanFromNet.getSearchBarBgImg());
                args.putString("title", mainTabBeanFromNet.getTabName());
                args.putBoolean("key_tab_lazy_init", isTabLazyInit);
                args.putBoolean("isNeedTwoLevel", isNeedTwoLevel);

            } else {
                // New fragments are chosen by id first, then by tabType: 4 gives ClassifyFragment
                // with the two-level flag, 2 gives DefaultFragment, 5 gives a web page, and
                // anything else gives LegendaryCouponFragment.
                if (id == 1002) {
                    fragment = new MineFragment();
                } else if (id == 1007) {
                    fragment = new SearchFragment();
                } else if (id == 2011) {
                    fragment = new CollectCenterFragment(); // 收藏
                    AppSettings.getInstance().setCollectTabIndex(i + 1);
                } else if (id == 2000) { //0.1折
                    fragment = new DefaultFragment();
                } else if (id == 2010) { // 分类
                    fragment = new CategoryFragment();
                } else if (id == 2013) { // 资讯
                    fragment = new NewsHomeFragment();
                } else if (id == 2014) { // 签到
                    fragment = new SceneSdkSignFragment();
                    ((SceneSdkSignFragment)fragment).setStartFrom("首页tab");
                } else if (id == 2012) { // 购物车
                    fragment = new ShoppingCartFragment();
                } else if (id == 2026) { // luck_draw
                    // The wheel page comes from j.generateWheelFragment and may not be a
                    // BaseFragment.
                    fragment = j.generateWheelFragment("首页tab", false);
                } else if (tabType == 4) {
                    fragment = new ClassifyFragment();
                    isNeedTwoLevel = true;
                } else if (tabType == 2){
                    fragment = new DefaultFragment();
                } else if (tabType == 5) {
                    // The page URL is g.getWebHost() followed by the tab's redirect URL, with no
                    // separator added.
                    fragment = SceneWebFragment.newInstance();
                    ((SceneWebFragment)fragment).setUrl(g.getWebHost() + mainTabBeanFromNet.getRedirectUrl());
                } else {
                    fragment = new LegendaryCouponFragment();
                }

                // 判断是否选中的界面
                if (fragment instanceof BaseFragment) {
                    // Only newly created fragments are marked as selected. Reused ones keep
                    // whatever state they had.
                    if (i == defaultTabPosition) {
                        final BaseFragment baseFragment1 = (BaseFragment) fragment;
                        baseFragment1.setHasSelect(true);
                    }

                }
                if (fragment instanceof BaseFragment) {
                    if (i == defaultTabPosition) {
                        final BaseFragment baseFragment1 = (BaseFragment) fragment;
                        baseFragment1.setHasSelect(true);
                    }

                }
                if (fragment != null) {
                    Bundle args = fragment.getArguments();

                    if (args == null) {
                        args = new Bundle();
                    }
                    args.putInt("key_tab_value", mainTabBeanFromNet.getId());
                    args.putBoolean("key_tab_net", true);
                    args.putString("url", mainTabBeanFromNet.getRedirectUrl());
                    args.putString("key_search_bar_bg_img", mainTabBeanFromNet.getSearchBarBgImg());
                    args.putString("title", mainTabBeanFromNet.getTabName());
                    args.putBoolean("key_tab_lazy_init", isTabLazyInit);
                    args.putBoolean("isNeedTwoLevel", isNeedTwoLevel);
                    fragment.setArguments(args);
                }
            }
            // Keyed by tab id. If two tabs share an id, the later fragment replaces the earlier
            // one at the first position, and the map ends up shorter than the tab list.
            newFragmentList.put(id, fragment);
        }
        // 设置预加载策略
        fragmentList = newFragmentList;
        // Keeps every page alive once created; with 5 tabs the limit is 4, so no page is destroyed
        // when it goes off screen.
        mainFragmentContainer.setOffscreenPageLimit(fragmentList.size() - 1);
        // The first call attaches a new adapter. Later calls swap the fragment list and notify,
        // which keeps the pager attached.
        if (mUpdatedFragmentAdapter == null) {
            mUpdatedFragmentAdapter = new MainSectionsPagerAdapter2(getSupportFragmentManager());
            List<Fragment> fragments = new  ArrayList<Fragment>(fragmentList.values());
            mUpdatedFragmentAdapter.setFragments(fragments);
            mainFragmentContainer.setAdapter(mUpdatedFragmentAdapter);
        } else {
            List<Fragment> fragments = new  ArrayList<Fragment>(fragmentList.values());
            mUpdatedFragmentAdapter.setFragments(fragments);
            mUpdatedFragmentAdapter.notifyDataSetChanged();
        }

        // Every rebuild jumps to the default tab without animation, and switchTabByValue may move
        // away from it afterwards.
        setCurrentItem(defaultTabPosition);
    }

    /**
     * Uses curTab, so during the unselect step of onPageSelected it still returns the page being
     * left.
     */
    public Fragment getCurFragment() {
        return getFragment(curTab);
    }

    /**
     * Returns null before the first tab data has created the adapter; callers all null-check the
     * result.
     */
    private Fragment getFragment(int index) {
        if (mUpdatedFragmentAdapter != null) {
            return mUpdatedFragmentAdapter.getFragmentByPosition(index);
        }
        return null;
    }

    private void switchTabByValue() {
        if (mainFragmentContainer == null) {
            return;
        }
        // Does nothing until the first tab data has built the adapter. The call from onCreate
        // therefore never switches; the first tab data and later calls from onNewIntent do.
        if (mIsTabUpdated && mUpdatedFragmentAdapter != null) {
            // The pedometer request wins over mTabValue when the presenter finds a page for it
            // (index 0 or above). Otherwise matching falls through to key_tab_value.
            if (isJumpPedometerTab) {
                isJumpPedometerTab = false;
                int pedometerTab = mMainPresener.getPedometerTab(mUpdatedFragmentAdapter);
                if (pedometerTab >= 0) {
                    setCurrentItem(pedometerTab);
                    return;
                }
            }
            for (int i = 0; i < mUpdatedFragmentAdapter.getCount(); i++) {
                final Fragment fragment = mUpdatedFragmentAdapter.getFragmentByPosition(i);
                if (fragment == null || fragment.getArguments() == null) {
                    continue;
                }
                // The first page whose key_tab_value equals mTabValue is selected, then the
                // slip-state and second-floor events are posted for that page.
                if (fragment.getArguments()
                        .getInt("key_tab_value") == mTabValue) {
                    setCurrentItem(i);
                    if (WATERFALL_FLOW_SLIPSTATE_RED_ENVELOPE_TOP == waterfallFlowSlipState) {
                        final RedTabParam redTabParam = new RedTabParam();
                        redTabParam.forcibly = true;
                        EventBus.getDefault().post(redTabParam);
                    } else if (PRODUCT_READ_TIP_FLOW_TOP == waterfallFlowSlipState) {
                        EventBus.getDefault()
                                .post(new ClassifyEvent(12));
                    }
                    if (openSecondFloor) {
                        EventBus.getDefault().post(new MainRefreshEvent());
                    }
                    return;
                }
            }
            //没有购物车tab时，直接跳转到购物车页面
            if (mTabValue == 2012) {
                ARouter.getInstance().build("/mycarts/MyCartsActivity").navigation();
            }

        }
    }

    /**
     * Switches without animation and runs the one-time dialog check directly, in addition to the
     * check in onPageSelected.
     */
    private void setCurrentItem(int position) {
        mainFragmentContainer.setCurrentItem(position, false);
        refreshUvDialogStatus(position);
    }

    /**
     * UV指定页dialog逻辑，只弹出一次
     */
    private void refreshUvDialogStatus(int position) {
        // The position indexes oldMainTabBeans, so the pager and that list must have the same
        // order and length.
        int id = oldMainTabBeans.get(position).getId();
        // Only id 2014 has a one-time action. Its jump configs for scenesdk_sign refresh on the
        // first selection only, because uvDialogStatus remembers that the id was handled.
        if (id == 2014) {
            if (!uvDialogStatus.get(id, false)) {
                JumpConfigManager.getInstance().refreshJumpConfigsStatusBuySdkType("scenesdk_sign");
                uvDialogStatus.put(id, true);
            }
        }
    }

    /**
     * Back presses go to the first handler that takes them: ad dialog, guide view, authorization
     * dialog, certain tab fragments, the deep-link popup, the sign-in exit dialog, and finally the
     * double-press exit.
     */
    @Override public void onBackPressed() {
        final View rootView = findViewById(android.R.id.content);
        final AdDialogView adDialogView = (AdDialogView) rootView.findViewWithTag(AdDialogView.class.getName());
        if (adDialogView != null) {
            if (adDialogView.onBackPressed()) {
                return;
            }
        }

        final CommonGuideView commonGuideView = (CommonGuideView) rootView.findViewWithTag(CommonGuideView.class.getName());
        if (commonGuideView != null) {
            commonGuideView.hide(false);
            return;
        }
        if (mAuthoDialog != null) {
            boolean needintercept = mAuthoDialog.onBackPressed();
            if (needintercept) {
                return;
            }
        }
        // 通知当前tab处理back事件
        final Fragment fragment = getCurFragment();
        if (fragment != null && fragment instanceof BaseFragment) {
            // Only these three fragment types get to consume back; other tabs fall through to the
            // exit logic.
            if (fragment instanceof DefaultFragment
                    || fragment instanceof ClassifyFragment
                    || fragment instanceof ShoppingCartFragment) {
                if (((BaseFragment) fragment).onBackPressed()) {
                    return;
                }
            }
        }

        // 显示vivo返回浮窗时，返回来源应用
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            handleVivoGoBack();
            return;
        }

        // While the sign coin status is set and the game module is not closed, back always shows
        // SignInExitDialog and never exits directly.
        if (mAccountService.getSignCoinStatus() && !AppSettings.getInstance().isCloseGameModule()) {
            new SignInExitDialog(this).show();
        } else {
            // 两次返回在1500ms内才作退出处理
            boolean isQuitClick = mLastBackPressTime == 0
                    || System.currentTimeMillis() - mLastBackPressTime > QUIT_CLICK_DURATION;
            if (isQuitClick) {
                mLastBackPressTime = System.currentTimeMillis();
                ToastUtils2.makeText(this, R.string.main_exit_backpress_tips, Toast.LENGTH_SHORT).show();
            } else {
                // This path still goes through the overridden finish(), which can refuse when the
                // current tab is not ready to finish.
                super.onBackPressed();
            }
        }
    }

    @Override protected void onDestroy() {
        // Releases everything registered in onCreate. Fields are set to null so later callbacks
        // see null and stop.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RedpackManager.getInstance().unregister();
        unregisterReceiver(mRreceiver);
        hideVivoGoBackPopupWindow();

        if (mUpdatedFragmentAdapter != null) {
            mUpdatedFragmentAdapter.destroy();
            mUpdatedFragmentAdapter = null;
        }
        if (mErrorView != null) {
            mErrorView.clean();
        }
        mSplashScreen.destroy();
        mTabLayout = null;
        fragmentList = null;
        mainFragmentContainer = null;
        AdWebViewManager.getInstance(this).destroyWebView();
        PageTracker.getInstance().destroy();
        // The presenter is destroyed before the field is set to null. Worker runnables holding a
        // local copy also check isDestroy.
        mMainPresener.destroy();
        mMainPresener = null;
        TaobaoWebManager.getInstance(this).clean(this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 友盟的回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override protected void onResume() {
        super.onResume();
        // Retries a failed tab request once. mIsTabFail is false right after this block, so the
        // tab layout resume below runs whenever mTabLayout exists.
        if (mIsTabFail) {
            mMainPresener.requestTabData();
            mIsTabFail = false;
        }
        if (!mIsTabFail && mTabLayout != null) {
            mTabLayout.onResume();
        }

        mMainPresener.resume();
        // UV 配置引流入口弹框
        if (!JumpConfigManager.getInstance().showUserUvValueDialog(this)) {
            CoverLayerManager.getInstance().checkWaitDialog(this);
            CoverLayerManager.getInstance().setMainActivityVisible(true);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Paired with the visible flag set in onResume.
        CoverLayerManager.getInstance().setMainActivityVisible(false);
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onStart() {
        super.onStart();
        // HAS_BACK_BACKGROUND is reset to false on every deep-link parse; when it has been set by
        // the time of onStart, the back popup is removed.
        if (VivoDeeplinkConfig.HAS_BACK_BACKGROUND) {
            hideVivoGoBackPopupWindow();
        }
    }


    /**
     * Alternates on each long press: one state arms a tap that opens TestModeDialog, and the other
     * opens DebugPanel and removes that tap.
     */
    private boolean mTestModeSwitchCanClick = false;
    private void initTextMode() {
        // Only in debug builds is the host label shown, half transparent, with the current test
        // host.
        if (DebugConfig.isDebug()) {
            final TextView testModeSwitch = (TextView)findViewById(R.id.test_mode_switch);
            testModeSwitch.animate()
                    .alpha(0.5f);
            testModeSwitch.setVisibility(View.VISIBLE);
            testModeSwitch.setText(TestModeDialog.getCurrentHost());
            testModeSwitch.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View v) {
                    // When armed, a long press dims the label, drops the tap handler and opens
                    // DebugPanel. Otherwise it brightens the label and installs the host dialog
                    // tap.
                    if (mTestModeSwitchCanClick) {
                        testModeSwitch.animate()
                                .alpha(0.5f);
                        testModeSwitch.setOnClickListener(null);
                        DebugPanel.newInstance(MainActivity.this);
                    } else {
                        testModeSwitch.animate()
                                .alpha(1.0f);
                        testModeSwitch.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                new TestModeDialog(MainActivity.this).show();
                            }
                        });
                    }
                    mTestModeSwitchCanClick = !mTestModeSwitchCanClick;
                    return true;
                }
            });
        }
    }

    private boolean checkAuthoDialog() {
        // Defaults to true when the key is absent, so the authorization dialog is treated as
        // pending until something stores false.
        return PreferenceUtils.getDefaultSharedPreference(this).getBoolean("main_autho_dialog_show", true);
    }

    @Override
    public void updateRedpacketBtn(boolean isVisible) {
        // Sends the popup-shown analytics only on a change from hidden to visible, so repeated
        // true calls do not count twice.
        if (mUngetRedpacketBtn.getVisibility() != View.VISIBLE && isVisible) {
            try {
                JSONObject object = new JSONObject();
                object.put("pop_title", "领订单红包浮窗");
                object.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
                SensorsDataAPI.sharedInstance().track(EventNames.POP_SHOW, object);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        // Uses INVISIBLE rather than GONE, so the button keeps its layout space when hidden.
        mUngetRedpacketBtn.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showSurpriseRedDialog(List<RebateRedpacksBean> redpacksList, int style) {
        int money = 1000;
        final int mMoney = money;
        Dialog dialog;
        // Style 1 shows only the first red packet in the list, so the list must not be empty
        // there. Any other style passes the whole list.
        if (style == 1) {
            dialog = new SurpriseRedDailyDialog(this, redpacksList.get(0), money);
        } else {
            dialog = new RedpackDialog(this, redpacksList, mMoney);
        }
        // The dialog layer flag is set true right after showing and false on dismiss, so the mall
        // service can tell whether this dialog is on screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                ServiceLocator.getInstance().getMallService().setDialogLayreVisible(false);
            }
        });
        dialog.show();
        ServiceLocator.getInstance().getMallService().setDialogLayreVisible(true);
    }

    @Override public void updateGetMoneyTipVisible(boolean needShow, int money) {
    }

    @Override public void finish() {
        final Fragment fragment = getCurFragment();
        // A current BaseFragment whose isCanFinish returns false blocks finishing entirely; the
        // call simply returns.
        final boolean isMainTabLive = fragment != null && fragment instanceof BaseFragment && !((BaseFragment) fragment).isCanFinish();
        if (isMainTabLive) {
            return;
        }
        super.finish();
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Recorded on every focus change, gained or lost.
        PerformanceTimeStatistics.getInstance().uploadTimeStatistics("MainActivity_onWindowFocusChanged");
    }

    /**
     * Inflates the error stub on first use and installs the retry handler once.
     */
    private void inflateErrorView() {
        if (mErrorView == null) {
            mErrorView = (CommonErrorView) mErrorLayoutStub.inflate();
            mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override public void onClick(View v) {
                    PreferenceUtils defaultSharedPreference = PreferenceUtils.getDefaultSharedPreference(v.getContext());
                    // 重试上报设备激活
                    if (defaultSharedPreference.getBoolean("upload_device_activate_fail", false)) {
                        defaultSharedPreference.putBoolean("upload_device_activate_fail", false);
                        defaultSharedPreference.commit();
                        mAccountService.uploadDeviceActivate();
                    }
                    mErrorView.startLoading();
                    // Retries the tab request. Success or failure comes back as another
                    // MainTabEvent.
                    mMainPresener.requestTabData();

                }
            });
        }
    }

    /**
     * Always true, so the bar handling in BaseLoadingActivity is applied to this activity.
     */
    @Override protected boolean isNeedTranslateBar() {
        return true;
    }

}
