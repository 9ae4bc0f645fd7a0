/*
 * Shows one category's product feed as a two-column staggered grid, with icon, banner, ranking,
 * sort-tab and red-packet rows above the products and pull-to-refresh on top. The feed loads
 * lazily, once, when the view exists and either the arguments allow loading or the page has become
 * visible. Two presenters fetch the data and call back through the view-interface methods, which
 * post to the UI thread and fill the shared ClassifyListAdapter. Paged results, sort-tab
 * selections and red-packet updates arrive as EventBus events keyed by category id and source tab
 * id. A scroll listener keeps a running scroll offset that drives the floating counter, the sticky
 * tab strip, the red-packet layer, exposure analytics and load-more.
 */
package com.obraren.vipgift.main.fakePage;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.network.NetworkUtils;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.refreshlayout.CommonSmartRefreshHeaderView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.ClassifyBaseFragment;
import com.obraren.vipgift.main.classify.ClassifyFragment;
import com.obraren.vipgift.main.classify.adapter.ClassifyListAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.classify.bean.ClassifyEventDataBean;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;
import com.obraren.vipgift.main.classify.hint.ClassifyInfosView;
import com.obraren.vipgift.main.classify.hint.ClassifyView;
import com.obraren.vipgift.main.classify.presenter.ClassifyDataPresenter;
import com.obraren.vipgift.main.classify.presenter.ClassifyInfoPresenter;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.red.RedEvent;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;
import com.obraren.vipgift.main.view.ClassifyTabLayout;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类fragment
 */

public class FakeFeatureFragment extends ClassifyBaseFragment implements OnRefreshListener, ClassifyFragment.ParentRefreshable, ClassifyInfosView, ClassifyView {


    /**
     * Category id passed to both presenters and the adapter. The "classifyId" argument replaces
     * this default, and loadData skips the feed request when the id is -1.
     */
    private int mClassifyId = 17;
    /**
     * Last feed page loaded. It is 1 after a first page, a tab change or a refresh, rises only
     * when a what-5 page event arrives, and becomes -1 after an empty first page, which stops
     * load-more because the scroll listener requires a value above 0.
     */
    private int mCurrentPage = 1;
    private String mSorted = "1:0";
    /**
     * Index of the selected sort tab in mTmpTabLayout. getInfosDataByTabId compares against it to
     * decide whether a tap flips the sort order.
     */
    private int mCurrentTabId = 0;
    private ClassifyDataPresenter mClassifyPresenter;
    private ClassifyInfoPresenter mInfoPresenter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ClassifyListAdapter mListAdapter;
    private View mLoadingLayout;
    private View mProgressView;

    private ClassifyItemDecoration mItemDecoration;

    /**
     * Source path stamped on feed items and on the ranking module. It is overwritten by the
     * "pathId" argument, which gives null when that key is absent.
     */
    String mSourcePath = "T1999";
    String mPageTitle;
    private String mTopicTitleImg;
    private ArrayList<HomeItemBean> mBannerList;
    private ArrayList<ClassifyBean> mClassifyList;
    private int mTopicId;
    int mSourcePageTabId;
    String mSourcePageTabName;
    /**
     * Tab id used to request red-packet data, to filter RedEvents in handleEvent and to clear
     * cached data in onDestroy.
     */
    private String mRedpackTabId=String.valueOf(2010);
    private CommonErrorView mErrorView;
    private int mPosition;
    private View mRootView;

    /**
     * 下拉刷新回调
     */
    private ClassifyFragment.ParentRefreshCallback onChildFinishRefreshListener;

    /**
     * Sum of the vertical scroll deltas since the last reset. It is zeroed whenever the list is
     * jumped to the top or reloaded, because such a jump is not added to the sum.
     */
    private int mDy = 0;
    /**
     * Deepest screenful reached, measured in page heights. It starts at 1.0, only ever grows, and
     * is reported with one decimal by uploadShowStatistics.
     */
    private float mMaxExposurePage = 1.0F;
    /**
     * Visible list height in pixels, set in onCreate and used as the divisor for mMaxExposurePage.
     */
    private float mPageHeight = 0;
    private CommonFlowNumView mFlowNumView;
    private ClassifyTabLayout mTmpTabLayout;
    private StaggeredGridLayoutManager mLayoutManager;

