/*
 * A list page fragment that shows a tab's modules, a topic tag bar and a product flow in one
 * RecyclerView, with data loaded by LegendaryPresenter and LegendaryLoader. onCreate reads the tab
 * id, title, full-screen flag and refresh options from the arguments and registers on EventBus.
 * firstInit then builds the loader, adapter and presenter that lazyFetchData, onSelected,
 * onRefresh and the event handlers depend on. Results come back through the LegendaryDataView
 * callbacks: updateView fills the adapter and top bars and can chain a classify-tag load. The page
 * titled "今日推荐" follows its own path for page height, tab id, statistics and several EventBus
 * handlers. The running scroll offset mDy is shared by the scroll listener, the flow counter, the
 * returned-red layer and exposure reporting.
 */
package com.obraren.vipgift.main.legendary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackFragmentAppViewScreen;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.message.BusinessEvent;
import com.obraren.vipgift.business.message.MallEvent;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.WeixinBindRequest;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.category.scroller.TopSmoothScroller;
import com.obraren.vipgift.main.classify.ClassifyBaseFragment;
import com.obraren.vipgift.main.classify.ClassifyFragment;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.home.event.SendRedEnvelopeEvent;
import com.obraren.vipgift.main.home.holder.HomeBannerCoverFlowHolder;
import com.obraren.vipgift.main.home.view.ArticleTagBar;
import com.obraren.vipgift.main.home.view.ArticleTagLayer;
import com.obraren.vipgift.main.home.view.MainRightFloatIconView;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;
import com.obraren.vipgift.main.legendary.contract.LegendaryDataView;
import com.obraren.vipgift.main.legendary.loader.LegendaryLoader;
import com.obraren.vipgift.main.legendary.presenter.LegendaryPresenter;
import com.obraren.vipgift.main.legendary.view.TagTabLayout;
import com.obraren.vipgift.main.legendary.view.cashwithdrawalpage.CashWithdrawalPageView;
import com.obraren.vipgift.main.mall.redpacket.MallRedpacketManager;
import com.obraren.vipgift.main.mall.util.PddUtils;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.red.RedEvent;
import com.obraren.vipgift.main.red.RedTabParam;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.task.event.TaskEvent;
import com.obraren.vipgift.main.view.CommonFlowNumView;
import com.obraren.vipgift.main.view.CountDownLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ParentRefreshable so a parent ClassifyFragment can start a refresh and be told when
 * it ends, and LegendaryDataView so the presenter can push loaded data, hints, hot words, icons
 * and remaining amounts into the page.
 */
