/*
 * Hosts the classify page: a search bar with a rotating hint, a tab strip bound to a ViewPager of
 * child category fragments, a grid overlay listing every first-level category, and a pull-down
 * header that can open a "second floor" page. ClassifyDataPresenter fetches category data and
 * calls back into updateClassifyView, which builds one child fragment per first-level category
 * (optionally preceded by a LegendaryCouponFragment) and a fresh ClassifyPageAdapter.
 * initFragmentPage then attaches them, either at once or later from lazyFetchData. A Handler
 * countdown reloads the search hint roughly every two minutes while the page is resumed and
 * selected. EventBus handlers, registered in onCreate and unregistered in onDestroy, react to tab
 * jumps, sex changes, account and home messages, and second-floor config changes, while
 * isSelectTab keeps popups and the countdown to the visible tab.
 */
package com.obraren.vipgift.main.classify;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ResourceTarget;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.layer.CommonCoverLayerDialog;
import com.obraren.vipgift.business.layer.CommonLayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.layer.bean.LayerModuleBean;
import com.obraren.vipgift.business.message.MallEvent;
import com.obraren.vipgift.business.message.TabEvent;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.span.RowIconSpan;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.statistics.StatisticsTracker;
import com.obraren.vipgift.business.statistics.event.SecondFloorEventConstants;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.utils.config.TwoLevelConfig;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonIconView;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftTwoLevelHeaderSmartRefreshLayout;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.adapter.ClassifyGridAdapter;
import com.obraren.vipgift.main.classify.adapter.ClassifyPageAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;
import com.obraren.vipgift.main.classify.hint.ClassifyView;
import com.obraren.vipgift.main.classify.hint.HintTextUpdater;
import com.obraren.vipgift.main.classify.presenter.ClassifyDataPresenter;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;
import com.obraren.vipgift.main.main.CoverLayerManager;
import com.obraren.vipgift.main.main.event.MainRefreshEvent;
import com.obraren.vipgift.main.main.view.ShopGuideDialog;
import com.obraren.vipgift.main.mall.util.PddUtils;
import com.obraren.vipgift.main.personal.SelectSexDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 首页-分类
 */
public class ClassifyFragment extends LayoutBaseFragment implements ClassifyView, HintTextUpdater {

    /**
     * Top background view: hidden in multi-level mode, otherwise it receives the first image
     * parsed by updateHomeTitleBarImg.
     */
    @BindView(R2.id.layoutTopBgImg)
    View mLayoutTopBgImg;
    /**
     * Tapping this icon fades the all-categories overlay in; in multi-level mode initTopLayoutBg
     * swaps its background.
     */
    @BindView(R2.id.iv_all_classify_layer_icon)
    ImageView mAllClassifyLayerIcon;
    @BindView(R2.id.content_layout)
    View contentLayout;

    /*整个页面填充layout*/
    @BindView(R2.id.two_level_header_smart_refresh_layout)
    VipgiftTwoLevelHeaderSmartRefreshLayout twoLevelHeaderSmartRefreshLayout;
    /**
     * Displays the search hint. Its tag holds the plain hint string that the search click
     * forwards, because the displayed text may be a span with icon separators.
     */
    @BindView(R2.id.tv_search_hint)
    TextView mTvSearchHint;
    /**
     * In single-level mode its height is set to status bar plus title bar height, and its alpha
     * fades as the refresh header is pulled down.
     */
    @BindView(R2.id.searchBar)
    View mSearchBar;
    /**
     * Pushed below the status bar by a top margin equal to the status bar height in single-level
     * mode.
     */
    @BindView(R2.id.searchContent)
    View searchContent;
    private PagerSlidingTabStrip mTabStrip;
    /*Tab标签的ViewPager*/
    private ViewPager mViewPager;
    /*适配器*/
    private ClassifyPageAdapter mPagerAdapter;
    /*整个Fragment的根布局*/
    private View mMainView;
    /*二级标题分类列表*/
    private RecyclerView mGridRecyclerView;
    /*二级分类跟Tab栏目一一对应，添加到集合中进行管理*/
    private List<ClassifyBaseFragment> mFragmentList;
    /*显示全部分类的View*/
    private RelativeLayout mAllClassifyLayout;
    /*关闭按钮*/
    private LinearLayout mCloseLayout;
    /*二级标题分类的Adapter*/
    private ClassifyGridAdapter mGridAdapter;
    /**
     * Created in initData and released and nulled in onDestroy; only onResume and onPause check it
     * for null, so other callers must run between those two points.
     */
    private ClassifyDataPresenter mClassifyPresenter;
    /*分类id，默认-1*/
    private int mCategoryId;
    /**
     * Starts at 1999, but onCreate overwrites it with the key_tab_value argument (0 if that key is
     * absent) whenever arguments exist. The value 1999 enables the hint countdown and the extra
     * CoverLayerManager check in loadCommonLayerDialog.
     */
    private int mTabId = 1999;
    /*一级标签分类的数据对象*/
    private List<ClassifyBean> mFirstClassifyList;
    /**
     * 页码标题名字
     */
    private String mTabName;
    /**
     * When true, the first tab, the search bar and the second-floor entrance are hidden, and each
     * tab receives its own leaf categories.
     */
    private boolean isMultipleLevel;//是否是多级目录形式
    /**
     * Enables the pull-down second-floor header. When false, refresh on the outer layout is
     * disabled and each child fragment gets enableRefresh true instead.
     */
    private boolean isNeedTwoLevel;
    /**
     * Four-column vertical grid for the all-categories overlay.
     */
    private StaggeredGridLayoutManager mLayoutManager;
    /**
     * Inflated from mCommonIconViewStub on the first call to initIconView, so the stub is inflated
     * at most once.
     */
    private CommonIconView mCommonIconView;
    private ViewStub mCommonIconViewStub;
    /**
     * Clickable search area. When PddUtils.isPddVipgift() is true it also gets a right margin and
     * a different default hint.
     */
    private FrameLayout mSearchLayout;
    /**
     * 标题为《今日推荐》的标签视图的 layout
     */
    private RelativeLayout mFirstTabLayout;
    /**
     * Default preferences; the app_launch_frequency value read from it gates popups and
     * second-floor guidance.
     */
    private PreferenceUtils mSharePreference;
    /**
     * Container of the tab strip. It is shown only when more than one first-level entry exists,
     * and it can take the second background image.
     */
    private View mTabStripLayout;

    /**
     * 是否显示选择用户性别的弹窗
     */
    private boolean mIsShowSelectSexDialog;
    /**
     * 是否显示第一个tab（今日推荐）
     */
    private boolean isShowFirstTab = true;
    /**
     * 第一个tab（今日推荐）的tab id
     */
    private int FIRST_TAB_ID = 1000;
    /**
     * True while this fragment is the selected tab. Lazily initialised instances start false,
     * which gates onResume work, popups and lazy loading.
     */
    private boolean isSelectTab = true;
    /**
     * Set when a HomeMessage 15 arrives before mCoverLayerDialog exists, so that onResume loads
     * the pop dialog data later.
     */
    private boolean isCanShowCommonAdvLayer = false;
    /**
     * Read from key_tab_lazy_init. The first onSelected consumes it and loads the login icon
     * instead of scheduling the second-floor checks.
     */
    private boolean mIsLazyInit = false;