    private CanUsedReturnRedLayer mCanUsedReturnRedLayer;
    /**
     * Scroll distance added up while the first visible item is at or past
     * mCanUsedReturnRedLayerPosition. It is compared with the layer's space size to decide when
     * the floating red-packet layer shows.
     */
    private int mCanUsedReturnRedLayerDy;
    /**
     * Adapter position of the red-packet row as returned by setCanUsedReturnRedData, or 0 when
     * there are no red packets.
     */
    private int mCanUsedReturnRedLayerPosition;
    //是否是升序排列 true升序 false 降序
    private boolean isPositive = true;
    private String recommendId;
    boolean isMultipleLevel;
    public static final String RECOMMEND_ID = "recommendId";
    boolean enableRefresh;
    /**
     * Last value seen of the new-user qualification preference flag. setUserVisibleHint redraws
     * the list only when the stored flag differs from this value.
     */
    private boolean lastStatus;
    private PreferenceUtils mAccountPreference;
    /**
     * Comes from the "canLoadData" argument and lets initData load at once without waiting for
     * visibility.
     */
    private boolean mCanLoadData;
    /**
     * Set when the page becomes visible, so initData can still load if visibility came before the
     * views existed.
     */
    boolean isCanLoadData;
    /**
     * Makes the lazy load happen once per instance, whichever of initData and setUserVisibleHint
     * reaches it first.
     */
    boolean mHasLoadData;
    /**
     * Set in onCreateView once the root view exists; setUserVisibleHint loads only after this is
     * true.
     */
    boolean mResourceIsLoadingCompleted;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers receive
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        // Screen height minus the bottom tab bar, a 44dp bar, the classify tab strip and the
        // status bar. For example, 2000 - 150 - 132 - 120 - 60 gives 1538 px.
        mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.main_tab_height) - getContext().getResources().getDimension(R.dimen.cpt_44dp)
                - getContext().getResources().getDimension(R.dimen.classify_tab_strip_height) - StatusBarUtils.getStatusBarHeight(getContext());
        // The preference is created lazily here or in setUserVisibleHint, whichever runs first.
        if (mAccountPreference == null) {
            mAccountPreference = PreferenceUtils.getSingleAccountPrivatePreference(getContext());
        }
        lastStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept and reused when the view is recreated. If it is still attached
        // to an old parent it is detached first, because Android throws when a view that already
        // has a parent is added to another.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_fake_feature_page, container, false);
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        mResourceIsLoadingCompleted = true;
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing int key reads as 0, so an absent classifyId gives 0 rather than the field
        // default 17. Missing booleans read as false, except enableRefresh, which defaults to
        // true; recommendId defaults to an empty string.
        if (getArguments() != null) {
            mClassifyList = getArguments().getParcelableArrayList("classifyList");
            mBannerList = getArguments().getParcelableArrayList("bannerList");
            mTopicId = getArguments().getInt("topicId");
            mTopicTitleImg = getArguments().getString("topicTitleImg");
            mClassifyId = getArguments().getInt("classifyId");
            mPosition = getArguments().getInt("position");
            mPageTitle = getArguments().getString("pageTitle");
            mSourcePageTabId = getArguments().getInt("sourcePageTabId");
            mSourcePageTabName = getArguments().getString("sourcePageTabName");
            mCanLoadData = getArguments().getBoolean("canLoadData");
            mSourcePath = getArguments().getString("pathId");
            isMultipleLevel = getArguments().getBoolean("isMultipleLevel", false);
            enableRefresh = getArguments().getBoolean("enableRefresh", true);
            recommendId = getArguments().getString(RECOMMEND_ID, "");
        }
        tryInit();
    }

    /**
     * initView must run first, because initData attaches the adapter and scroll listener to
     * mRecyclerView and may call loadData, which shows mLoadingLayout.
     */
    @Override
    public void firstInit() {
        initView();
        initData();
    }

    private void initView() {
        mFlowNumView = mRootView.findViewById(R.id.layout_flow_num);
        mFlowNumView.setFlowNumListener(new CommonFlowNumView.ReturnToTopListener() {
            @Override
            public void returnToTop() {
                // The back-to-top jump resets the scroll sum and hides the red-packet layer by
                // hand, because the jump adds no scroll delta that would clear them.
                mDy = 0;
                mRecyclerView.scrollToPosition(0);
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        });

        mRootView.findViewById(R.id.empty_view).getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getContext());

        mRecyclerView = mRootView.findViewById(R.id.swipe_target);
        mTmpTabLayout = mRootView.findViewById(R.id.tmp_tab_layout);
        mCanUsedReturnRedLayer = mRootView.findViewById(R.id.can_used_return_red_layer);

        //设置刷新头部和监听
        mRefreshLayout = mRootView.findViewById(R.id.shop_swipe_layout);
        mRefreshLayout.setRefreshHeader(new CommonSmartRefreshHeaderView(getContext()));
        mRefreshLayout.setOnRefreshListener(this);
        // The "enableRefresh" argument can turn off pull-to-refresh; otherwise
        // onRefresh(RefreshLayout) handles the pull.
        mRefreshLayout.setEnableRefresh(enableRefresh);

        mErrorView = mRootView.findViewById(R.id.error_view);
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry makes the same requests as loadData: category data, the first unfiltered
                // feed page (tab id -1) in the current sort direction, and the ranking list.
                mErrorView.startLoading();
                mClassifyPresenter.getClassifyData(mClassifyId);
                mInfoPresenter.getInfosData(1, -1, isPositive);
                mInfoPresenter.getRankingInfosData();
            }
        });

        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);
        mProgressView = mRootView.findViewById(R.id.animationView);
        // The loading animation starts right away; the loading layout stays visible until
        // hideLoading.
        mProgressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();
        mCanUsedReturnRedLayer.changeClose();
    }

    private void initData() {
        // The info presenter reports through updateClassifyInfosView and updateRankingInfosView.
        // Its category, recommend id, source tab and topic are set here, before any request is
        // made.
        mInfoPresenter = new ClassifyInfoPresenter(getContext(), this);
        mInfoPresenter.setCategory(mClassifyId);
        mInfoPresenter.setRecommendId(recommendId);
        mInfoPresenter.setTabId(mSourcePageTabId);
        mInfoPresenter.setTopicId(mTopicId);

        mClassifyPresenter = new ClassifyDataPresenter(getContext(), this);
        mClassifyPresenter.isMultipleLevel(isMultipleLevel);
        mClassifyPresenter.setTopicTitleImg(mTopicTitleImg);
        mClassifyPresenter.getClassifyTypeLine();
        mListAdapter = new ClassifyListAdapter(mClassifyId, mPageTitle, mSourcePageTabId);
        // Two spans. The find*VisibleItemPositions calls below return one value per span, and the
        // listener reads only the first span's value.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mListAdapter);

        // The decoration reads the adapter's current ranking and red-packet counts each time it
        // measures offsets.
        mItemDecoration = new ClassifyItemDecoration();

        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!isDestroy()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//当recyclerView停止滑动时upload数据
                        uploadShowStatistics();
                        // Prefetch rule. For example, with 40 items and the first span's last
                        // visible position at 31, 9 items remain, which is at most 10, so the next
                        // page is requested unless one is already loading or paging has ended
                        // (mCurrentPage -1).
                        if (mLayoutManager.getItemCount() - mLayoutManager.findLastVisibleItemPositions(null)[0] <= 10
                                && !mListAdapter.isLoading() && mCurrentPage > 0) {
                            loadMore();
                        }
                    }
                    // Posted on every scroll state change, not only when scrolling stops, and
                    // carries the category id.
                    EventBus.getDefault().post(new CategoryEvent(1, Integer.valueOf(mClassifyId)));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with mPageHeight 1538: after 3076 px of scrolling, mMaxExposurePage
                // becomes the larger of its old value and 3076 / 1538 + 1, which is 3.0. Scrolling
                // up gives a negative dy and lowers mDy.
                mDy += dy;
                // Posted as what 10. This class's own handler does nothing with it, because the
                // data is an Integer rather than a ClassifyEventDataBean.
                EventBus.getDefault().post(new ClassifyEvent(10, Integer.valueOf(mDy)));
                //计算最大曝光页
                mMaxExposurePage = Math.max(mMaxExposurePage, (mDy) / (mPageHeight * 1.0F) + 1.0F);
                //曝光数 渐显tab
                int[] lastVisibleItemPositions = mLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                // A value of -1 means nothing in the first span is completely visible, for example
                // when a single tall item fills it. The listener then returns early and leaves the
                // tab strip, counter and red layer unchanged.
                if (lastVisibleItemPositions[0] == -1) {
                    return;
                }
                // The sticky strip appears once the first completely visible item reaches position
                // 3 when the adapter has one ranking module, and position 2 otherwise.
                int tabPosition = mListAdapter.getRankingModuleNum() == 1 ? 3 : 2;
                if (lastVisibleItemPositions[0] >= tabPosition) {
                    mTmpTabLayout.setVisibility(View.VISIBLE);
                } else {
                    mTmpTabLayout.setVisibility(View.INVISIBLE);
                }
                //曝光数变化
                int[] firstVisibleItemPositions = mLayoutManager.findFirstVisibleItemPositions(null);
                if (firstVisibleItemPositions[0] == 0) {
                    //去出第0个图标的可见所占比例
                    View firstView = mLayoutManager.findViewByPosition(0);
                    // The counter stays hidden while item 0 is on screen and its top is within a
                    // third of the screen height from the list top, for example within 600 px on a
                    // 1800 px screen; otherwise it updates.
                    if (firstView != null && Math.abs(firstView.getTop()) < ScreenUtils2.getScreenHeight() / 3) {
                        mFlowNumView.hide();
                    } else {
                        updateFlowNum(dy);
                    }
                } else {
                    updateFlowNum(dy);
                }
                //优惠券显示
                int firstPosition = firstVisibleItemPositions[0];
                // While the sticky strip is visible, the first position is counted one further
                // before it is compared with the red-packet row position.
                if (mTmpTabLayout.getVisibility() == View.VISIBLE) {
                    firstPosition += 1;
                }
                // Example with space size 300 and 120 px per frame past the row: the sum goes 120,
                // 240, 360, so the layer appears on the third frame. Being exactly at the row with
                // the sum under 300 hides it, and moving above the row hides it and resets the
                // sum.
                if (firstPosition >= mCanUsedReturnRedLayerPosition) {
                    mCanUsedReturnRedLayerDy += dy;
                    if (mCanUsedReturnRedLayer.getVisibility() == View.GONE && mCanUsedReturnRedLayer.getListSize() > 0
                            && mCanUsedReturnRedLayerDy >= mCanUsedReturnRedLayer.getSpaceSize()) {
                        mCanUsedReturnRedLayer.setVisibility(View.VISIBLE);
                    }
                    if (firstPosition == mCanUsedReturnRedLayerPosition && mCanUsedReturnRedLayerDy < mCanUsedReturnRedLayer.getSpaceSize()) {
                        mCanUsedReturnRedLayer.setVisibility(View.GONE);
                    }
                } else {
                    mCanUsedReturnRedLayer.setVisibility(View.GONE);
                    mCanUsedReturnRedLayerDy = 0;
                }
            }
        });

        //加载数据
        if (mCanLoadData || (isCanLoadData && mResourceIsLoadingCompleted)) {
            mHasLoadData = true;
            loadData();
        }
    }

    private void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    /**
     * Builds and tracks the exposure event on a global worker thread, reading the fields when the
     * task runs. Nothing is sent when mPageTitle is null or empty. The path sent is the literal
     * "T1999", not mSourcePath.
     */
    private void uploadShowStatistics(final int actCount) {
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mPageTitle)) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mClassifyId);
                        json.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
                        json.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mSourcePageTabId);
                        json.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mSourcePageTabName);
                        json.put(StatisticsKeys.SOURCE_PATH, "T1999");
                        // One decimal place, so a value of 2.96 is sent as "3.0".
                        json.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));//最大的曝光页数
                        json.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT,"我是分类这边的"+mPageTitle);
                        json.put(StatisticsKeys.ACT_COUNT, actCount);

                    } catch (JSONException e) {
                        // A JSON error only prints the stack trace; the event is still tracked
                        // with the keys put before the failure.
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(EventNames.PAGE_EXPOSURE_FREQUENCY, json);
                }
            }
        });
    }

    /**
     * Shows the loader and requests the first feed page and the ranking list only when a category
     * id exists. Icons come from the "classifyList" argument if it is present, otherwise from the
     * classify presenter. Loading ends with an exposure event whose actCount is 0, while scroll
     * stops send 1.
     */
    private void loadData() {
        if (mClassifyId != -1) {
            showLoading();
            mInfoPresenter.getInfosData(1, -1, isPositive);
            mInfoPresenter.getRankingInfosData();
        } else {
            LogUtils2.cptLog("拿不到分类id");
        }
        if (mClassifyList != null) {
            mListAdapter.setIconDataList(mClassifyList);
        } else {
            mClassifyPresenter.getClassifyData(mClassifyId);
        }
        if (mBannerList != null) {
            mListAdapter.setBannerDataList(mBannerList);
        }

        uploadShowStatistics(0);
    }

    /**
     * Scrolling up shows the pull state. Scrolling down passes the first span's last visible
     * position, capped at the feed size, together with that size: 25 and 20 items give showNum(20,
     * 20). An empty feed hides the counter.
     */
    private void updateFlowNum(int dy) {
        int[] lastVisibleItemPositions = mLayoutManager.findLastVisibleItemPositions(null);
        if (dy < 0) {
            mFlowNumView.showPull();
        } else {
            int infoListNum = mListAdapter.getInfoListNum();
            if (infoListNum > 0) {
                int showFlowNum = Math.min(lastVisibleItemPositions[0], infoListNum);
                mFlowNumView.showNum(showFlowNum, infoListNum);
            } else {
                mFlowNumView.hide();
            }
        }
    }

    private void loadMore() {
        // Requests page mCurrentPage + 1 and sets the footer to state 2. mCurrentPage itself
        // advances only when the what-5 event arrives, so repeated scroll stops rely on the
        // isLoading check in the scroll listener.
        mInfoPresenter.loadMore(mCurrentPage + 1);
        mListAdapter.setLoadState(2);
        JSONObject json = new JSONObject();
        try {
            json.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mClassifyId);
            json.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
            json.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mSourcePageTabId);
            json.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mSourcePageTabName);
            json.put(StatisticsKeys.SOURCE_PATH, "T1999");
            json.put(StatisticsKeys.PAGE_NUMBER, mCurrentPage + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.LOAD_MORE, json);
    }

    /**
     * First-page callback, reached from loadData, retry, refresh and tab changes. The work is
     * posted to the UI thread because it touches views and the adapter. Each item gets position i
     * + 1 plus this page's tab, title and source path, and the list replaces the adapter data; an
     * empty list sets mCurrentPage to -1 and the footer to state 3.
     */
    @Override
    public void updateClassifyInfosView(final List<ClassifyTabBean> tabBeans, final List<ClassifyInfosBean> infoBeans) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                mErrorView.hide();
                hindFreshHead();
                if (infoBeans.size() > 0) {
                    for (int i = 0; i < infoBeans.size(); i++) {
                        ClassifyInfosBean infoBean = infoBeans.get(i);
                        infoBean.setTabId(mClassifyId);

                        infoBean.setCategoryId(-1);
                        infoBean.setCategoryLeafId(-1);
                        infoBean.setPageTitle(mPageTitle);
                        infoBean.setSourcePath(mSourcePath);
                        infoBean.setPosition(i + 1);
                    }
                    mListAdapter.setData(infoBeans);
                    if (infoBeans.size() < 1) {
                        mCurrentPage = -1;
                        mListAdapter.setLoadState(3);
                    }

                    // The offset is reset because the list jumps to position 1 when there are
                    // icons, and to 0 otherwise.
                    mDy = 0;
                    if (mListAdapter.getIconDataList() != null && mListAdapter.getIconDataList().size() > 0) {
                        mRecyclerView.scrollToPosition(1);
                    } else {
                        mRecyclerView.scrollToPosition(0);
                    }
                } else {
                    mCurrentPage = -1;
                    mListAdapter.setLoadState(3);
                }

                // Tabs are bound again on every first page. Taps go to getInfosDataByTabId, and
                // both the sticky strip and the adapter mark mCurrentTabId as selected.
                if (tabBeans.size() > 0) {
                    //初始化tab数据
                    mTmpTabLayout.setTabList(tabBeans);
                    mTmpTabLayout.changeSelectTvColor(mCurrentTabId);

                    mListAdapter.setTabData(tabBeans, mCurrentTabId);

                    mTmpTabLayout.setClickListener(new ClassifyTabLayout.OnTabSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            getInfosDataByTabId(position);
                        }
                    });
                }
                //加载红包数据
                RedpackManager.getInstance().getRebateRedpackList(mRedpackTabId, mPageTitle);
            }
        });
    }

    /**
     * Wraps the ranking list in a module titled with the page title plus a fixed suffix. Its
     * more-action is a deep link carrying the title, topic id, category id and recommend id. A
     * null list leaves the adapter unchanged.
     */
    @Override
    public void updateRankingInfosView(final List<ProductInfo> list) {
        if (list != null) {
            HomeModuleBean homeModuleBean = new HomeModuleBean();
            homeModuleBean.setTitleImg(mTopicTitleImg);
            homeModuleBean.setProductInfoList(list);
            homeModuleBean.setModuleId(mTopicId);
            homeModuleBean.setTitle(mPageTitle + "分类排行榜");
            homeModuleBean.setMoreAction(String.format("vipgift://com.obraren.vipgift/main/categoryRanking/categoryRankingActivity?title=%s排行榜&topicId=%d&showTotal=false&classifyId=%s&recommendId=%s", mPageTitle, mTopicId, mClassifyId, recommendId));
            homeModuleBean.setIsMore(1);
            homeModuleBean.setSourcePath(mSourcePath);
            mListAdapter.setRankingData(homeModuleBean);
        }
    }

    /**
     * Category-data callback. In multi-level mode the icons are the given iconBeans; otherwise
     * they are the leaf categories of the first entry whose id equals mClassifyId and has leaves.
     * Empty inputs keep the adapter's previous icons and banners, and the list is then jumped to
     * the top.
     */
    @Override
    public void updateClassifyView(final List<ClassifyBean> classifyBeans, final ArrayList<ClassifyBean> iconBeans, final ArrayList<HomeItemBean> bannerItems) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                mErrorView.hide();
                if (isMultipleLevel) {
                    if (iconBeans.size() > 0) {
                        mListAdapter.setIconDataList(iconBeans);
                    }
                } else {
                    if (classifyBeans.size() > 0) {
                        for (ClassifyBean classifyBean : classifyBeans) {
                            if ((classifyBean.getId() == mClassifyId) && (classifyBean.getLeafCategories() != null) && (classifyBean.getLeafCategories().size() > 0)) {
                                mListAdapter.setIconDataList((ArrayList<ClassifyBean>) classifyBean.getLeafCategories());
                                break;
                            }
                        }
                    }
                }
                if (bannerItems.size() > 0) {
                    mListAdapter.setBannerDataList(bannerItems);
                }

                mDy = 0;
                mRecyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * tab接口封装
     * 模拟点击某个tab
     *
     * @param position tab选中的下标
     */
    public void getInfosDataByTabId(int position) {
        // Tapping the selected tab again flips the order: from tab 0, tapping tab 2 twice gives
        // ascending and then descending. Switching to another tab always restarts ascending.
        if (mCurrentTabId != position) {
            isPositive = true;
        } else {
            isPositive = !isPositive;
        }
        showLoading();
        ClassifyTabBean tab = mTmpTabLayout.getTabList().get(position);
        mSorted = tab.getId() + ":0";
        mCurrentPage = 1;
        // The request uses the tab's id, not its index, and paging restarts at page 1.
        // mCurrentTabId changes only after the request, so the comparison above saw the previous
        // selection.
        mInfoPresenter.getInfosData(mCurrentPage, tab.getId(), isPositive);
        mCurrentTabId = position;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the intent carries this flag, rebroadcasts the current scroll offset with the same
        // what-10 event that onScrolled posts.
        if (intent != null && intent.getBooleanExtra("key_post_current_flow_list_scroll_y", false)) {
            EventBus.getDefault().post(new ClassifyEvent(10, Integer.valueOf(mDy)));
        }
    }


    /**
     * Visibility flag, so a scroll-to-top event (what 9) moves only the page the user is looking
     * at.
     */
    private boolean mPageIsVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mPageIsVisible = isVisibleToUser;
        //在子tab页面变成用户可见时，刷新页面
        if (isVisibleToUser) {
            if (mAccountPreference == null) {
                mAccountPreference = PreferenceUtils.getSingleAccountPrivatePreference(getContext());
            }
            boolean curStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
            // Redraws the existing items only when the qualification flag changed since the last
            // check; no data is reloaded.
            if(mListAdapter!=null && lastStatus!=curStatus){
                lastStatus = curStatus;
                mListAdapter.notifyDataSetChanged();
            }
            isCanLoadData = true;

        }
        // One-time lazy load, done only after onCreateView has produced the root view.
        if (isVisibleToUser && mResourceIsLoadingCompleted && !mHasLoadData) {
            mHasLoadData = true;
            loadData();
        }
        if(isVisibleToUser&&mClassifyId!=-1){
            // Reads PageTracker's last title and URL when the task runs, 300 ms after the hint,
            // not at the moment of the hint.
            ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();
                    try{
                        json.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
                        json.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());
                        json.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mSourcePageTabId);
                        json.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mSourcePageTabName);
                        json.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(ApiRequestHelper.getAccessToken()));
                        json.put(StatisticsKeys.IS_FISRT_TAB, true);
                        json.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "类目");
                        json.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_ID, mClassifyId);
                        json.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_NAME, mSourcePageTabName + "+"+mPageTitle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, json);
                }
            }, 300L);
        }
    }

    /**
     * Runs on the main thread and does nothing after destroy. Codes 9, 1 and 2 act on the what
     * value alone; other codes act only when the data is a ClassifyEventDataBean matching both
     * this category and this source tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassifyTabEvent(ClassifyEvent classifyEvent) {
        if (classifyEvent == null || isDestroy) {
            return;
        }
        switch (classifyEvent.getWhat()) {
            case 9:
                if (mPageIsVisible && mRecyclerView != null) {
                    mDy = 0;
                    mRecyclerView.scrollToPosition(0);
                }
                break;
            case 1:
                // The data is "index-key", where the key is the category id and the source tab id
                // joined as text, not added. Category 17 and tab 1001 give "171001", so "2-171001"
                // selects and reloads tab index 2.
                String[] spClassify = ((String) classifyEvent.getData()).split("-");
                if (spClassify[1].equals(String.valueOf(mClassifyId) + mSourcePageTabId) && mTmpTabLayout != null) {
                    int position = Integer.parseInt(spClassify[0]);
                    mTmpTabLayout.changeSelectTvColor(position);
                    getInfosDataByTabId(position);
                }
                // Codes 1 and 2 return here. Code 9 breaks and falls into the data-bean check,
                // which has no case for 9.
                return;
            case 2:
                // Same key format; the index part becomes the adapter's icon list state.
                String[] spBanner = ((String) classifyEvent.getData()).split("-");
                if (spBanner[1].equals(String.valueOf(mClassifyId) + mSourcePageTabId)) {
                    if (mListAdapter != null) {
                        mListAdapter.setIconListState(Integer.parseInt(spBanner[0]));
                    }
                }
                return;
            default:
                break;
        }
        if (classifyEvent.getData() != null && classifyEvent.getData() instanceof ClassifyEventDataBean) {
            ClassifyEventDataBean classifyEventDataBean = (ClassifyEventDataBean) classifyEvent.getData();
            if (classifyEventDataBean != null && classifyEventDataBean.getId() == mClassifyId && classifyEventDataBean.getTabId() == mSourcePageTabId) {
                switch (classifyEvent.getWhat()) {
                    // Appends a loaded page, with positions continuing from the current count:
                    // with 20 items, the new ones are numbered 21, 22 and so on. An empty page
                    // sets footer state 0, otherwise state 1, and mCurrentPage advances in both
                    // cases.
                    case 5:
                        List<ClassifyInfosBean> infos = classifyEventDataBean.getInfosBeanList();
                        for (int i = 0; i < infos.size(); i++) {
                            ClassifyInfosBean infoBean = infos.get(i);
                            infoBean.setTabId(mClassifyId);
                            infoBean.setCategoryId(-1);
                            infoBean.setCategoryLeafId(-1);
                            infoBean.setPageTitle(mPageTitle);
                            infoBean.setPosition(mListAdapter.getInfoListNum() + i + 1);
                            infoBean.setSourcePath(mSourcePath);
                        }
                        mListAdapter.addData(infos);
                        if (infos.size() < 1) {
                            mListAdapter.setLoadState(0);
                        } else {
                            mListAdapter.setLoadState(1);
                        }
                        mCurrentPage++;
                        break;
                    // Code 6 sets footer state 3, the same as an empty first page; code 7 sets
                    // state 1.
                    case 6:
                        mListAdapter.setLoadState(3);
                        break;
                    case 7:
                        mListAdapter.setLoadState(1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Ignores events that arrive before initData created the adapter, events for other tab ids,
     * and events whose non-null tag differs from the page title. Broadcast mode 3 reloads through
     * onRefresh; other modes pass the list to updateCanUsedReturnRedData, which ignores null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedEvent redEvent) {
        if (redEvent == null) {
            return;
        }
        if (mListAdapter == null) {
            return;
        }
        if (!redEvent.equalsTabId(mRedpackTabId)) {
            return;
        }
        List<RebateRedpacksBean> rebateRedpacksBeans = redEvent.rebateRedpacksBean;
        if (redEvent.tag != null && !redEvent.tag.equals(mPageTitle)) {
            return;
        }
        if (redEvent.getReceiveBroadcastMode() == 3 && mCanUsedReturnRedLayer != null) {
            onRefresh();
        } else {
            updateCanUsedReturnRedData(rebateRedpacksBeans);
        }
    }

    private void updateCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBeans) {
        if (rebateRedpacksBeans == null) {
            return;
        }
        // A non-empty list goes into the adapter, whose returned row position drives the floating
        // layer. An empty list clears the adapter row, resets the position to 0 and hides the
        // layer. In both cases the layer receives the list.
        if (rebateRedpacksBeans.size() > 0) {
            mCanUsedReturnRedLayerPosition = mListAdapter.setCanUsedReturnRedData(rebateRedpacksBeans);
            mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(rebateRedpacksBeans);
        } else {
            mCanUsedReturnRedLayerPosition = 0;
            mListAdapter.setCanUsedReturnRedData(new ArrayList<>());
            mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(rebateRedpacksBeans);
            if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        }
        // Offsets depend on getCanUsedReturnRedNum, so the decoration is removed and a fresh one
        // added. This makes the RecyclerView recompute every item's offsets.
        mRecyclerView.removeItemDecoration(mItemDecoration);
        mItemDecoration = new ClassifyItemDecoration();
        mRecyclerView.addItemDecoration(mItemDecoration);
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingLayout.setBackgroundColor(16777215);
    }

    /**
     * Runs on the UI thread. It hides the loader and shows the error view, whose retry button
     * repeats the first-load requests.
     */
    @Override
    public void showErrorView() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                mErrorView.show();
            }
        });
    }

    @Override
    public void updateHomeTitleBarImg(String imgUrl) {
    }

    @Override
    public void updateClassifyTypeLine(int line) {
        mListAdapter.updateClassifyTypeLine(line);
    }

    @Override
    public void loadCommonLayerDialog() {
    }

    @Override
    public void loadCommonLayerDialogData() {
    }

    /**
     * Never consumes back presses.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showFirstTab() {
    }

    /**
     * 刷新
     */
    private void onRefresh() {
        // With a network, reloads the first page and the ranking list, resets paging to 1 and
        // tracks the refresh; the header is stopped later by updateClassifyInfosView. Without a
        // network the header is stopped at once and a toast is shown.
        mDy = 0;
        if (NetworkUtils.isNetworkOK(getContext())) {
            showLoading();
            mInfoPresenter.getInfosData(1, -1, isPositive, false);
            mInfoPresenter.getRankingInfosData();

            mCurrentPage = 1;
            JSONObject json = new JSONObject();
            try {
                json.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mClassifyId);
                json.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
                json.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mSourcePageTabId);
                json.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mSourcePageTabName);
                json.put(StatisticsKeys.SOURCE_PATH, "T1999");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(EventNames.DROP_DOWN_REFRESH, json);
        } else {
            hindFreshHead();
            ToastUtils2.showSingleToast(getContext(), "网络异常");
        }
    }


    /**
     * 隐藏下拉刷新头
     */
    public void hindFreshHead() {
        // Also tells the parent's callback to finish its own refresh. The callback stays null
        // until onParentRefresh has been called once.
        mRefreshLayout.finishRefresh();
        if (onChildFinishRefreshListener != null) {
            onChildFinishRefreshListener.finishParentRefresh();
        }

    }

    @Override
    public void onParentRefresh(ClassifyFragment.ParentRefreshCallback onParentRefreshCallback) {
        // The parent's callback is stored before the reload so that hindFreshHead can report
        // completion back to it.
        onChildFinishRefreshListener = onParentRefreshCallback;
        onRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // Drops cached red-packet data for this tab, unregisters from EventBus, releases the error
        // view, then destroys the info presenter and clears the field.
        super.onDestroy();
        RedpackManager.getInstance().removeListDataByTabId(mRedpackTabId);
        EventBus.getDefault().unregister(this);
        mErrorView.clean();
        if (mInfoPresenter != null) {
            mInfoPresenter.destroy();
        }
        mInfoPresenter = null;
    }

    /**
     * Gaps for the two-column product cells. startPosition is 1 plus the ranking and red-packet
     * row counts; items up to it, and the last adapter item, get no offsets. The side pattern
     * flips with the parity of startPosition, so the first product always gets the small left and
     * half-large right gap: with startPosition 3, position 4 takes that pattern and position 5 the
     * mirror. Every decorated item gets the large bottom gap.
     */
    public class ClassifyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            int startPosition = 1 + mListAdapter.getRankingModuleNum() + mListAdapter.getCanUsedReturnRedNum();
            if (position <= startPosition || position >= parent.getAdapter().getItemCount() - 1) {
                return;
            }
            int paddingSmall = parent.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_padding);
            int paddingLarge = parent.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);

            if (startPosition % 2 == 0) {
                if (position % 2 == 0) {
                    outRect.left = paddingLarge / 2;
                    outRect.right = paddingSmall;
                } else {
                    outRect.left = paddingSmall;
                    outRect.right = paddingLarge / 2;
                }
            } else {
                if (position % 2 == 0) {
                    outRect.left = paddingSmall;
                    outRect.right = paddingLarge / 2;
                } else {
                    outRect.left = paddingLarge / 2;
                    outRect.right = paddingSmall;
                }
            }
            outRect.bottom = paddingLarge;
        }
    }

}