@SensorsDataTrackFragmentAppViewScreen
public class LegendaryCouponFragment extends ClassifyBaseFragment implements ClassifyFragment.ParentRefreshable
        , LegendaryDataView {

    /**
     * Container that receives the CashWithdrawalPageView added at runtime when the tab id is 1000.
     */
    @BindView(R2.id.rl_content)
    ViewGroup rlContent;
    /**
     * Mirrors the latest setUserVisibleHint value; ClassifyEvent scroll requests are applied only
     * while it is true.
     */
    private boolean mPageIsVisible;
    /**
     * Argument key read in onCreate. When true, lazyFetchData starts loading itself and page-view
     * statistics are allowed from the start instead of waiting for onSelected.
     */
    public static String KEY_IS_FULL_SCREEN = "key_is_full_screen";

    public QuanLinearLayoutManager mLayoutManager;
    /**
     * Set by onRefresh; handlePersonalEvent starts a refresh only while this is still false.
     */
    public boolean mIsRefresh;
    /**
     * Holds the last non-null data passed to updateView, so showErrorView shows the error view
     * only before the first successful load.
     */
    public HomeDataBean mHomeDataBean;      //首页所有数据Bean
    public HomeRecycleAdapter mAdapter;
    public LegendaryPresenter mPresenter;

    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;
    public PreferenceUtils mSharePreference;

    @BindView(R2.id.error_view)
    CommonErrorView mErrorView;

    @BindView(R2.id.top_tag_tab_layout)
    public TagTabLayout mTopTagTabLayout;

    @BindView(R2.id.top_article_bar)
    public ArticleTagBar mTopArticleBar;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R2.id.fl_float_icon)
    public GifImageView mBtnFloatIcon;
    /**
     * Starts equal to mIsFullScreen, so embedded tabs send no page-view event from
     * setUserVisibleHint until onSelected sets it and reports once.
     */
    private boolean candoStatistics = true;
    public String mTitleName = "";
    /**
     * Remains -1 only when the fragment has no arguments at all, because getInt without a default
     * returns 0 for a missing key. At -1 onCreateView skips tryInit and setUserVisibleHint sends
     * no statistics.
     */
    public int mTabId = -1;
    public AdvertisingModuleBean mAdModuleDto;
    /**
     * Guards onSelected so that an embedded (non-full-screen) page runs its first load and starts
     * the adapter animator just once.
     */
    private boolean isBegan = false;
    public boolean mIsFullScreen;
    /**
     * True once a loadData request has been issued; refresh-triggering events are ignored until
     * then, so no refresh runs before the first load.
     */
    private boolean isLoaded = false;
    /**
     * The PAGE_REACH success or fail event is sent only from the first updateView call; the flag
     * is set after both branches.
     */
    private boolean isLoadedDataAfter = false;
    /**
     * Page index for classify-tag loading, reset to 1 whenever updateView reloads tag data.
     */
    public int mNextPage = 1;
    private boolean enableRefresh;
    public String pathId;
    /**
     * Furthest exposure depth reached, in screen-heights of list, starting at 1.0 and reported as
     * EXPOSURE_PAGE.
     */
    private float mMaxExposurePage = 1.0f;
    /**
     * Visible list height used as the divisor for exposure depth; set in onCreate from screen size
     * minus the bars above and below the list.
     */
    private float mPageHeight = 0.0f;
    public int mSourcePageTabId;
    public String mSourcePageTabName;
    public View cashWithdrawalPageView;

    public @BindView(R2.id.canUsedReturnRedLayer)
    CanUsedReturnRedLayer mCanUsedReturnRedLayer;

    public @BindView(R2.id.articleTagLayer)
    ArticleTagLayer mArticleTagLayer;

    public @BindView(R2.id.iv_readtip)
    ImageView mIvReadTip;

    private View mMainView;
    private View mLoadingLayout;
    private View mProgressView;
    private LegendaryLoader mLoader;
    /**
     * Argument flag; loadData receives its negation, so true asks the presenter for a load without
     * the cached path this flag otherwise allows.
     */
    private boolean mForceRefreshData;
    /**
     * Set by task and account events and read by updateFloatIcon, which does nothing beyond hiding
     * the icon view while this is true.
     */
    public boolean mNeedShowSignUpView;

    public @BindView(R2.id.mainRightFloatIconView)
    MainRightFloatIconView mMainRightFloatIconView;


    public @BindView(R2.id.line)
    View mLine;

    @BindView(R2.id.countDownLayout)
    CountDownLayout mCountDownLayout;


    public @BindView(R2.id.iv_top_layout)
    LinearLayout mTopTmpLayout;

    public
    @BindView(R2.id.iv_background)
    ImageView mBackgroundImageView;

    private PreferenceUtils mAccountPreference;
    /**
     * Cached zero-buy qualification flag from account preferences. onResume and setUserVisibleHint
     * compare it with the stored value and redraw the whole adapter only when it changed.
     */
    private boolean lastStatus;
    private AccountService mAccountService;
    /**
     * Set when a send-red-envelope request arrives while logged out; account event 3 consumes it,
     * then finishes the WeChat check and the send.
     */
    private boolean afterLoginNeedToSendRedEnvelopeToBalance;
    /**
     * Sum of every dy seen by the scroll listener, used as the list's scroll offset. Code that
     * jumps straight to the top resets it to 0 because such jumps are not tracked step by step.
     */
    private int mDy;
    /**
     * Lets onResume check the remaining amount only on the first resume with a presenter.
     */
    private boolean mIsFirstResume = true;

    /**
     * 分类页中的列表是否加载完成
     */
    public boolean classifyPageIsLoadFinish;
    /**
     * 是否已上报过页面统计
     */
    public boolean hasDoStatistics;

    @BindView(R2.id.classify_page_loading)
    View classifyPageLoading;

    /**
     * Callback passed in by onParentRefresh; hindFreshHead calls it so the parent's refresh header
     * stops with this page's.
     */
    private ClassifyFragment.ParentRefreshCallback onChildFinishRefreshListener;

    /**
     * Read by onClickNewUser: types 0, 5 and 6 send a click statistic before navigating.
     */
    private int mNewUserIconType;

    /**
     * Route handed to RouteNavigator when the new-user float icon is clicked.
     */
    private String mNewUserIconAction;

    /**
     * When 1, the new-user click statistic uses the first pop title; any other value uses the
     * second.
     */
    private int mNewUserShowUnPay;

    public @BindView(R2.id.main_right_float_count)
    CommonFlowNumView mFlowNumView;
    /**
     * Argument value; the field's default of 0 is kept when the argument is missing.
     */
    public int mIsShowRanking;

    /**
     * Adapter position of the returned-red module, as returned by adapter.setCanUsedReturnRedData.
     * It is 0 when the list is empty and is the scroll target for RedTabParam events.
     */
    private int mCanUsedReturnRedLayerPosition;
    /**
     * Scroll distance accumulated since the first visible item reached the returned-red module;
     * reset to 0 once the list is scrolled back above it.
     */
    private int mCanUsedReturnRedLayerDy;

    /**
     * Runs before any view exists: reads the arguments, registers for events, works out the page
     * height and caches the account preference and account service used by later callbacks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTabId = getArguments().getInt("key_tab_value");
            mIsFullScreen = getArguments().getBoolean(KEY_IS_FULL_SCREEN, false);
            mForceRefreshData = getArguments().getBoolean("forceRefreshData", false);
            // Embedded tabs start with statistics disabled; onSelected enables them and reports on
            // first selection.
            candoStatistics = mIsFullScreen;
            mTitleName = getArguments().getString("title", "");
            pathId = getArguments().getString("pathId", "");
            mIsShowRanking = getArguments().getInt("isShowRanking", mIsShowRanking);
            mSourcePageTabId = getArguments().getInt("sourcePageTabId");
            mSourcePageTabName = getArguments().getString("sourcePageTabName");
            enableRefresh = getArguments().getBoolean("enableRefresh", true);
        }
        // Registration lasts for the whole fragment lifetime and is paired with the unregister at
        // the end of onDestroy.
        EventBus.getDefault().register(this);
        if (mTitleName.equals("今日推荐")) {
            // "今日推荐" sits inside a classify page, so the main tab bar, a 44dp bar, the classify
            // tab strip and the status bar are removed from the screen height. For example 2000 -
            // 150 - 132 - 120 - 60 gives 1538 px.
            mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.main_tab_height) - getContext().getResources().getDimension(R.dimen.cpt_44dp) - getContext().getResources().getDimension(R.dimen.classify_tab_strip_height) - StatusBarUtils.getStatusBarHeight(getContext());
        } else {
            // Other pages subtract only the action bar and the status bar, e.g. 2000 - 132 - 60 =
            // 1808 px.
            mPageHeight = (ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.supper_action_bar_height) - StatusBarUtils.getStatusBarHeight(getContext()));
        }

        mAccountPreference = PreferenceUtils.getSingleAccountPrivatePreference(getContext());

        // Starting value for the zero-buy comparison done in onResume and setUserVisibleHint.
        lastStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
        // The account service is looked up through an ARouter provider path and cast to
        // AccountService.
        mAccountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
    }

    /**
     * Deferred first load: shows the classify loading view, reports the "start" page-reach status,
     * starts data loading for full-screen pages and sends an initial exposure report. Embedded
     * pages are loaded later by onSelected.
     */
    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        classifyPageLoading.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.PAGE_REACH_STATUS, "start");
            jsonObject.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.PAGE_REACH, jsonObject);

        if (mIsFullScreen) {
            if (mTitleName.equals("今日推荐")) {
                // "今日推荐" loads through isLoadFourGiftTabId(false), which posts HomeMessage 18 and
                // switches mTabId to 1000 before requesting data.
                isLoadFourGiftTabId(false);
                mPresenter.loadSigninIcon();
            } else {
                // The second argument is true unless the forceRefreshData argument was set.
                mPresenter.loadData(mTabId, !mForceRefreshData);
                isLoaded = true;
            }
        }
        // actCount 0 marks the initial exposure; exposure reports sent when scrolling stops use 1.
        uploadShowStatistics(0);
        mLoader.loadPower();
        if (mTitleName.equals("今日推荐")) {
            mNeedShowSignUpView = true;
            // The remaining amount is checked only for a logged-in user; the result arrives
            // through updateRemainingAmount.
            if (mAccountService.isLogined(getContext())) {
                mPresenter.checkRemainingAmount();
            }
        }

    }

    /**
     * Releases views, loader and presenter, stops visible banner auto-scroll, drops this tab's
     * cached red-pack list and posts HomeMessage 14 with the tab id before leaving EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorView.clean();
        mLoader.destroy();
        mMainRightFloatIconView.clean();
        if (mPresenter != null) {
            // With mPresenter null, the presenter-guarded paths skip their calls from here on, and
            // onRefresh only ends the refresh header.
            mPresenter.destroy();
            mPresenter = null;
        }
        mCountDownLayout.onDestory();
        changeBannerAutoScroll(true);
        // Removes the red-pack list cached in the RedpackManager singleton under this tab id.
        RedpackManager.getInstance().removeListDataByTabId(String.valueOf(mTabId));
        EventBus.getDefault().post(new HomeMessage(14, mTabId));
        // Unregistering comes after the post above and last, so handlers stay registered until
        // teardown is finished.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds views and applies the enableRefresh argument before init.
        mMainView = inflater.inflate(R.layout.fragment_legendary_coupon, container, false);
        ButterKnife.bind(this, mMainView);
        mRefreshLayout.setEnableRefresh(enableRefresh);
        // tryInit runs only when a tab id argument set mTabId.
        if (mTabId != -1) {
            tryInit();
        }
        return mMainView;
    }

    /**
     * Used only on the "今日推荐" page: one extra smooth-scrolls to the start of the flow list,
     * another re-posts the current scroll offset.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (TextUtils.equals(mTitleName, "今日推荐")) {
            if (intent != null) {
                boolean scrollToFlowList = intent.getBooleanExtra("is_scroll_to_flow_list_home_page", false);
                if (scrollToFlowList) {
                    TopSmoothScroller startScroll = new TopSmoothScroller(getActivity());
                    // The target is the adapter position equal to the module count, the first
                    // position past the modules; with 5 modules the scroll stops at position 5.
                    startScroll.setTargetPosition(mAdapter.getModuleNum());
                    mLayoutManager.startSmoothScroll(startScroll);
                }
                boolean postScroll = intent.getBooleanExtra("key_post_current_flow_list_scroll_y", false);
                if (postScroll && mTitleName.equals("今日推荐")) {
                    // ClassifyEvent 10 carries mDy, the same event the scroll listener posts on
                    // every scroll.
                    EventBus.getDefault().post(new ClassifyEvent(10, mDy));
                }
            }
        }
    }

    @Override
    protected void lazyLoadProxyFragmentOnResume() {
        // Until the page has been selected, the base class's resume-time lazy load is skipped.
        if (!hasSelect) {
            return;
        }
        super.lazyLoadProxyFragmentOnResume();
    }

    /**
     * Redraws the adapter when the zero-buy flag changed and decides whether to send a page-view
     * event. Non-"今日推荐" pages report on every show. "今日推荐" reports once before its classify list
     * finishes loading, then on every show after ClassifyEvent 8.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mPageIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Visibility hints can arrive before onCreate has cached the preference, so it is
            // fetched here if still null.
            if (mAccountPreference == null) {
                mAccountPreference = PreferenceUtils.getSingleAccountPrivatePreference(getContext());
            }
            boolean hasZeroBuy = false;
            if (mAccountPreference != null) {
                hasZeroBuy = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
            }
            // mAdapter is null until firstInit, so an early visibility change only updates
            // nothing; the stored flag stays as it was.
            if (mAdapter != null && lastStatus != hasZeroBuy) {
                lastStatus = hasZeroBuy;
                mAdapter.notifyDataSetChanged();
            }
        }
        // Requires an allowed page and a known tab id; mTabId -1 means the arguments were missing.
        if (isVisibleToUser && candoStatistics && mTabId != -1) {
            if (!TextUtils.equals(mTitleName, "今日推荐")) {
                uploadStatistics();
            } else if (!classifyPageIsLoadFinish) {
                if (!hasDoStatistics) {
                    uploadStatistics();
                    hasDoStatistics = true;
                }
            } else {
                uploadStatistics();
            }
        }
    }

    /**
     * Sends the VIEW_PAGE_HOME_SUBJEST page-view event from a worker thread after 300 ms. Fields
     * are read when the runnable runs, so changes made in that window are reported.
     */
    private void uploadStatistics() {
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
                    jsonObject.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());
                    if (TextUtils.equals(mTitleName, "今日推荐")) {
                        // "今日推荐" reports its source tab as the primary tab and itself as the
                        // second tab, named source name plus "+今日推荐": source name "A" gives
                        // "A+今日推荐".
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mSourcePageTabId);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mSourcePageTabName);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_ID, mTabId);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_NAME, mSourcePageTabName + "+今日推荐");
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "首页瀑布流");
                    } else {
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "专题");
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTitleName);
                    }
                    // Login state is taken as a non-empty access token.
                    jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(ApiRequestHelper.getAccessToken()));
                    jsonObject.put(StatisticsKeys.IS_FISRT_TAB, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, jsonObject);
            }
        }, 300);
    }

    /**
     * initView wires listeners and views, and initData creates the layout manager, adapter, loader
     * and presenter. The listeners use those objects only when they fire, which is after initData.
     */
    @Override
    public void firstInit() {
        initView();
        initData();
    }

    private void initView() {
        // A jump to the top does not pass through step-by-step scrolling, so the offset is zeroed
        // by hand and the floating red layer hidden.
        mFlowNumView.setFlowNumListener(new CommonFlowNumView.ReturnToTopListener() {
            @Override
            public void returnToTop() {
                mDy = 0;
                mLayoutManager.scrollToPositionWithOffset(0, 0);
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LegendaryCouponFragment.this.onRefresh();
            }
        });
        // Retry from the error view shows its loading state and reloads with the single-argument
        // loadData.
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.startLoading();
                mPresenter.loadData(mTabId);
            }
        });
        FrameLayout mTitleBar = (FrameLayout) mMainView.findViewById(R.id.title_bar);
        TextView tvTitlePage = (TextView) mMainView.findViewById(R.id.tv_title_page);
        mTopTagTabLayout.setTabId(mTabId);
        mTopArticleBar.setTabId(mTabId);
        mArticleTagLayer.setTabId(mTabId);

        // Embedded pages: tab 1998 and "今日推荐" keep a spacer of status-bar height and let the tag
        // layer allow for it. Other tabs show their own title bar padded below the status bar.
        if (!mIsFullScreen) {
            if (mTabId == 1998 || mTitleName.equals("今日推荐")) {
                mArticleTagLayer.setHasStatusBarHeight(true);
                mMainView.findViewById(R.id.top_empty_view).getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getContext());
            } else {
                mTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(getContext()), 0, 0);
                mTitleBar.setVisibility(View.VISIBLE);
                tvTitlePage.setText(mTitleName);
            }
        }


        mMainView.findViewById(R.id.btn_search).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // The search screen receives the path "T" followed by the tab id, e.g. "T1000".
                ARouter.getInstance().build("/search/SearchActivity").withString("pathId", "T" + mTabId).navigation();
            }
        });

        // Tab 1000 gets a CashWithdrawalPageView pinned to the bottom of rlContent. Any earlier
        // instance is removed first, so repeated init leaves exactly one on top.
        if (mTabId == 1000) {
            if (cashWithdrawalPageView != null) {
                rlContent.removeView(cashWithdrawalPageView);
            }
            cashWithdrawalPageView = new CashWithdrawalPageView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlContent.addView(cashWithdrawalPageView, params);
            cashWithdrawalPageView.bringToFront();
        }

        mLoadingLayout = mMainView.findViewById(R.id.loading_layout);
        mProgressView = mMainView.findViewById(R.id.animationView);
        // The spinner animation starts now and runs continuously; showLoading and hideLoading only
        // toggle the layout that contains it.
        mProgressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();

        mCanUsedReturnRedLayer.changeClose();
        mIvReadTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIvReadTip.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The loader is created first because the presenter's constructor takes it.
     */
    private void initData() {
        mLoader = new LegendaryLoader(this);

        mLayoutManager = new QuanLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // No item animator, so full data rebinds do not animate; handleHomeEvent installs one only
        // when removing a module.
        mRecyclerView.setItemAnimator(null);

        mAdapter = new HomeRecycleAdapter();
        mAdapter.setPageTitle(mTitleName);
        mAdapter.setTabId(mTabId);
        mAdapter.setIsLegendarySecondPage(mIsFullScreen);
        // Page title, tab id and full-screen flag are given to the adapter before it is bound to
        // the list.
        mAdapter.bindToRecyclerView(mRecyclerView);

        mSharePreference = PreferenceUtils.getDefaultSharedPreference(getContext());
        mPresenter = new LegendaryPresenter(getContext(), this, mLoader, mTabId);
        mPresenter.setTitleName(mTitleName);
        // On each scroll step: accumulate mDy, post it for "今日推荐", update exposure depth, the flow
        // counter, the background offset and the returned-red layer.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDy += dy;
                if (mTitleName.equals("今日推荐")) {
                    EventBus.getDefault().post(new ClassifyEvent(10, mDy));
                }
                // Keeps the furthest page reached, with a floor of 1.0, so it does not drop when
                // the list moves back up. For example, mDy 1500 with mPageHeight 1000 gives 2.5.
                mMaxExposurePage = Math.max(mMaxExposurePage, mDy / (mPageHeight * 1.0f) + 1);
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                // The counter is hidden while item 0 is on screen with its top within a third of
                // the screen height. On an 1800 px screen, a top of -500 hides it (500 < 600) and
                // -700 updates it.
                if (firstVisibleItem == 0) {
                    View firstView = mLayoutManager.findViewByPosition(0);
                    if (firstView != null && Math.abs(firstView.getTop()) < ScreenUtils2.getScreenHeight() / 3) {
                        mFlowNumView.hide();
                    } else {
                        updateFlowNum(dy);
                    }
                } else {
                    updateFlowNum(dy);
                }

                // Moves the background image with the content by lowering its top margin by dy.
                // The margin is applied only while its size is below the image height: height 600
                // and margin -590 with dy 20 gives -610, which is not applied.
                FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mBackgroundImageView.getLayoutParams();
                mLayoutParams.topMargin = mLayoutParams.topMargin - dy;
                if (Math.abs(mLayoutParams.topMargin) < mBackgroundImageView.getHeight()) {
                    mBackgroundImageView.setLayoutParams(mLayoutParams);
                }
                updateSuspensionBar(firstVisibleItem, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mMainRightFloatIconView.removeAnimRunnable();
                // When scrolling stops, exposure is reported with actCount 1 and the float icon
                // animates back. Starting a drag hides the float icon and the read tip.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    uploadShowStatistics();
                    mMainRightFloatIconView.showAnim();

                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mMainRightFloatIconView.hideAnim();
                    if (mIvReadTip.getVisibility() == View.VISIBLE) {
                        mIvReadTip.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shows the floating copy of the returned-red module once the list has scrolled past it. When
     * the top layout is visible, positions are counted one further down. Example with module
     * position 3 and space size 200: scrolling 120 after item 3 reaches the top keeps it hidden;
     * another 100 makes 220 and shows it.
     */
    public void updateSuspensionBar(int firstVisibleItemPosition, int dy) {
        if (mTopTmpLayout.getVisibility() == View.VISIBLE) {
            firstVisibleItemPosition = firstVisibleItemPosition + 1;
        }

        if (firstVisibleItemPosition >= mCanUsedReturnRedLayerPosition) {
            mCanUsedReturnRedLayerDy = mCanUsedReturnRedLayerDy + dy;
            if (mCanUsedReturnRedLayer.getVisibility() == View.GONE && mCanUsedReturnRedLayer.getListSize() > 0 && (mCanUsedReturnRedLayerDy >= mCanUsedReturnRedLayer.getSpaceSize())) {
                mCanUsedReturnRedLayer.setVisibility(View.VISIBLE);
            }
            // Scrolling back up while that same item is still first and under the threshold hides
            // the layer again.
            if (firstVisibleItemPosition == mCanUsedReturnRedLayerPosition && mCanUsedReturnRedLayerDy < mCanUsedReturnRedLayer.getSpaceSize()) {
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        } else {
            // Above the module the accumulated distance is cleared, so the threshold counts from
            // zero next time.
            mCanUsedReturnRedLayer.setVisibility(View.GONE);
            mCanUsedReturnRedLayerDy = 0;
        }
    }

    /**
     * 上报页面曝光统计
     */
    private void uploadShowStatistics() {
        // Reports triggered by scroll-idle always pass an act count of 1.
        uploadShowStatistics(1);
    }

    /**
     * 上报页面曝光统计
     */
    private void uploadShowStatistics(final int actCount) {
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                JSONObject params = new JSONObject();
                try {
                    params.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                    params.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTitleName);
                    if (TextUtils.equals(mTitleName, "今日推荐")) {
                        params.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mSourcePageTabId);
                        params.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mSourcePageTabName);
                    }
                    params.put(StatisticsKeys.SOURCE_PATH, pathId);
                    // Depth is formatted with one decimal, e.g. 2.5 becomes "2.5".
                    params.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
                    params.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
                    params.put(StatisticsKeys.ACT_COUNT, actCount);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(EventNames.PAGE_EXPOSURE_FREQUENCY, params);
            }
        });
    }

    /**
     * false posts HomeMessage 18 and loads tab 1000; true loads tab 8. The tab id changes only
     * when the presenter exists, and the adapter is given the new id before loading.
     */
    private void isLoadFourGiftTabId(boolean isLoadedData) {
        if (!isLoadedData) {
            EventBus.getDefault().post(new HomeMessage(18));
        }
        if (mPresenter != null) {
            mTabId = isLoadedData ? 8 : 1000;
            mAdapter.setTabId(mTabId);
            mPresenter.loadData(mTabId, !mForceRefreshData);
            // From here on, statistics, red-pack lookups and onDestroy use the switched tab id.
            isLoaded = true;
        }
    }

    /**
     * The presenter's result path. Refresh and loading indicators are cleared first, so they end
     * on failure as well as success. Non-null data replaces mHomeDataBean, feeds the adapter and
     * top bars and can start a classify-tag load; red-pack checks run for either outcome.
     */
    @Override
    public void updateView(HomeDataBean homeData, boolean isShowLoading, boolean isLoadTagData) {
        hindFreshHead();
        hideLoading();
        if (homeData != null) {
            hideErrorView();

            mHomeDataBean = homeData;

            if (!isLoadedDataAfter) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StatisticsKeys.PAGE_REACH_STATUS, "success");
                    jsonObject.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(EventNames.PAGE_REACH, jsonObject);
            }

            // Glide.with rejects a destroyed activity, so the background is loaded only while the
            // page is alive and a URL is present.
            if (!isDestroy && !TextUtils.isEmpty(mHomeDataBean.getBgImg())) {
                Glide.with(getActivity())
                        .asBitmap()
                        .load(mHomeDataBean.getBgImg())
                        .into(mBackgroundImageView);
            }

            // Embedded tab 1998 gets a type-300 module inserted at index 0, plus hot-word and hint
            // requests whose results return through updateHotView and updateHintTextView.
            if (mTabId == 1998 && !mIsFullScreen) {
                HomeModuleBean searchEntryModule = new HomeModuleBean();
                searchEntryModule.setType(300);
                mHomeDataBean.getModuleList().add(0, searchEntryModule);
                mPresenter.loadHotWordList();
                mPresenter.loadHint();
            }
            mHomeDataBean.setPathId(pathId);
            mHomeDataBean.setTabTitle(mTitleName);
            // For "今日推荐", info-flow items are cleared before setData whenever the data reports a
            // positive flow count.
            if (mTitleName.equals("今日推荐") && mHomeDataBean.getFlowNum() > 0) {
                mHomeDataBean.getInfoFlowList().getItems().clear();
            }
            mAdapter.setData(mHomeDataBean);

            List<HomeModuleBean> data = mHomeDataBean.getModuleList();
            if (data != null && !data.isEmpty()) {

            }
            // The topic module drives the article bar, the tag layer and the adapter's classify
            // tags; without it none of them change.
            mAdModuleDto = mHomeDataBean.getTopicModuleDto();
            if (mAdModuleDto != null) {
                // The top article bar and divider appear only with two or more topics.
                if (mAdModuleDto.getTopicInfoList().size() > 1) {
                    mTopArticleBar.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                } else {
                    mTopArticleBar.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                }
                mTopArticleBar.bindDataByTopicInfoBean(mAdModuleDto.getTopicInfoList(), true);
                mArticleTagLayer.bindDataByTopicInfoBean(mAdModuleDto.getTopicInfoList(), true);
                mAdapter.setClassifyTagList(mAdModuleDto.getTopicInfoList(), true);
                mAdapter.setLoadState(0);
                if (isShowLoading) {
                    showLoading();
                }
                // A tag reload restarts at page 1 with the first topic id. With no topics, a
                // negative topic page id means nothing to load, so loading is hidden; otherwise
                // the topic page id is loaded. The last argument is true unless topic style is 1.
                if (isLoadTagData) {
                    mNextPage = 1;
                    if (mAdModuleDto.getTopicInfoList().size() > 0) {
                        mLoader.mCurrentClassifyTagId = mAdModuleDto.getTopicInfoList().get(0).getId();
                        mPresenter.loadClassifyDataByOrder(mLoader.mCurrentClassifyTagId, mNextPage, 0, !(mAdModuleDto.getTopicStyle() == 1));
                    } else if (mAdModuleDto.getTopicPageId() < 0) {
                        hideLoading();
                    } else {
                        mLoader.mCurrentClassifyTagId = mAdModuleDto.getTopicPageId();
                        mPresenter.loadClassifyDataByOrder(mLoader.mCurrentClassifyTagId, mNextPage, 0, !(mAdModuleDto.getTopicStyle() == 1));
                    }
                }
                // The countdown runs only when a flash-sale end time is given.
                if (!TextUtils.isEmpty(mAdModuleDto.getFlashSaleEndTime())) {
                    mCountDownLayout.setVisibility(View.VISIBLE);
                    mCountDownLayout.startCountTime(mAdModuleDto.getFlashSaleEndTime());
                } else {
                    mCountDownLayout.setVisibility(View.GONE);
                }
            }
        } else {
            if (!isLoadedDataAfter) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StatisticsKeys.PAGE_REACH_STATUS, "fail");
                    jsonObject.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(EventNames.PAGE_REACH, jsonObject);
            }
        }
        isLoadedDataAfter = true;

        // Tab 1000 drops its cached red-pack list before the check and never requests the red-pack
        // pop; other tabs do.
        if (mTabId == 1000) {
            RedpackManager.getInstance().removeListDataByTabId(String.valueOf(mTabId));
        }
        RedpackManager.getInstance().checkRebateRedpackList(String.valueOf(mTabId));
        if (mTabId != 1000) {
            RedpackManager.getInstance().getRebateRedpackPop(String.valueOf(mTabId));
        }

    }

    /**
     * Handles red-pack events for this tab only. Type 2 opens a RedpackDialog for a null or
     * non-empty list; an empty list shows nothing. Type 1 with broadcast mode 3 reloads the page;
     * other modes update the returned-red data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedEvent event) {
        if (event == null) return;
        if (!event.equalsTabId(String.valueOf(mTabId))) return;

        List<RebateRedpacksBean> rebateRedpacksList = event.rebateRedpacksBean;
        if (event.type == 2) {
            if (rebateRedpacksList == null || rebateRedpacksList.size() > 0) {
                RedpackDialog redpackDialog = new RedpackDialog(getContext(), rebateRedpacksList, mTabId);
                redpackDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Pop data for the tab is removed once the dialog is showing.
                        RedpackManager.getInstance().removePopDataByTabId(String.valueOf(mTabId));
                    }
                });
                redpackDialog.show();
            }
        } else if (event.type == 1) {
            if (event.getReceiveBroadcastMode() == 3) {
                if (mCanUsedReturnRedLayer != null) {
                    onRefresh();
                }
            } else {
                updateCanUsedReturnRedData(rebateRedpacksList);
            }
        }
    }

    /**
     * On "今日推荐", scrolls to the returned-red module for a matching tab id or a forced request.
     * Unforced requests are applied only while the page is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedTabParam redTabParam) {
        if (TextUtils.equals(mTitleName, "今日推荐") && (redTabParam.tabId == mTabId || redTabParam.forcibly)) {
            if (mLayoutManager != null && (getUserVisibleHint() || redTabParam.forcibly)) {
                mLayoutManager.scrollToPositionWithOffset(mCanUsedReturnRedLayerPosition, 0);
            }
        }
    }

    @Override
    public void updateHintTextView(String hintText) {
        mAdapter.setSearchHint(hintText);
    }

    @Override
    public void updateHotView(List<KeyBean> dataBeanList) {
        mAdapter.setHotWordList(dataBeanList);
    }

    /**
     * Updates the read-count badge. Scrolling up (dy < 0) shows the pull state. Otherwise the
     * items seen are counted from the last visible position. Example with 5 modules and last
     * position 12: style 1 gives 7, other styles give (12 - 5 - 1) * 2 = 12. The count is capped
     * at the total and shown only when positive.
     */
    public void updateFlowNum(int dy) {
        if (dy < 0) {
            mFlowNumView.showPull();
        } else {
            int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            int totalClassifyNum = mAdapter.getTotalClassifyNum();
            if (totalClassifyNum > 0) {
                int dataNum = -1;
                if (mAdModuleDto.getTopicStyle() == 1){
                    dataNum = lastVisibleItemPosition - mAdapter.getModuleNum();
                } else {
                    dataNum = (lastVisibleItemPosition - mAdapter.getModuleNum() - 1) * 2;
                }
                dataNum = Math.min(dataNum, totalClassifyNum);
                if (dataNum > 0) {
                    mFlowNumView.showNum(dataNum, totalClassifyNum);
                }
            } else {
                // With no classify items the badge is hidden.
                mFlowNumView.hide();
            }
        }
    }

    public void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    private void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.hide();
        }
    }

    /**
     * Ends this page's refresh header, then the parent's through its callback, then hides the
     * classify loading view.
     */
    private void hindFreshHead() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
        if (onChildFinishRefreshListener != null) {
            onChildFinishRefreshListener.finishParentRefresh();
        }
        classifyPageLoading.setVisibility(View.GONE);
    }


    /**
     * Pull-to-refresh: reloads with the cache flag false and sends a DROP_DOWN_REFRESH event.
     * Without a presenter only the refresh UI is ended, so the header does not keep spinning.
     */
    public void onRefresh() {
        if (mPresenter != null) {
            mIsRefresh = true;
            showLoading();
            mPresenter.loadData(mTabId, false);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTitleName);
                if (TextUtils.equals(mTitleName, "今日推荐")) {

                    jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mSourcePageTabId);
                    jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mSourcePageTabName);
                }
                jsonObject.put(StatisticsKeys.SOURCE_PATH, pathId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(EventNames.DROP_DOWN_REFRESH, jsonObject);
        } else {
            hindFreshHead();
        }
    }

    /**
     * Called on tab selection; does nothing until the base reports the page prepared. Embedded
     * pages set the status bar style, send their first page view and start their first load here.
     */
    @Override
    public void onSelected() {
        super.onSelected();
        if (!isPrepared()) {
            return;
        }

        if (!mIsFullScreen) {
            // The status-bar call receives true only for tab 1998.
            StatusBarUtils2.setTranslate(getActivity(), mTabId == 1998);
        }

        if (!candoStatistics) {
            candoStatistics = true;
            uploadStatistics();
        }

        if (!isBegan && !mIsFullScreen) {
            mPresenter.loadData(mTabId);
            isLoaded = true;
            isBegan = true;
            mAdapter.startLHAnimator();
        }
    }

    /**
     * Shown only before any data arrived, so a failed refresh keeps the old content.
     */
    @Override
    public void showErrorView() {
        if (mErrorView != null && mHomeDataBean == null) {
            mErrorView.show();
        }
    }

    /**
     * Home events apply only to "今日推荐". Message 16 removes the first module of type 33 with an
     * animation. Message 17 starts the pie-chart animation after one second unless the preference
     * marks it as done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(HomeMessage message) {
        if (message == null || isDestroy) {
            return;
        }
        if (!mTitleName.equals("今日推荐")) {
            return;
        }
        if (message.getWhat() == 16) {
            if (mHomeDataBean != null) {
                if (mHomeDataBean.getModuleNum() <= 0) {
                    return;
                }
                for (int i = 0; i < mHomeDataBean.getModuleNum(); i++) {
                    if (mHomeDataBean.getModuleList().get(i).getType() == 33) {
                        // An item animator is installed only for this removal so notifyItemRemoved
                        // animates.
                        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        mHomeDataBean.getModuleList().remove(i);
                        mAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        } else if (message.getWhat() == 17 && !mSharePreference.getBoolean("pie_chart_animator_whether_done", false)) {
            ThreadUtils.runInUIThreadDelay(new Runnable() {
                @Override
                public void run() {
                    mAdapter.startPieChartAnimator();
                }
            }, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassifyTabEvent(ClassifyEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        if (!TextUtils.equals(mTitleName, "今日推荐")) {
            return;
        }
        switch (event.getWhat()) {
            // Marks the classify list as loaded, which switches setUserVisibleHint to reporting on
            // every show.
            case 8:
                classifyPageIsLoadFinish = true;
                break;
            case 9:
                // Scroll requests are applied only on the visible page. Jumping to the top also
                // resets mDy so offsets restart from 0.
                if (mPageIsVisible && mRecyclerView != null) {
                    mDy = 0;
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                break;
            // Jumps to the first flow position (the module count) on the visible page and then
            // shows the read tip. When PddUtils.isPddVipgift() is true, the tip is hidden and a
            // toast is shown instead.
            case 12:
                if (mPageIsVisible && mRecyclerView != null) {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getModuleNum(), 0);
                }
                if (PddUtils.isPddVipgift()) {
                    mIvReadTip.setVisibility(View.GONE);
                    ToastUtils2.showSingleToast(getContext(), "抱歉，目前该任务不支持拼多多商品", false);
                } else {
                    mIvReadTip.setVisibility(View.VISIBLE);
                }
                break;
            // Refreshes only after a first load was requested.
            case 13:
                if (isLoaded) {
                    onRefresh();
                }
                break;
        }
    }

    /**
     * Mall event 2 refreshes "今日推荐" if already loaded and reloads the float icon on any page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMallEvent(MallEvent message) {
        if (message == null || isDestroy) {
            return;
        }
        if (message.getWhat() == 2) {
            if (mTitleName.equals("今日推荐")) {
                if (isLoaded) {
                    onRefresh();
                }
            }
            mPresenter.loadFloatIcon(mTabId);
        }
    }

    /**
     * Any page refreshes on a personal event, but only after a first load and before any refresh
     * has been run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePersonalEvent(PersonalEvent message) {
        if (message == null || isDestroy) {
            return;
        }
        if (!mIsRefresh) {
            if (isLoaded) {
                onRefresh();
            }
        }
    }

    /**
     * Push payloads with code 16 go to the presenter, only on "今日推荐".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(BusinessEvent message) {
        if (message == null || isDestroy) {
            return;
        }
        if (!mTitleName.equals("今日推荐")) {
            return;
        }
        if (message.getWhat() == 16 && mPresenter != null) {
            mPresenter.handlePushEvent(message.getData());
        }
    }

    /**
     * Priority 1 makes EventBus deliver this before default-priority subscribers on the same
     * posting. Case 3 reloads and finishes any pending red-envelope send. Case 4 reloads, hides
     * the remaining amount and clears returned-red data for zero-buy-qualified users. Case 15
     * reloads and refreshes the icon.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(AccountMessage message) {
        if (message == null || isDestroy) {
            return;
        }
        if (!mTitleName.equals("今日推荐")) {
            return;
        }
        switch (message.getWhat()) {
            case 3:
                onRefresh();
                if (afterLoginNeedToSendRedEnvelopeToBalance) {
                    // The loading dialog was shown when the send request was deferred; it is
                    // closed before the WeChat check continues.
                    hideLoadingDialog();
                    checkBindWeixin();
                    afterLoginNeedToSendRedEnvelopeToBalance = false;
                }
                mPresenter.loadFloatIcon(mTabId);
                mPresenter.checkRemainingAmount();
                break;
            case 4:
                mPresenter.loadFloatIcon(mTabId);
                onRefresh();
                mMainRightFloatIconView.hideRemainingAmountView();
                mNeedShowSignUpView = true;
                if (AppSettings.getInstance().hasZeroBuyNewUserQualifications(getContext())) {
                    mAdapter.setCanUsedReturnRedData(new ArrayList<RebateRedpacksBean>());
                    mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(new ArrayList<RebateRedpacksBean>());
                    if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                        mCanUsedReturnRedLayer.setVisibility(View.GONE);
                    }
                }
                break;
            case 15:
                onRefresh();
                mPresenter.loadFloatIcon(mTabId);
                break;
        }
    }

    /**
     * A logged-in user goes straight to the WeChat check. Otherwise a loading dialog is shown and
     * the send waits for account event 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSendRedEnvelopeToBalanceEvent(SendRedEnvelopeEvent message) {
        if (message == null || isDestroy) {
            return;
        }
        if (ServiceLocator.getInstance().getAccountProvider().isLogined(getActivity())) {
            afterLoginNeedToSendRedEnvelopeToBalance = false;
            checkBindWeixin();
        } else {
            showLoadingDialog();
            afterLoginNeedToSendRedEnvelopeToBalance = true;
        }
    }

    /**
     * Without WeChat installed, or with a union id already saved, the send goes through at once;
     * otherwise WeChat binding runs first.
     */
    private void checkBindWeixin() {
        if (!AppHelper.isWeixinInstall(getContext())) {
            mPresenter.sendRedEnvelopeToBalanceEvent();
            return;
        }
        String unionId = ServiceLocator.getInstance().getAccountProvider().getUserInfo(getContext()).getUnionId();
        if (unionId != null && !unionId.isEmpty()) {
            mPresenter.sendRedEnvelopeToBalanceEvent();
        } else {
            bindWeChat();
        }
    }

    /**
     * Fetches the WeChat profile through UMShareAPI, posts it with WeixinBindRequest, then saves
     * the union id and sends the red envelope. Auth error, cancel and request failure each show
     * the same toast.
     */
    private void bindWeChat() {
        final WeixinBindRequest weixinBindRequest = new WeixinBindRequest(getContext());
        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) { }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                int sex = 1;
                String unionId = "", avatar = "", openid = "", nickname = "";
                // Keys missing from the map leave the empty-string defaults. A missing gender
                // keeps 1, and any gender other than "男" becomes 2.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key.equals("unionid")) {
                        unionId = value;
                    }
                    if (key.equals("openid")) {
                        openid = value;
                    }
                    if (key.equals("name")) {
                        nickname = value;
                    }
                    if (key.equals("profile_image_url")) {
                        avatar = value;
                    }
                    if (key.equals("gender")) {
                        sex = value.equals("男") ? 1 : 2;
                    }
                }
                // The union id is copied into a final local so the inner response listener can use
                // it.
                final String finalUnionId = unionId;

                weixinBindRequest.bindWEXINQequest(unionId, openid, nickname, sex, avatar, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        UserInfoBean userInfo = ServiceLocator.getInstance().getAccountProvider().getUserInfo(getContext());
                        // The union id is saved to the stored user info so later checks in
                        // checkBindWeixin skip binding.
                        userInfo.setUnionId(finalUnionId);
                        ServiceLocator.getInstance().getAccountProvider().saveUserInfo(userInfo);
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.sendRedEnvelopeToBalanceEvent();
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ToastUtils2.showSingleToast(getContext(), "红包领取失败", false);
                    }
                }, DebugConfig.isDebug());
            }
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtils2.showSingleToast(getContext(), "红包领取失败", false);
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtils2.showSingleToast(getContext(), "红包领取失败", false);
            }
        };
        // The fragment's context is cast to Activity, so this requires an Activity host.
        UMShareAPI.get(getContext()).getPlatformInfo((Activity) getContext(), SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Task events on "今日推荐": 3 shows the sign-up view, 4 shows the remaining amount and clears the
     * sign-up flag, 5 hides it and sets the flag, 6 asks the presenter for the amount again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTaskEvent(TaskEvent message) {
        if (message == null || isDestroy) {
            return;
        }
        if (!mTitleName.equals("今日推荐")) {
            return;
        }
        switch (message.getWhat()) {
            case 3:
                mNeedShowSignUpView = true;
                mMainRightFloatIconView.showSignUpView();
                break;
            case 4:
                mMainRightFloatIconView.showRemainingAmountView();
                mNeedShowSignUpView = false;
                break;
            case 5:
                mMainRightFloatIconView.hideRemainingAmountView();
                mNeedShowSignUpView = true;
                break;
            case 6:
                mPresenter.checkRemainingAmount();
                break;
        }
    }

    @Override
    public void updateSignupIcon(final String title) {
        mMainRightFloatIconView.updateIcon(title);
    }

    @Override
    public void updateFloatIcon(boolean show, String iconUrl, String content, int type, int index) {
        // Every call starts by hiding the right float icon view.
        mMainRightFloatIconView.setVisibility(View.GONE);
        if (mAccountService.isLogined(getContext()) && !mNeedShowSignUpView) {
            if (show) {
                TextUtils.isEmpty(iconUrl);
            }
        }
    }

    @Override
    public void updateRemainingAmount(final long remaining, final double max) {
        mMainRightFloatIconView.updateRemainingAmount(remaining, max);
    }

    @OnClick(R2.id.fl_float_icon)
    public void onClickNewUser(View view) {
        // Only icon types 0, 5 and 6 send the POP_CLICK statistic; navigation happens for every
        // type.
        if (mNewUserIconType == 0 || mNewUserIconType == 5 || mNewUserIconType == 6) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pop_title", mNewUserShowUnPay == 1 ? "15元待入账浮窗" : "点击11月0元购浮窗");
                jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
                SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RouteNavigator.navigation(mNewUserIconAction, getContext());
    }

    /**
     * Pauses the presenter and stops auto-scroll on visible banners while the page is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.pause();
        }
        changeBannerAutoScroll(true);
    }

    /**
     * Resumes the presenter, checks the remaining amount on the first resume for logged-in "今日推荐"
     * users and redraws the adapter if the zero-buy flag changed. Tab 1000 also reloads the mall
     * red-pack list and refreshes the float icon state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
            if (mIsFirstResume) {
                mIsFirstResume = false;
                if (mTitleName.equals("今日推荐") && mAccountService.isLogined(getContext())) {
                    mPresenter.checkRemainingAmount();
                }
            }
        }
        boolean hasZeroBuy = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
        if (lastStatus != hasZeroBuy) {
            lastStatus = hasZeroBuy;
            mAdapter.notifyDataSetChanged();
        }
        changeBannerAutoScroll(false);

        if (mTabId == 1000) {
            MallRedpacketManager mallRedpacketManager = MallRedpacketManager.getInstance();
            mallRedpacketManager.loadRedpacketList(getContext().getApplicationContext(), false, false);
            mMainRightFloatIconView.updateStatus();
        }
    }

    /**
     * Returns before the layout manager exists. With pause true it walks the visible positions and
     * stops auto-scroll on each HomeBannerCoverFlowHolder. An empty list reports position -1 for
     * both ends, and findViewByPosition(-1) gives null, so nothing is touched.
     */
    private void changeBannerAutoScroll(boolean pause) {
        if (mLayoutManager == null) {
            return;
        }
        if (!pause) {
            return;
        }
        int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = mLayoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i <= lastPosition; i++) {
            View childView = mLayoutManager.findViewByPosition(i);
            if (childView != null) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(childView);
                if (viewHolder != null && viewHolder instanceof HomeBannerCoverFlowHolder) {
                    if (pause) {
                        ((HomeBannerCoverFlowHolder) viewHolder).stopBannerAutoScroll();
                    } else {
                        ((HomeBannerCoverFlowHolder) viewHolder).startBannerAutoScroll();
                    }
                }
            }
        }
    }

    /**
     * Keeps the parent's callback before refreshing so hindFreshHead can end the parent's refresh
     * when data arrives.
     */
    @Override
    public void onParentRefresh(ClassifyFragment.ParentRefreshCallback parentRefreshCallback) {
        this.onChildFinishRefreshListener = parentRefreshCallback;
        onRefresh();

    }

    /**
     * Never consumes back presses; the host handles them.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * A null list or missing adapter changes nothing. A non-empty list is handed to the adapter,
     * which returns the module position kept for the floating layer and scroll requests. An empty
     * list resets the position to 0, clears the adapter data and hides the layer.
     */
    public void updateCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksList) {
        if (rebateRedpacksList != null && mAdapter != null) {
            if (rebateRedpacksList.size() > 0) {
                mCanUsedReturnRedLayerPosition = mAdapter.setCanUsedReturnRedData(rebateRedpacksList);
                mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(rebateRedpacksList);
            } else {
                mCanUsedReturnRedLayerPosition = 0;
                mAdapter.setCanUsedReturnRedData(new ArrayList<RebateRedpacksBean>());
                mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(rebateRedpacksList);
                if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                    mCanUsedReturnRedLayer.setVisibility(View.GONE);
                }
            }
        }
    }
}