    /**
     * Built in initView with isJustOnce(true), then cleaned and nulled in onDestroy. The null
     * checks elsewhere cover calls that arrive before initView or after destroy.
     */
    private CommonCoverLayerDialog mCoverLayerDialog;
    /**
     * Shown by showErrorView and hidden when data arrives; its retry button reloads the categories
     * and the title-bar image.
     */
    private CommonErrorView mErrorView;
    /**
     * Becomes true once PersonalEvent reports a sex different from mTheMomentSex. From then on it
     * is passed as forceRefreshData to every child fragment that updateClassifyView builds.
     */
    private boolean mForceRefreshData;
    /**
     * Sex value captured once in onCreate and compared against each PersonalEvent.
     */
    private int mTheMomentSex;
    /**
     * 一级标题
     */
    public static final String FIRST_TAB_NAME = "今日推荐";
    private TextView mFirstTabTx;
    /**
     * 标题的下方需要显示下划线的view
     */
    private View mFirstTabBottomLine;
    /**
     * Fallback topic image for categories whose own topicTitleImg is empty.
     */
    private String mTopicTitleImg;

    /**
     * Message id for the one-second hint countdown tick.
     */
    private final int HANDLER_MAG_COUNT_DOWN = 1;
    /**
     * Number of ticks between hint reloads. Counting from 120 down to 0 and then reloading on the
     * next tick takes 121 ticks of 1000 ms, about two minutes.
     */
    private final int SECOND_COUNT = 120;
    private int mSecondCount = SECOND_COUNT;
    /**
     * Entrance icon to the second floor. It fades together with the search bar and can disappear
     * after a click.
     */
    private ImageView mIvTwoLevelDropDown;
    /**
     * One-shot GIF guide. Its tag moves from null to "start" to "end", so the guide plays at most
     * once for this view.
     */
    private GifImageView mIvTwoLevelDropDownGuide;

    /**
     * Set when the entrance icon is tapped. Together with mTwoLevelDropDownClickyHide it keeps
     * both the icon and the guide hidden.
     */
    private boolean mTwoLevelDropDownIsClick;
    /**
     * Becomes true when the config's erlouImgDispalyCondition is 0.
     */
    private boolean mTwoLevelDropDownClickyHide;//点击隐藏到二楼入口图标
    /**
     * 检测强拉二楼
     */
    private boolean mandatoryCheckPreviewSecondFloor;

    /**
     * 检测强制拉新手动画
     */
    private boolean mandatoryCheckGifAnim;

    /**
     * Countdown handler, bound to the looper of the thread that constructs the fragment. Each tick
     * reschedules itself one second later, so the loop runs until onPause, loadHintAndCountdown or
     * onDestroy removes the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MAG_COUNT_DOWN:
                    // When the counter reaches zero, the hint is reloaded and the counter restarts
                    // at SECOND_COUNT; otherwise it is decremented. Starting from 120, it takes
                    // 120 decrements and then one more tick before the reload happens.
                    if (mSecondCount <= 0) {
                        if (mClassifyPresenter != null) {
                            mClassifyPresenter.loadHint();
                        }
                        mSecondCount = SECOND_COUNT;
                    } else {
                        mSecondCount--;
                    }
                    // The tick is rescheduled in both branches, which keeps the loop alive until
                    // its message is removed.
                    mHandler.sendEmptyMessageDelayed(HANDLER_MAG_COUNT_DOWN, 1000);
                    LogUtils2.cptLog("SECOND_COUNT：-----------------" + mSecondCount);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Reads the page configuration from the arguments before any view exists. The EventBus
     * registration here means events, including the sticky HomeMessage, can arrive before
     * onCreateView and firstInit have run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTabId = getArguments().getInt("key_tab_value");
            mCategoryId = getArguments().getInt("categoryId", -1);
            mTabName = getArguments().getString("title");
            mIsLazyInit = getArguments().getBoolean("key_tab_lazy_init");
            // Lazily initialised instances start unselected, so onResume work and lazy loading
            // wait until onSelected.
            isSelectTab = !mIsLazyInit;
            isMultipleLevel = getArguments().getBoolean("isMultipleLevel", false);//默认是单独一个分类的形式
            // Multi-level mode hides the recommended first tab; showFirstTab can still turn it
            // back on before data arrives.
            if (isMultipleLevel) {
                //切换全部分类界面
                isShowFirstTab = false;
            }
            isNeedTwoLevel = getArguments().getBoolean("isNeedTwoLevel", false);
            // Null when absent, in which case categories without their own topic image get no
            // image.
            mTopicTitleImg = getArguments().getString("topicTitleImg", null);
        }
        // The sex captured here is the baseline that handlePersonalEvent compares against.
        mTheMomentSex = PersonalUtils.getPersonal(getContext());
        mSharePreference = PreferenceUtils.getDefaultSharedPreference(getContext());
        // mSharePreference is assigned first because registering delivers any sticky HomeMessage
        // right away, and handleHomeEvent reads the preferences.
        EventBus.getDefault().register(this);
    }

    /**
     * Inflates and binds the layout, configures the pull header and its listeners, and then calls
     * tryInit.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_classify, container, false);
        ButterKnife.bind(this, mMainView);
        // Without the two-level feature the outer layout does not refresh at all; the child
        // fragments handle their own refresh instead.
        if (isNeedTwoLevel) {
            setAutoEnableTwoLevel();
        } else {
            twoLevelHeaderSmartRefreshLayout.setEnableRefresh(false);
        }
        // The pull distance over which the search bar and the entrance icon fade out.
        int titileBarHeight = getResources().getDimensionPixelSize(R.dimen.home_title_bar_height_default_height);
        twoLevelHeaderSmartRefreshLayout.setOnHeaderMovingListener(new VipgiftTwoLevelHeaderSmartRefreshLayout.TwoLevelListener() {
            @Override
            public void onHeaderMoving(int distance) {
                // Alpha falls linearly with the pull distance. With a 48 px title bar and a 12 px
                // pull, alpha is (48 - 12) / 48 = 0.75; at 48 px or more it is 0.
                if (distance >= titileBarHeight) {
                    mSearchBar.setAlpha(0f);
                    mIvTwoLevelDropDown.setAlpha(0f);
                } else {
                    mSearchBar.setAlpha((titileBarHeight - distance) * 1.0f / titileBarHeight);
                    mIvTwoLevelDropDown.setAlpha((titileBarHeight - distance) * 1.0f / titileBarHeight);
                }
            }

            @Override
            public void onTwoLevel() {
                // Runs when the header opens the second floor. It navigates to the configured
                // action with the fade animations and records the entry; with no config, nothing
                // happens.
                TwoLevelConfig config = AppSettings.getInstance().getTwoLevelConfig();
                if (config != null) {
                    RouteNavigator.navigation(config.action, getActivity(), R.anim.second_floor_alpha_in, R.anim.second_floor_alpha_out);
                    SecondFloorEventConstants eventConstants = new SecondFloorEventConstants();
                    eventConstants.activity_state = "进入活动页";
                    eventConstants.activity_state_order = 8;
                    StatisticsTracker.trackTwoFloor(eventConstants);
                }
            }
        });
        // Refresh is delegated to the current child, but only if it implements ParentRefreshable.
        // The callback handed to the child is what finishes the outer header.
        twoLevelHeaderSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            int index = mViewPager.getCurrentItem();
            // Guards against the list not being built yet, or the current index being past its
            // end.
            if (mFragmentList != null && mFragmentList.size() > index) {
                ClassifyBaseFragment fragment = mFragmentList.get(index);
                if (fragment instanceof ParentRefreshable) {
                    ((ParentRefreshable) fragment).onParentRefresh(() -> twoLevelHeaderSmartRefreshLayout.finishRefresh());
                }
            }
        });
        tryInit();
        return mMainView;
    }


    /**
     * Beyond the superclass call, nothing happens while this tab is unselected. Otherwise the
     * method may load pop dialog data, shows a pending forced sex selection, and resumes the
     * presenter and the hint countdown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isSelectTab) {
            return;
        }
        // isCanShowCommonAdvLayer was set by a HomeMessage that arrived before the dialog existed.
        // The data load also requires the launch counter to be above 1.
        if (isCanShowCommonAdvLayer && mSharePreference.getInt("app_launch_frequency", 0) > 1) {
            mClassifyPresenter.loadPopDialogData(mTabId);
        }

        // The flag is cleared before the dialog is shown, so it appears once per HomeMessage 19.
        // It is skipped when the has_select_sex_by_authorize_process preference is already true.
        if (mIsShowSelectSexDialog
                && !mSharePreference.getBoolean("has_select_sex_by_authorize_process", false)) {
            mIsShowSelectSexDialog = false;
            SelectSexDialog selectSexDialog = new SelectSexDialog(getContext());
            selectSexDialog.forceChoose(true);
            selectSexDialog.formTaoBaoAuthorize();
            selectSexDialog.show();
        }
        if (mClassifyPresenter != null) {
            mClassifyPresenter.resume();
            loadHintAndCountdown();
        }
    }

    /**
     * Skips the base lazy-load path while the tab is unselected, so the data fetch waits until the
     * tab is shown.
     */
    @Override
    protected void lazyLoadProxyFragmentOnResume() {
        if (!isSelectTab) {
            return;
        }
        super.lazyLoadProxyFragmentOnResume();
    }

    /**
     * Runs only when mTabId is 1999. It loads the hint now and restarts the countdown from
     * SECOND_COUNT. Pending ticks are removed first, so calls from both onResume and onSelected
     * never leave two loops running.
     */
    private void loadHintAndCountdown() {
        if (mTabId != 1999) {
            return;
        }
        mClassifyPresenter.loadHint();
        mHandler.removeMessages(HANDLER_MAG_COUNT_DOWN);
        mSecondCount = SECOND_COUNT;
        mHandler.sendEmptyMessage(HANDLER_MAG_COUNT_DOWN);
        LogUtils2.cptLog("SECOND_COUNT：-----------------loadHintAndCountdown");
    }

    /**
     * Stops the countdown; the next onResume or onSelected restarts it from the full count.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mClassifyPresenter != null) {
            mClassifyPresenter.pause();
        }
        mHandler.removeMessages(HANDLER_MAG_COUNT_DOWN);
    }

    /**
     * Attaches the pages that updateClassifyView prepared earlier; initFragmentPage returns early
     * if the data has not arrived yet. A page-view event is then sent 300 ms later on a worker
     * thread.
     */
    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        initFragmentPage();
        //首页统计延迟300ms发送
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
                    jsonObject.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());
                    jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                    jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTabName);
                    jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "类目");
                    // The logged-in flag is derived from whether a non-empty access token exists.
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
     * One-time setup in a fixed order: preferences, then views, then data. initData uses the views
     * that initView looks up.
     */
    @Override
    public void firstInit() {
        mSharePreference = PreferenceUtils.getDefaultSharedPreference(getContext());
        initView();
        initData();
    }

    /**
     * The classify_index extra selects a tab, and -1 (the extra is absent) leaves the current page
     * alone. When is_scroll_to_flow_list_home_page is true, the intent is also forwarded to every
     * child so each can scroll.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            //设置当前显示的tab页面
            if (null != mViewPager) {
                int classifyIndex = intent.getIntExtra("classify_index", -1);
                if (-1 != classifyIndex) {
                    mViewPager.setCurrentItem(classifyIndex);
                }
            }

            //将mFragmentList中的所有fragment调用onNewIntent，方法中进行滚动处理
            if (null != mFragmentList && mFragmentList.size() > 0) {
                boolean isScrollToFlowListHomePage = intent.getBooleanExtra("is_scroll_to_flow_list_home_page", false);
                if (isScrollToFlowListHomePage) {
                    for (ClassifyBaseFragment fragment:mFragmentList) {
                        fragment.onNewIntent(intent);
                    }
                }
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Views not bound by ButterKnife are looked up in mMainView here.
        mSearchLayout = (FrameLayout) mMainView.findViewById(R.id.search_layout);
        mTabStrip = mMainView.findViewById(R.id.tabStrip);
        mViewPager = mMainView.findViewById(R.id.view_pager);
        mGridRecyclerView = mMainView.findViewById(R.id.all_classify_grid_recycler_view);

        mCloseLayout = mMainView.findViewById(R.id.close_layout);

        mAllClassifyLayout = mMainView.findViewById(R.id.all_classify_layout);

        //第一项,为一级标题去联网数据,故生成的viewPage与ClassifyPageFragment不同
        mFirstTabBottomLine = mMainView.findViewById(R.id.first_tab_bottom_line);
        mFirstTabTx = (TextView) mMainView.findViewById(R.id.first_tab_tx);
        TextStyleUtils.setTextRegular(mFirstTabTx);
        mFirstTabLayout = (RelativeLayout) mMainView.findViewById(R.id.first_tab_layout);
        // The recommended tab is drawn outside the strip, so tapping it selects page 0 directly.
        mFirstTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });

        mIvTwoLevelDropDownGuide = mMainView.findViewById(R.id.iv_two_level_drop_down_guide);
        // An empty listener makes the guide consume taps, so they do not reach the views beneath
        // it.
        mIvTwoLevelDropDownGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击
            }
        });
        mIvTwoLevelDropDown = mMainView.findViewById(R.id.iv_two_level_drop_down);
        // A tap records the click and opens the second floor. If the config asks for
        // hide-on-click, the icon disappears now and stays hidden on later status updates.
        mIvTwoLevelDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTwoLevelDropDownIsClick = true;
                twoLevelHeaderSmartRefreshLayout.openTwoLevel();
                if (mTwoLevelDropDownClickyHide) {
                    mIvTwoLevelDropDown.setVisibility(View.GONE);
                }
                SecondFloorEventConstants eventConstants = new SecondFloorEventConstants();
                eventConstants.activity_state = "点击图标";
                eventConstants.activity_state_order = 5;
                StatisticsTracker.trackTwoFloor(eventConstants);
            }
        });
        // Applies the current second-floor config to the entrance icon as soon as the view exists.
        updateTwoLevelDropDownStatus();
        mTabStripLayout = mMainView.findViewById(R.id.tab_strip_layout);
        //顶部背景设置
        initTopLayoutBg();

        // Four columns per row for the all-categories grid.
        mLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mGridRecyclerView.setLayoutManager(mLayoutManager);

        mTabStrip.setExpandCalculateDeviation(ScreenUtils2.dip2px(32));
        mTabStrip.setAllCaps(true);
        mTabStrip.setSelectTextNeedBold(true);
        mTabStrip.setIsNeedShortIndicatorLine(true);
        mTabStrip.setIndicatorIsRoundRect(true);

        //点击关闭
        mCloseLayout.setOnClickListener(new View.OnClickListener() {
            // Fades the overlay out over 300 ms, then sets it INVISIBLE after the same delay, so
            // it stops taking touches once it is transparent.
            @Override
            public void onClick(View v) {
                mAllClassifyLayout.animate().alpha(0f).setDuration(300L).start();
                mAllClassifyLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAllClassifyLayout.setVisibility(View.INVISIBLE);
                    }
                }, 300);
            }
        });

        //点击打开
        mAllClassifyLayerIcon.setOnClickListener(new View.OnClickListener() {
            // Visibility is set before the fade-in so that the animation can be seen.
            @Override
            public void onClick(View v) {
                mAllClassifyLayout.setVisibility(View.VISIBLE);
                mAllClassifyLayout.animate().alpha(1f).setDuration(300L).start();
            }
        });

        //点击空白区域，关闭
        mAllClassifyLayout.setOnClickListener(new View.OnClickListener() {
            // Tapping the dimmed area around the grid closes the overlay.
            @Override
            public void onClick(View v) {
                mAllClassifyLayout.setVisibility(View.INVISIBLE);
                mAllClassifyLayout.animate().alpha(0f).setDuration(300L).start();
                mAllClassifyLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAllClassifyLayout.setVisibility(View.INVISIBLE);
                    }
                }, 300);
            }
        });

        // The hint passed to search comes from the tag, which holds the plain or full joined hint.
        // It is an empty string when no hint has arrived yet.
        mSearchLayout.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String hint = "";
                if (mTvSearchHint.getTag() != null) {
                    hint = (String) mTvSearchHint.getTag();
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("enter_search_keyword", hint);
                    jsonObject.put(StatisticsKeys.SEARCH_ENTRANCE, "首页搜索");
                    SensorsDataAPI.sharedInstance().track("enter_search", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // pathId is the tab id prefixed with T; for example, tab 1999 gives T1999.
                ARouter.getInstance().build("/search/SearchActivity")
                        .withString("pathId", "T" + mTabId)
                        .withString("searchEntrance", "首页搜索").withString("hint", hint)
                        .navigation();
            }
        });

        mErrorView = (CommonErrorView) mMainView.findViewById(R.id.error_view);
        // Retry shows a loading state and repeats the two initial requests.
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.startLoading();
                mClassifyPresenter.getClassifyData(mCategoryId);
                loadHomeTitleBarImg();
            }
        });

        // Inflated only when layer icons arrive.
        mCommonIconViewStub = (ViewStub) mMainView.findViewById(R.id.commonIconViewStub);

        // The dialog is tied to this tab's id and title.
        mCoverLayerDialog = new CommonCoverLayerDialog(getContext());
        mCoverLayerDialog.setTabId(mTabId);
        mCoverLayerDialog.setPageTitle(this.mTabName);
        mCoverLayerDialog.isJustOnce(true);

        // In single-level mode the search bar is sized to sit under a translucent status bar. For
        // example, a 24 px status bar plus a 48 px title bar gives a 72 px bar, a 24 px top margin
        // for the content, and 72 px of top padding on the refresh layout so the pages start below
        // it.
        if (isMultipleLevel) {
            mLayoutTopBgImg.setVisibility(View.INVISIBLE);
        } else {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            int searchBarHeight = statusBarHeight + getResources().getDimensionPixelSize(R.dimen.home_title_bar_height_default_height);
            //设置状态栏高度以及搜索栏高度
            ViewGroup.LayoutParams layoutParams = mSearchBar.getLayoutParams();
            layoutParams.height = searchBarHeight;
            mSearchBar.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) searchContent.getLayoutParams();
            marginLayoutParams.topMargin = statusBarHeight;
            searchContent.setLayoutParams(marginLayoutParams);

            twoLevelHeaderSmartRefreshLayout.setPadding(0, searchBarHeight, 0, 0);
        }
        // This variant uses its own default hint text and adds a 16 dp right margin to the search
        // area.
        if (PddUtils.isPddVipgift()) {
            mTvSearchHint.setText(getContext().getString(R.string.search_page_default_hint_pdd));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchLayout.getLayoutParams();
            int pxMargin = (int) getContext().getResources().getDimension(R.dimen.cpt_16dp);
            params.rightMargin = pxMargin;
            mSearchLayout.setLayoutParams(params);
        }
    }

    /**
     * Applies a light theme (white strip, grey text, red indicator and a different overlay icon)
     * only in multi-level mode. Single-level mode keeps the layout defaults and can later receive
     * images from updateHomeTitleBarImg.
     */
    private void initTopLayoutBg() {
        if (isMultipleLevel) {
            mSearchBar.setVisibility(View.GONE);
            mFirstTabTx.setTextColor(0xFFFF4F4C);
            mTabStrip.setSelectedTextColor(0xFF333333);
            mTabStrip.setTextColor(0xFF999999);
            mTabStrip.setDividerColor(0xFFFF2728);
            mTabStrip.setIndicatorColor(0xFFFF2728);
            mTabStripLayout.setBackgroundColor(0xFFFFFFFF);
            mAllClassifyLayerIcon.setBackgroundResource(R.drawable.all_classify_page_layer_icon);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The presenter receives this fragment both as the classify view and as the hint updater,
        // so its results come back through updateClassifyView and the hint methods.
        mClassifyPresenter = new ClassifyDataPresenter(getContext(), this, this, mTabId);
        mClassifyPresenter.isMultipleLevel(isMultipleLevel);
        // This first adapter is replaced by updateClassifyView once the data arrives.
        mPagerAdapter = new ClassifyPageAdapter(getChildFragmentManager(), mTabStrip);
        mViewPager.setAdapter(mPagerAdapter);
        mTabStrip.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The first tab's label and the strip's indicator only change when the custom
                // first tab exists.
                if (!isShowFirstTab) {
                    return;
                }
                // On page 0 the custom tab shows its underline and the strip hides its indicator;
                // on other pages the reverse happens, and the label switches to medium weight.
                // Both branches request second floor, which setEnableTwoLevel still refuses when
                // there is no config.
                if (position == 0) {
                    setEnableTwoLevel(true);
                    mFirstTabBottomLine.setVisibility(View.VISIBLE);
                    mFirstTabTx.setTextColor(0xFFFFFFFF);
                    TextStyleUtils.setTextRegular(mFirstTabTx);
                    mTabStrip.setIsHideIndicator(true);
                } else {
                    setEnableTwoLevel(true);
                    mFirstTabBottomLine.setVisibility(View.INVISIBLE);
                    mFirstTabTx.setTextColor(0xFFFFFFFF);
                    TextStyleUtils.setTextMedium(mFirstTabTx);
                    mTabStrip.setIsHideIndicator(false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Each child is told whether it is selected. The selected child also gets an
                // intent carrying key_post_current_flow_list_scroll_y.
                if (null != mFragmentList) {
                    //页面切换
                    Intent intent = new Intent();
                    intent.putExtra("key_post_current_flow_list_scroll_y", true);

                    int count = mFragmentList.size();
                    for (int i = 0; i < count; i += 1) {
                        if (i == position) {
                            mFragmentList.get(i).onSelected();
                            mFragmentList.get(i).onNewIntent(intent);
                        } else {
                            mFragmentList.get(i).onUnSelected();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The overlay grid starts empty; initFragmentPage fills it with the first-level list.
        mGridAdapter = new ClassifyGridAdapter();
        mGridRecyclerView.setAdapter(mGridAdapter);
        // Starts the category request; the result comes back through updateClassifyView or
        // showErrorView.
        mClassifyPresenter.getClassifyData(mCategoryId);
        loadHomeTitleBarImg();
        loadCommonLayerDialogData();
    }

    /**
     * Title bar images are only requested in single-level mode, which matches the guard in
     * updateHomeTitleBarImg.
     */
    private void loadHomeTitleBarImg() {
        if (!isMultipleLevel) {
            mClassifyPresenter.loadHomeTitleBarImg();
        }
    }

    /**
     * Reads the second-floor config. When it is present, the header gets the config's background
     * image and second floor is enabled; otherwise second floor is disabled.
     */
    private void setAutoEnableTwoLevel() {
        TwoLevelConfig config = AppSettings.getInstance().getTwoLevelConfig();
        if (config != null) {
            twoLevelHeaderSmartRefreshLayout.setBackgroundUrl(config.img);
            twoLevelHeaderSmartRefreshLayout.setEnableTwoLevel(true);
        } else {
            twoLevelHeaderSmartRefreshLayout.setEnableTwoLevel(false);
        }
    }

    /**
     * The requested state applies only when a config exists; without one, second floor stays off
     * whatever is passed.
     */
    private void setEnableTwoLevel(boolean enableTwoLevel) {
        TwoLevelConfig config = AppSettings.getInstance().getTwoLevelConfig();
        if (config != null) {
            twoLevelHeaderSmartRefreshLayout.setEnableTwoLevel(enableTwoLevel);
        } else {
            twoLevelHeaderSmartRefreshLayout.setEnableTwoLevel(false);
        }
    }

    /**
     * Called by the presenter and posted to the UI thread. The work is dropped if the fragment has
     * been destroyed in the meantime.
     */
    @Override
    public void updateClassifyView(List<ClassifyBean> firstClassifyList,
                                   final ArrayList<ClassifyBean> classifyBeanList,
                                   final ArrayList<HomeItemBean> bannerList) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroy) {
                    return;
                }
                // The first-level list is kept by reference, and the recommended marker is
                // inserted at index 0 of that same list.
                mFirstClassifyList = firstClassifyList;
                mErrorView.hide();
                // 绑定二级目录的数据
                mFragmentList = new ArrayList<>();
                if (isShowFirstTab) {
                    //第一个——今日推荐
                    LegendaryCouponFragment fragment = new LegendaryCouponFragment();
                    mFragmentList.add(fragment);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_tab_value", FIRST_TAB_ID);
                    bundle.putString("title", FIRST_TAB_NAME);
                    bundle.putBoolean("key_tab_net", true);
                    bundle.putBoolean("forceRefreshData", mForceRefreshData);
                    bundle.putInt("sourcePageTabId", mTabId);
                    bundle.putString("sourcePageTabName", mTabName);
                    bundle.putBoolean(LegendaryCouponFragment.KEY_IS_FULL_SCREEN, true);
                    // Child pull-to-refresh is enabled only when the outer second-floor header is
                    // not in use.
                    bundle.putBoolean("enableRefresh", !isNeedTwoLevel);
                    fragment.setArguments(bundle);
                    //首页头部专属的处理
                    ClassifyBean firstTabBean = new ClassifyBean(true);
                    // The marker bean keeps the tab titles aligned with mFragmentList. With 5
                    // categories, both lists become 6 long, and page 0 is the recommended tab.
                    mFirstClassifyList.add(0, firstTabBean);
                    mFirstTabLayout.setVisibility(View.VISIBLE);
                } else {
                    mFirstTabLayout.setVisibility(View.GONE);
                }
                // index skips the marker at position 0 when the first tab is shown, so each
                // category maps to one ClassifyPageFragment.
                int index = 0;
                if (isShowFirstTab) {
                    index = 1;
                }
                //index控制普通分类由第二个开始显示
                for (int i = index; i < mFirstClassifyList.size(); i++) {
                    //普通分类都使用ClassifyPageFragment
                    ClassifyPageFragment fragment = new ClassifyPageFragment();
                    Bundle bundle = new Bundle();
                    // In multi-level mode, each tab gets its own leaf categories. In single-level
                    // mode, only the first category tab gets the classify and banner lists passed
                    // into this call, and later tabs receive neither.
                    if (isMultipleLevel) {
                        if (i >= index) {
                            bundle.putParcelableArrayList("classifyList", (ArrayList<? extends Parcelable>) mFirstClassifyList.get(i).getLeafCategories());
                        }
                    } else if (i == index) {
                        bundle.putParcelableArrayList("classifyList", classifyBeanList);
                        bundle.putParcelableArrayList("bannerList", bannerList);
                    }
                    bundle.putBoolean("isMultipleLevel", isMultipleLevel);
                    bundle.putInt("sourcePageTabId", mTabId);
                    bundle.putString("sourcePageTabName", mTabName);
                    bundle.putBoolean("forceRefreshData", mForceRefreshData);
                    // Falls back to the page-wide topic image when the category has none.
                    String topicTitleImg = mFirstClassifyList.get(i).getTopicTitleImg();
                    if (TextUtils.isEmpty(topicTitleImg)) {
                        topicTitleImg = mTopicTitleImg;
                    }
                    bundle.putString("topicTitleImg", topicTitleImg);
                    bundle.putInt("topicId", mFirstClassifyList.get(i).getTopicId());
                    bundle.putInt("classifyId", mFirstClassifyList.get(i).getId());
                    // pageTitle is the fixed recommended title for a first-tab marker, and the
                    // category name for any other entry.
                    bundle.putString("pageTitle", mFirstClassifyList.get(i).getIsFristTab() ? FIRST_TAB_NAME : mFirstClassifyList.get(i).getCategoryName());
                    bundle.putBoolean("enableRefresh", !isNeedTwoLevel);
                    bundle.putString("recommendId", mFirstClassifyList.get(i).recommendId);
                    fragment.setArguments(bundle);
                    mFragmentList.add(fragment);
                }

                // The old adapter is destroyed and cleaned before a new one is made, because the
                // children it held have been replaced.
                if (mPagerAdapter != null) {
                    mPagerAdapter.destroy();
                    mPagerAdapter.clean();
                    mPagerAdapter = null;
                }
                // For example, a single category with no first tab leaves one entry, so the strip
                // is hidden.
                if (mFirstClassifyList.size() > 1) {
                    //大于1个才显示tabstrip
                    mTabStripLayout.setVisibility(View.VISIBLE);
                } else {
                    mTabStripLayout.setVisibility(View.GONE);
                }
                mPagerAdapter = new ClassifyPageAdapter(getChildFragmentManager(), mTabStrip);
                // When isFirst() is false the pages are attached right away; otherwise the
                // attachment waits for lazyFetchData, which also calls initFragmentPage.
                if (!isFirst()) {
                    initFragmentPage();
                }
            }
        });

    }

    /**
     * Attaches the prepared adapter and children, returning early until updateClassifyView has
     * produced the adapter and both lists. Child 0 is selected explicitly because setting an
     * adapter does not fire onPageSelected, and then ClassifyEvent 8 is posted.
     */
    private void initFragmentPage() {
        if (null == mPagerAdapter || mFirstClassifyList == null || mFragmentList == null) {
            return;
        }
        // The strip is bound before the new adapter is set on the pager.
        mTabStrip.setViewPager(mViewPager);
        mViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.setDataList(mFirstClassifyList, mFragmentList);
        // The overlay grid shows the same list, including the marker when the first tab exists.
        mGridAdapter.setData(mFirstClassifyList);
        if (!mFragmentList.isEmpty()) {
            mFragmentList.get(0).onSelected();
        }
        EventBus.getDefault().post(new ClassifyEvent(8));
    }

    /**
     * Posted to the UI thread like updateClassifyView, and ignored after destroy.
     */
    @Override
    public void showErrorView() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroy) {
                    return;
                }
                mErrorView.show();
            }
        });
    }

    /**
     * Only changes the flag. It takes effect in the next updateClassifyView, so it must come
     * before that call to change the tabs built there.
     */
    @Override
    public void showFirstTab() {
        if (isDestroy) {
            return;
        }
        isShowFirstTab = true;
    }

    /**
     * Starts the cover dialog only for the selected tab, and for tab 1999 only when
     * CoverLayerManager also allows it.
     */
    @Override
    public void loadCommonLayerDialog() {
        if (!isSelectTab) {
            return;
        }
        if (mCoverLayerDialog == null) {
            return;
        }
        if (mTabId == 1999) {
            if (CoverLayerManager.getInstance().showCoverLayerDialog()) {
                mCoverLayerDialog.start(false);
            }
        } else {
            mCoverLayerDialog.start(false);
        }
    }

    @Override
    public void updateClassifyTypeLine(int minRecommendPage) {

    }

    /**
     * Empty hints are ignored, so the previous or default hint stays. The tag mirrors the text for
     * the search click.
     */
    @Override
    public void updateHintTextView(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            mTvSearchHint.setText(hint);
            mTvSearchHint.setTag(hint);
        }
    }

    /**
     * Shows at most the first three hints but tags the full list. For example, five hints display
     * "a | b | c" while the tag holds all five joined with " | ". An empty list leaves the current
     * hint unchanged.
     */
    @Override
    public void updateHintListTextView(List<String> hintList) {
        SpannableStringBuilder builder = formatHintString(hintList.subList(0, Math.min(3, hintList.size())));
        if (!TextUtils.isEmpty(builder)) {
            mTvSearchHint.setText(builder);
            mTvSearchHint.setTag(formatHintString(hintList).toString());
        }
    }

    /**
     * Joins the hints with " | ", drawing the middle character of each separator as a 12 dp
     * split-line icon; the last item gets no separator. An empty input gives an empty builder.
     */
    @NonNull
    private SpannableStringBuilder formatHintString(List<String> hintList) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < hintList.size(); i++) {
            if (i != hintList.size() - 1) {
                SpannableString spacesString = new SpannableString(" | ");
                RowIconSpan base64CircularIconSpan = new RowIconSpan.IconSpanBuilder(AppHelper.getApplicationContext(), R.drawable.ic_hint_split_line, ScreenUtils2.dip2px(12)).setIconBgMarginTop(ScreenUtils2.dip2px(4)).build();
                // The span covers only index 1, the bar, so the two spaces stay as padding around
                // the icon.
                spacesString.setSpan(base64CircularIconSpan, 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(hintList.get(i)).append(spacesString);
            } else {
                builder.append(hintList.get(i));
            }
        }
        return builder;
    }

    /**
     * Asks CommonLayerManager for this tab's layer modules. Type 16 modules are saved as dialog
     * data; type 17 items are cached as JSON and shown as icons. While the request interval has
     * not elapsed, the cached icons are shown instead.
     */
    @Override
    public void loadCommonLayerDialogData() {
        CommonLayerManager.getInstance(getContext()).loadTabDataForNet(mTabId, new CommonLayerManager.LayerDataCallback() {

            @Override
            public void onResponse(final List<LayerModuleBean> moduleBeanList) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Modules of any other type are ignored.
                        for (LayerModuleBean bean : moduleBeanList) {
                            // 如果是弹窗就更新弹窗数据源
                            if (bean.getType() == 16) {

                                CommonLayerManager.getInstance(getContext()).saveLayerDataDialog(mTabId, bean);

                            } else if (bean.getType() == 17) {
                                List<LayerItemBean> iconLayerList = bean.getItems();
                                CommonLayerManager.getInstance(getContext())
                                        .saveIconLayerList(mTabId, JSON.toJSONString(iconLayerList));
                                initIconView(iconLayerList);
                            }
                        }
                    }
                });
            }

            // Uses the icon list cached by an earlier type 17 response.
            @Override
            public void onTimeNotArrived() {
                //未到请求时间，使用缓存的图标数据
                List<LayerItemBean> iconLayerList = CommonLayerManager.getInstance(getContext()).getIconLayerList(mTabId);
                initIconView(iconLayerList);
            }
        });
    }

    /**
     * Expects a comma-separated pair: the first URL is for the top background and the second for
     * the tab strip. Fewer than two parts are ignored, and an empty part skips that image.
     * "a.png," splits to a single element because Java drops trailing empty strings, so nothing
     * loads; ",b.png" loads only the strip.
     */
    @Override
    public void updateHomeTitleBarImg(String backgroundImg) {
        if (isMultipleLevel || TextUtils.isEmpty(backgroundImg)) {
            return;
        }
        String[] bgImgArray = backgroundImg.split(",");
        if (bgImgArray.length < 2) {
            return;
        }
        // IMMEDIATE priority puts these header images ahead of other queued Glide requests.
        RequestOptions requestOptions = new RequestOptions().priority(Priority.IMMEDIATE);
        if (!TextUtils.isEmpty(bgImgArray[0])) {
            Glide.with(getContext()).load(bgImgArray[0]).apply(requestOptions).into(new ResourceTarget() {
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mLayoutTopBgImg.setBackground(resource);
                }
            });
        }
        if (!TextUtils.isEmpty(bgImgArray[1])) {
            Glide.with(getContext()).load(bgImgArray[1]).apply(requestOptions).into(new ResourceTarget() {
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mTabStripLayout.setBackground(resource);
                }
            });
        }
    }

    /**
     * Runs 1.5 s after a main state event, as long as second floor is enabled and pages exist.
     * After the first launch, or when onSelected set a mandatory flag, it previews the second
     * floor if the helper says a preview is needed; otherwise it plays the entrance guide. Each
     * mandatory flag is cleared once it has been used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CoverLayerManager.MainStateEvent mainStateEvent) {
        if (mainStateEvent == null || isDestroy) {
            return;
        }
        if (!twoLevelHeaderSmartRefreshLayout.isEnableTwoLevel()) {
            return;
        }
        // The conditions are checked again inside the delay because the fragment or the config can
        // change during the wait.
        ThreadUtils.runInUIThreadDelay(() -> {
            if (isDestroy || mFragmentList == null || mFragmentList.isEmpty()) {
                return;
            }
            if (this.twoLevelHeaderSmartRefreshLayout == null || !this.twoLevelHeaderSmartRefreshLayout.isEnableTwoLevel()) {
                return;
            }
            PreferenceUtils sharePreference = PreferenceUtils.getDefaultSharedPreference(getContext());
            if (sharePreference == null) {
                return;
            }
            if ((sharePreference.getInt("app_launch_frequency", 0) > 1
                    || mandatoryCheckPreviewSecondFloor)
                    && SecondFloorPreviewHelper.needPreviewSecondFloor()) {
                SecondFloorPreviewHelper.previewSecondFloor(twoLevelHeaderSmartRefreshLayout);
                mandatoryCheckPreviewSecondFloor = false;
            } else if (sharePreference.getInt("app_launch_frequency", 0) > 1 || mandatoryCheckGifAnim) {
                showTwoLevelDropDownGuide();
                mandatoryCheckGifAnim = false;
            }
        }, 1500);
    }

    /**
     * Opens the second floor programmatically, but only when it is enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(MainRefreshEvent mainRefreshEvent) {
        if (mainRefreshEvent == null || isDestroy) {
            return;
        }
        if (!twoLevelHeaderSmartRefreshLayout.isEnableTwoLevel()) {
            return;
        }
        // 进入二楼
        twoLevelHeaderSmartRefreshLayout.openTwoLevel();
    }

    // 二楼配置情况刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTwoLevelConfigRefreshEvent(TwoLevelConfig.TwoLevelConfigRefreshEvent refreshEvent) {
        // Reapplies the header config and the entrance icon whenever the second-floor config
        // changes.
        if (refreshEvent == null || isDestroy) {
            return;
        }
        if (twoLevelHeaderSmartRefreshLayout != null) {
            setAutoEnableTwoLevel();
        }
        updateTwoLevelDropDownStatus();
    }

    /**
     * An event with what 3 carries a tab index as an Integer; selecting it also hides the
     * all-categories overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassifyTabEvent(ClassifyEvent classifyEvent) {
        if (classifyEvent == null || isDestroy) {
            return;
        }
        if (classifyEvent.getWhat() == 3) {
            int classifyIndex = (Integer) classifyEvent.getData();
            mViewPager.setCurrentItem(classifyIndex);
            // 如果是所有tab列表显示的，点击后隐藏tab列表
            mAllClassifyLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A sex change marks the next data load for a forced refresh in the children. The reload is
     * requested even when the sex is unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePersonalEvent(PersonalEvent personalEvent) {
        if (personalEvent == null || isDestroy) {
            return;
        }
        if (personalEvent.currentSex != mTheMomentSex) {
            mForceRefreshData = true;
        }
        mClassifyPresenter.getClassifyData(mCategoryId, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMallEvent(MallEvent mallEvent) {
        if (mallEvent == null || isDestroy) {
            return;
        }
    }

    /**
     * Sticky, so the last HomeMessage is delivered when onCreate registers, before the views and
     * the presenter exist.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(HomeMessage homeMessage) {
        if (homeMessage == null || isDestroy) {
            return;
        }
        switch (homeMessage.getWhat()) {
            case 15:
                if (!isSelectTab) {
                    return;
                }
                // This condition reduces to: not isAuthoHome, or a launch counter above 1.
                if (!AppSettings.getInstance().isAuthoHome() ||
                        (AppSettings.getInstance().isAuthoHome() &&
                                mSharePreference.getInt("app_launch_frequency", 0) > 1)) {
                    // Before initView builds the dialog, the request is deferred through
                    // isCanShowCommonAdvLayer to the next onResume.
                    if (mCoverLayerDialog != null) {
                        mClassifyPresenter.loadPopDialogData(mTabId);
                    } else {
                        isCanShowCommonAdvLayer = true;
                    }
                }
                break;
            // Only sets a flag; onResume shows the dialog.
            case 19:
                // 标记需要显示选择性别弹窗
                mIsShowSelectSexDialog = true;
                break;
            // Starts the cover dialog directly, but only for the selected tab.
            case 20:
                if (!isSelectTab) {
                    return;
                }
                // 判断是否展示弹窗
                if (mCoverLayerDialog != null) {
                    mCoverLayerDialog.start(false);
                }
                break;
            default:
        }
    }

    /**
     * An event with what 15 reloads the login icon through the presenter; what 3 is accepted with
     * no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(AccountMessage message) {
        if (message == null || isDestroy) {
            return;
        }

        switch (message.getWhat()) {
            case 15:
                mClassifyPresenter.loadLoginIcon();
                break;
            case 3:

                break;
            default:
                break;
        }
    }

    /**
     * Inflates the stub on first use. An iconType of 0 sets the left icon, 1 sets the right icon,
     * and any other value is skipped.
     */
    private void initIconView(List<LayerItemBean> layerItemBeans) {
        if (mCommonIconView == null) {
            mCommonIconView = (CommonIconView) mCommonIconViewStub.inflate();
            mCommonIconView.setPageId(mTabId);
        }
        for (LayerItemBean bean : layerItemBeans) {
            if (bean.getIconType() == 0) {
                mCommonIconView.setLeftIconAndClick(bean);
            } else if (bean.getIconType() == 1) {
                mCommonIconView.setRightIconAndClick(bean);
            }
        }
    }

    /**
     * Marks the tab selected and makes the status bar translucent. The first lazy selection loads
     * the login icon; later selections wait 300 ms and, on the first app launch, try the
     * second-floor preview or the guide. Afterwards the hint countdown restarts, and either the
     * shop guide appears or pop dialog data is requested.
     */
    @Override
    public void onSelected() {
        super.onSelected();
        isSelectTab = true;
        StatusBarUtils2.setTranslate(getActivity(), true);
        if (mIsLazyInit) {
            mClassifyPresenter.loadLoginIcon();
            mIsLazyInit = false;
        } else {
            ThreadUtils.runInUIThreadDelay(() -> {
                if (isDestroy) {
                    return;
                }
                if (twoLevelHeaderSmartRefreshLayout == null || !twoLevelHeaderSmartRefreshLayout.isEnableTwoLevel()) {
                    return;
                }
                PreferenceUtils sharePreference = PreferenceUtils.getDefaultSharedPreference(getContext());
                if (sharePreference == null) {
                    return;
                }
                // Only the first launch is handled here; later launches go through the
                // MainStateEvent handler.
                if (sharePreference.getInt("app_launch_frequency", 0) == 1) {
                    if (SecondFloorPreviewHelper.needPreviewSecondFloor()) {
                        // If the preview does not start now, a flag is set so the next
                        // MainStateEvent retries it.
                        if (!SecondFloorPreviewHelper.previewSecondFloor(twoLevelHeaderSmartRefreshLayout)) {
                            mandatoryCheckPreviewSecondFloor = true;
                        }
                    } else {
                        // The guide plays now only when no cover layer is visible or waiting;
                        // otherwise mandatoryCheckGifAnim defers it.
                        if (!CoverLayerManager.getInstance().isVisible()) {
                            if (CoverLayerManager.getInstance().isWaitMapIsNull()) {
                                showTwoLevelDropDownGuide();
                                return;
                            }
                        }
                        mandatoryCheckGifAnim = true;
                    }
                }
            }, 300);
        }
        loadHintAndCountdown();
        // The shop guide dialog takes precedence over the pop dialog data.
        if (AppSettings.getInstance().isJumpZeroShopAgain() &&
                AppSettings.getInstance().hasZeroBuyNewUserQualifications()) {
            ShopGuideDialog dialog = new ShopGuideDialog(getContext());
            dialog.showDialog();
        } else if (mCoverLayerDialog != null) {
            // Same rule as for HomeMessage 15: either not isAuthoHome, or a launch counter above
            // 1.
            if (!AppSettings.getInstance().isAuthoHome() ||
                    (AppSettings.getInstance().isAuthoHome() &&
                            mSharePreference.getInt("app_launch_frequency", 0) > 1)) {
                mClassifyPresenter.loadPopDialogData(mTabId);
            }
        }
    }

    @Override
    public void onUnSelected() {
        super.onUnSelected();
        // Once this is false, onResume, popups and lazy loading skip their work.
        isSelectTab = false;
    }

    @Override
    protected int layoutResID() {
        return 0;
    }

    /**
     * Back on any tab but the first returns to tab 0 and consumes the press; on tab 0 the press is
     * left to the caller.
     */
    @Override
    public boolean onBackPressed() {
        if (mViewPager != null && mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unregisters from EventBus before releasing the presenter, so no later event reaches it. All
     * handler messages are removed, which stops the countdown loop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        mClassifyPresenter.destroy();
        mClassifyPresenter = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mCoverLayerDialog != null) {
            mCoverLayerDialog.clean();
            mCoverLayerDialog = null;
        }
    }

    /**
     * ClassifyEvent 9 goes to other subscribers; handleClassifyTabEvent here only acts on what 3.
     */
    @Override
    public void onReselected() {
        super.onReselected();
        //双击首页显示到最新的页面
        EventBus.getDefault().post(new ClassifyEvent(9));
    }

    /**
     * 更新二楼入口状态
     */
    private void updateTwoLevelDropDownStatus() {
        // Called from initView and on every config refresh; returns early while the icon has not
        // been looked up.
        if (mIvTwoLevelDropDown == null) {
            return;
        }
        if (isMultipleLevel) {
            mIvTwoLevelDropDown.setVisibility(View.GONE);
        } else {
            TwoLevelConfig communityTwoLevelConfig = AppSettings.getInstance().getTwoLevelConfig();
            if (communityTwoLevelConfig != null) {
                // Once clicked, the icon stays hidden if the config asked for hide-on-click.
                if (mTwoLevelDropDownIsClick && mTwoLevelDropDownClickyHide) {
                    mIvTwoLevelDropDown.setVisibility(View.GONE);
                } else {
                    mIvTwoLevelDropDown.setVisibility(View.VISIBLE);
                    mTwoLevelDropDownClickyHide = communityTwoLevelConfig.erlouImgDispalyCondition == 0;
                    String subImg = communityTwoLevelConfig.subImg;
                    if (!TextUtils.isEmpty(subImg)) {
                        // GIFs load straight into the ImageView with DATA disk caching so they
                        // animate. Other images load as a bitmap so the view's minimum width can
                        // follow the image width, with the bundled icon used on error or a null
                        // URL.
                        if (subImg.endsWith(".gif")) {
                            RequestOptions requestOptions = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA);
                            Glide.with(getContext())
                                    .load(subImg)
                                    .apply(requestOptions)
                                    .into(mIvTwoLevelDropDown);
                        } else {
                            RequestOptions requestOptions = new RequestOptions()
                                    .error(R.drawable.two_level_drop_down_icon)
                                    .fallback(R.drawable.two_level_drop_down_icon);
                            Glide.with(getContext())
                                    .load(subImg)
                                    .apply(requestOptions)
                                    .into(new ResourceTarget() {
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                                            int intrinsicWidth = resource.getWidth();
                                            mIvTwoLevelDropDown.setMinimumWidth(intrinsicWidth);
                                            mIvTwoLevelDropDown.setImageBitmap(resource);
                                        }
                                    });
                        }
                    } else {
                        // Without a custom image, the bundled entrance icon is used.
                        Glide.with(getContext()).load(R.drawable.two_level_drop_down_icon).into(mIvTwoLevelDropDown);
                    }
                }
            } else {
                mIvTwoLevelDropDown.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示二楼引导
     */
    private void showTwoLevelDropDownGuide() {
        // Plays the guide GIF once, but only when no preview is running, no cover layer is visible
        // or queued, and the guide has not started or finished. The GIF replaces the static icon
        // for one loop, and then the icon comes back.
        if (twoLevelHeaderSmartRefreshLayout.isPreviewSecondFloor()) {
            return;
        }
        if (!CoverLayerManager.getInstance().isVisible()) {
            if (CoverLayerManager.getInstance().isWaitMapIsNull()) {
                if (mIvTwoLevelDropDownGuide == null) {
                    return;
                }
                // A tag of "start" means the guide is playing, and "end" means it has finished.
                if ("start".equals(mIvTwoLevelDropDownGuide.getTag()) || "end".equals(mIvTwoLevelDropDownGuide.getTag())) {
                    //引导正在展示或已展示过
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
        if (isMultipleLevel) {
            mIvTwoLevelDropDownGuide.setVisibility(View.GONE);
        } else {
            TwoLevelConfig twoLevelConfig = AppSettings.getInstance().getTwoLevelConfig();
            if (twoLevelConfig != null) {
                if (mTwoLevelDropDownIsClick && mTwoLevelDropDownClickyHide) {
                    mIvTwoLevelDropDownGuide.setVisibility(View.GONE);
                } else {
                    mTwoLevelDropDownClickyHide = twoLevelConfig.erlouImgDispalyCondition == 0;
                    String movieImg = twoLevelConfig.movieImg;
                    // Only GIF URLs can be played as the guide; anything else hides it.
                    if (TextUtils.isEmpty(movieImg) || !movieImg.endsWith(".gif")) {
                        mIvTwoLevelDropDownGuide.setVisibility(View.GONE);
                        return;
                    }
                    // The file is downloaded through the application context, so the request
                    // outlives this fragment; that is why the callback checks isDestroy.
                    // downloadOnly gives a File that GifDrawable decodes directly.
                    Glide.with(AppHelper.getApplicationContext()).downloadOnly().load(movieImg).into(new ResourceTarget() {
                        public void onResourceReady(@NonNull File resource, @Nullable Transition transition) {
                            if (isDestroy) {
                                return;
                            }
                            try {
                                GifDrawable gifDrawable = new GifDrawable(resource);
                                mIvTwoLevelDropDownGuide.setImageDrawable(gifDrawable);
                                // With a loop count of 1, getDuration covers the whole playback.
                                gifDrawable.setLoopCount(1);
                                mIvTwoLevelDropDownGuide.setTag("start");
                                mIvTwoLevelDropDown.setVisibility(View.GONE);
                                mIvTwoLevelDropDownGuide.setVisibility(View.VISIBLE);
                                gifDrawable.start();
                                int duration = gifDrawable.getDuration();
                                // The icon comes back after one loop; for a 2000 ms GIF, it
                                // returns 2000 ms after the start.
                                ThreadUtils.runInUIThreadDelay(this::hideGuideAnimation, duration);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Restores the static icon and marks the guide as finished, so it never
                        // plays again for these views.
                        private void hideGuideAnimation() {
                            if (isDestroy || mIvTwoLevelDropDownGuide == null || mIvTwoLevelDropDown == null) {
                                return;
                            }
                            mIvTwoLevelDropDownGuide.setVisibility(View.GONE);
                            mIvTwoLevelDropDown.setVisibility(View.VISIBLE);
                            mIvTwoLevelDropDownGuide.setTag("end");
                        }
                    });
                }
            } else {
                mIvTwoLevelDropDownGuide.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by child pages that can refresh under the outer header; the outer header is
     * finished from the callback they receive.
     */
    public interface ParentRefreshable {
        void onParentRefresh(ParentRefreshCallback callback);
    }

    /**
     * Invoking this finishes the outer refresh header.
     */
    public interface ParentRefreshCallback {
        void finishParentRefresh();
    }

    /**
     * Tab id 9 jumps to page 10. ViewPager clamps the index to the last page when there are fewer
     * pages.
     */
    @Subscribe
    public void handleFakePageJumpEvent(TabEvent tabEvent) {
        if (tabEvent.getTabId() == 9) {
            mViewPager.setCurrentItem(10);
        }
    }

}
