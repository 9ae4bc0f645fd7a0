/*
 * A category page that shows a two-column staggered product list under optional icon, banner,
 * ranking and rebate red-packet rows, with sticky sort tabs, a floating item counter and a
 * red-packet layer that follows the scroll. onViewCreated stores the arguments in fields and then
 * calls tryInit; firstInit builds the views and then the presenters, adapter and scroll listener.
 * The first load runs only once, and only when the page is both visible and created. Presenter
 * results come back through the ClassifyInfosView and ClassifyView callbacks, and later pages
 * arrive as EventBus ClassifyEvent codes 5 to 7. Rebate red packets arrive as RedEvent. Scroll
 * distance, paging state and sort direction live in fields that the listeners, event handlers and
 * refresh path all share.
 */
package com.obraren.vipgift.main.classify;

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.refreshlayout.CommonSmartRefreshHeaderView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.classify.adapter.ClassifyListAdapter;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.classify.bean.ClassifyEventDataBean;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;
import com.obraren.vipgift.main.classify.presenter.ClassifyDataPresenter;
import com.obraren.vipgift.main.classify.presenter.ClassifyInfoPresenter;
import com.obraren.vipgift.main.classify.hint.ClassifyInfosView;
import com.obraren.vipgift.main.classify.hint.ClassifyView;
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
 * 商品分类页Fragment
 *
 */
public class ClassifyPageFragment extends ClassifyBaseFragment implements OnRefreshListener, ClassifyFragment.ParentRefreshable,
        ClassifyInfosView, ClassifyView {

    /**
     * Inflated only once and then reused, so the list and its state survive when the view is
     * recreated.
     */
    private View mRootView;// 渲染布局

    /**
     * R.id.swipe_target 商品列表布局
     */
    private RecyclerView mRecyclerView;
    /**
     * Owns every row type: icons, banners, the ranking module, tabs, products, red-packet rows and
     * the footer. Its row counts drive the scroll thresholds and ClassifyItemDecoration.
     */
    private ClassifyListAdapter mListAdapter;
    private CommonErrorView mErrorView;// 错误提示布局
    private View mProgressView;// 正在请求数据
    private View mLoadingLayout;// 加载中布局

    private PreferenceUtils mAccountPreference;
    /**
     * Last known zero-buy new-user flag. setUserVisibleHint compares it with the stored preference
     * and redraws the list when the two differ.
     */
    private boolean lastStatus;

    private SmartRefreshLayout mRefreshLayout;// 刷新
    /**
     * Set by onParentRefresh and never cleared. After the first parent refresh, every later
     * hindFreshHead call also ends the parent's refresh indicator.
     */
    private ClassifyFragment.ParentRefreshCallback onChildFinishRefreshListener;

    private CommonFlowNumView mFlowNumView;
    private CanUsedReturnRedLayer mCanUsedReturnRedLayer;
    /**
     * Adapter position of the red-packet row, as returned by setCanUsedReturnRedData. It is 0 when
     * there are no red packets.
     */
    private int mCanUsedReturnRedLayerPosition;
    /**
     * Sum of dy while the list is at or past the red-packet row. It is reset to 0 whenever the
     * list scrolls back above that row.
     */
    private int mCanUsedReturnRedLayerDy;
    private StaggeredGridLayoutManager mLayoutManager;
    private ClassifyItemDecoration mItemDecoration;

    private ClassifyInfoPresenter mInfoPresenter;

    private ClassifyDataPresenter mClassifyPresenter;

    /**
     * Stays -1 only when there is no arguments bundle. If a bundle exists but lacks the key,
     * getInt returns 0.
     */
    private int mClassifyId = -1;
    /**
     * Set to 1 on first load, refresh and tab change, and raised by ClassifyEvent code 5. An empty
     * first page sets it to -1, which stops the scroll listener from calling loadMore.
     */
    private int mCurrentPage = 1;// 当前请求数据的页数
    private String mSorted = "1:0";

    private String mTopicTitleImg;// 专题标题图
    private int mTopicId;
    private ArrayList<ClassifyBean> mClassifyList;
    private ArrayList<HomeItemBean> mBannerList;

    private int mPosition;

    /**
     * An index into mTmpTabLayout's tab list, not a tab bean id.
     */
    private int mCurrentTabId = 0;// 当前选中的标签索引
    private ClassifyTabLayout mTmpTabLayout;// 吸顶标签布局

    String mPageTitle;// 页面标题
    int mSourcePageTabId;// 父tabid
    String mSourcePageTabName;// 父tab名称
    /**
     * Replaced by the pathId argument whenever arguments exist. It is copied onto every product
     * bean and onto the ranking module.
     */
    String mSourcePath = "T1999";
    boolean isMultipleLevel;// 是否多级分类
    /**
     * Running vertical scroll offset, broadcast as ClassifyEvent code 10. It is reset to 0
     * whenever the list jumps back to the top or receives a new first page.
     */
    private int mDy = 0;

    /**
     * 是否可下拉刷新
     */
    boolean enableRefresh;

    boolean mResourceIsLoadingCompleted;// 是否加载完成 fragment oncreateview
    /**
     * Set once the page has been visible and never cleared. Together with
     * mResourceIsLoadingCompleted it lets initData load immediately.
     */
    boolean isCanLoadData;// 是否可以加载数据 此值为true后 如果mResourceIsLoadingCompleted为true则开始加载数据
    /**
     * Ensures loadData runs once, whichever path reaches it first: initData or setUserVisibleHint.
     */
    boolean mHasLoadData;// 是否加载过数据

    /**
     * When true, initData loads without waiting for the page to become visible.
     */
    private boolean mCanLoadData;// 是否可以直接加载数据

    private float mMaxExposurePage = 1.0f;// 最大曝光页数 例如第一屏为1 则一屏一半为1.5
    /**
     * Computed in onCreate and used as the divisor for mMaxExposurePage.
     */
    private float mPageHeight = 0.0f;// 列表可见区域高度

    /**
     * Sort direction passed to every product request. It flips when the same tab is selected again
     * and resets to true on a different tab.
     */
    private boolean isPositive = true;

    private String recommendId;
    public static final String RECOMMEND_ID = "recommendId";

    /**
     * Key for RedpackManager requests, for filtering RedEvent and for cleanup in onDestroy.
     */
    private String mRedpackTabId = String.valueOf(2010);

    /**
     * Latest visibility hint. ClassifyEvent code 9 scrolls to the top only on the visible page.
     */
    private boolean mPageIsVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive before firstInit has
        // built the views. The handlers for codes 1, 2 and 9 check their views for null.
        EventBus.getDefault().register(this);
        // Visible list height is the screen minus the tab bar, a 44dp bar, the tab strip and the
        // status bar. For example, 1920 - 150 - 132 - 120 - 72 gives 1446 pixels.
        mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.main_tab_height)
                - getContext().getResources().getDimension(R.dimen.cpt_44dp)
                - getContext().getResources().getDimension(R.dimen.classify_tab_strip_height)
                - StatusBarUtils.getStatusBarHeight(getContext());
        // setUserVisibleHint may already have created it, since that hint can be delivered before
        // onCreate.
        if (mAccountPreference == null) {
            mAccountPreference = PreferenceUtils.getSingleAccountPrivatePreference(getContext());
        }
        lastStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused root may still be attached to the previous container. It is detached first,
        // because adding a view that already has a parent throws IllegalStateException.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_classify_page, container, false);
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Marks the view as ready for the visibility gate in setUserVisibleHint.
        mResourceIsLoadingCompleted = true;
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 其他地方获取参数的地方
        if (getArguments() != null) {
            mClassifyList = getArguments().getParcelableArrayList("classifyList");
            mBannerList = getArguments().getParcelableArrayList("bannerList");

            mTopicId = getArguments().getInt("topicId");
            mTopicTitleImg = getArguments().getString("topicTitleImg");

            // With a bundle present, getInt defaults to 0 rather than -1, so a missing key still
            // lets loadData request products.
            mClassifyId = getArguments().getInt("classifyId");
            mPosition = getArguments().getInt("position");
            mPageTitle = getArguments().getString("pageTitle");

            mSourcePageTabId = getArguments().getInt("sourcePageTabId");
            mSourcePageTabName = getArguments().getString("sourcePageTabName");

            mCanLoadData = getArguments().getBoolean("canLoadData");

            mSourcePath = getArguments().getString("pathId");

            isMultipleLevel = getArguments().getBoolean("isMultipleLevel", false);

            // Pull-to-refresh stays enabled unless the caller passes false.
            enableRefresh = getArguments().getBoolean("enableRefresh", true);

            recommendId = getArguments().getString(RECOMMEND_ID, "");

        }
        // Every field above is stored before tryInit, because initView and initData read
        // enableRefresh, mClassifyId, mPageTitle and the other arguments.
        tryInit();
    }

    /**
     * Views come first, because initData attaches the adapter to mRecyclerView and may call
     * loadData, which shows mLoadingLayout.
     */
    @Override
    public void firstInit() {
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mFlowNumView = mRootView.findViewById(R.id.layout_flow_num);
        // Returning to the top resets mDy to match position 0. It also hides the red-packet layer,
        // because the list is no longer past its row.
        mFlowNumView.setFlowNumListener(new CommonFlowNumView.ReturnToTopListener() {
            @Override
            public void returnToTop() {
                mDy = 0;
                mRecyclerView.scrollToPosition(0);
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        });
        mRecyclerView = mRootView.findViewById(R.id.swipe_target);
        mTmpTabLayout = mRootView.findViewById(R.id.tmp_tab_layout);
        mCanUsedReturnRedLayer = mRootView.findViewById(R.id.can_used_return_red_layer);

        mRefreshLayout = mRootView.findViewById(R.id.shop_swipe_layout);
        mRefreshLayout.setRefreshHeader(new CommonSmartRefreshHeaderView(getContext()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableRefresh(enableRefresh);

        mErrorView = mRootView.findViewById(R.id.error_view);
        // Retry reloads category data, the first product page with the current sort direction, and
        // the ranking. Unlike loadData, it skips the mClassifyId and cached mClassifyList checks.
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mErrorView.startLoading();
                mClassifyPresenter.getClassifyData(mClassifyId);
                mInfoPresenter.getInfosData(1, -1, isPositive);
                mInfoPresenter.getRankingInfosData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);
        mProgressView = mRootView.findViewById(R.id.animationView);
        // The spinner animation starts at once and keeps its state. Only mLoadingLayout's
        // visibility changes afterwards.
        mProgressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();

        mCanUsedReturnRedLayer.changeClose();

    }

    private void initData() {
        // The presenter is given its category, recommendation, parent tab and topic ids before any
        // request is made.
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
        // Two vertical columns. The scroll logic reads only index 0 of the per-span position
        // arrays, which is the first column.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mListAdapter);
        mItemDecoration = new ClassifyItemDecoration();
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!isDestroy()) {
                    // On each stop, exposure is reported and the list is checked against the
                    // remaining rows. For example, 60 items with column 0's last visible at 52
                    // leaves 8, which is 10 or less, so the next page loads. This happens only if
                    // the adapter is not already loading and mCurrentPage is above 0.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 滚动停止
                        uploadShowStatistics();
                        // 判断是否接近底部
                        if (mLayoutManager.getItemCount() - mLayoutManager.findLastVisibleItemPositions(null)[0] <= 10// 还差10个item划动到底部的时候
                                && !mListAdapter.isLoading()
                                && mCurrentPage > 0) {
                            // 加载更多功能的代码
                            loadMore();
                        }
                    }
                    // Posted on every scroll-state change, not only when idle.
                    EventBus.getDefault().post(new CategoryEvent(1, mClassifyId));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDy = mDy + dy;
                // 通知其他页面当前列表的滚动距离
                EventBus.getDefault().post(new ClassifyEvent(10, mDy));

                // Deepest page reached, counting the first screen as 1 and never dropping below 1.
                // For example, mDy 750 with mPageHeight 1500 gives 1.5.
                mMaxExposurePage = Math.max(mMaxExposurePage, Math.max(1.0f, mDy / (mPageHeight * 1.0f) + 1.0f));

                // Returns -1 when column 0 has no fully visible item, such as when one tall item
                // fills the screen. The tab, counter and red-layer updates below are then skipped
                // for this scroll step.
                int[] firstCompletelyVisibleItem = mLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                if (firstCompletelyVisibleItem[0] == -1) {// 没有完全可见的item
                    return;
                }
                // 有排行榜模块时吸顶标签从第3项开始显示，否则从第2项开始
                int index = mListAdapter.getRankingModuleNum() == 1 ? 3 : 2;
                // INVISIBLE rather than GONE keeps the sticky tab layout's measured space while it
                // is hidden.
                if (firstCompletelyVisibleItem[0] >= index) {
                    mTmpTabLayout.setVisibility(View.VISIBLE);
                } else {
                    mTmpTabLayout.setVisibility(View.INVISIBLE);
                }
                // 更新浮动计数
                int[] firstVisibleItem = mLayoutManager.findFirstVisibleItemPositions(null);

                // At the very top, the counter is hidden while the first row's top is within a
                // third of the screen. On a 1920-pixel screen that means an absolute top below
                // 640.
                if (firstVisibleItem[0] == 0) {
                    View firstVisibleItemView = mLayoutManager.findViewByPosition(0);
                    if (firstVisibleItemView != null && Math.abs(firstVisibleItemView.getTop()) < ScreenUtils2.getScreenHeight() / 3) {
                        mFlowNumView.hide();
                    } else {
                        updateFlowNum(dy);
                    }
                } else {
                    updateFlowNum(dy);
                }
                // When the sticky tabs are showing, the list counts as one row further down.
                int showPosition = firstVisibleItem[0];
                if (mTmpTabLayout.getVisibility() == View.VISIBLE) {
                    showPosition++;
                }
                //界面滑动时及时响应占位式的可用红包组件显示，隐藏
                if (showPosition >= mCanUsedReturnRedLayerPosition) {
                    // Once the list reaches the red-packet row, dy is accumulated. The layer
                    // appears when the total reaches getSpaceSize and the layer has items. For
                    // example, with a space of 200 and steps of 80, it shows on the third step at
                    // 240. Back at exactly that row with less than the space, it hides again.
                    mCanUsedReturnRedLayerDy += dy;
                    if (mCanUsedReturnRedLayer.getVisibility() == View.GONE &&
                            mCanUsedReturnRedLayer.getListSize() > 0 &&
                            mCanUsedReturnRedLayerDy >= mCanUsedReturnRedLayer.getSpaceSize()) {
                        mCanUsedReturnRedLayer.setVisibility(View.VISIBLE);
                    }
                    if (showPosition == mCanUsedReturnRedLayerPosition &&
                            mCanUsedReturnRedLayerDy < mCanUsedReturnRedLayer.getSpaceSize()) {
                        mCanUsedReturnRedLayer.setVisibility(View.GONE);
                    }
                } else {
                    // Above the row, the layer hides and the accumulated offset restarts, so the
                    // next pass down must scroll the full space again.
                    mCanUsedReturnRedLayer.setVisibility(View.GONE);
                    mCanUsedReturnRedLayerDy = 0;
                }
            }
        });

        // mCanLoadData skips the visibility gate. Otherwise loading waits until the page is both
        // visible and created, and mHasLoadData then stops setUserVisibleHint from loading a
        // second time.
        if (mCanLoadData || (isCanLoadData && mResourceIsLoadingCompleted)) {
            mHasLoadData = true;
            loadData();
        }
    }

    //上传列表数据统计
    private void uploadShowStatistics() {
        // Scroll stops report an act count of 1, and loadData's initial report uses 0.
        uploadShowStatistics(1);
    }

    //上传列表数据统计
    private void uploadShowStatistics(final int actCount) {
        // Runs on a worker thread and reads the current fields when it executes. Pages without a
        // title send nothing. The exposure depth is sent with one decimal, for example 1.5 as
        // "1.5".
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(mPageTitle)) {
                    return;
                }
                JSONObject uploadData = new JSONObject();
                try {
                    uploadData.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mClassifyId);
                    uploadData.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
                    uploadData.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mSourcePageTabId);
                    uploadData.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mSourcePageTabName);
                    uploadData.put(StatisticsKeys.SOURCE_PATH, "T1999");
                    uploadData.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
                    uploadData.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "我是分类这边的" + mPageTitle);
                    uploadData.put(StatisticsKeys.ACT_COUNT, actCount);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 上传
                SensorsDataAPI.sharedInstance().track(EventNames.PAGE_EXPOSURE_FREQUENCY, uploadData);
            }
        });
    }

    private void loadData() {
        // Product and ranking requests need a known category id. Icons come from the arguments
        // when given and are fetched otherwise.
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

    private void updateFlowNum(int dy) {
        // Only column 0's last visible position is used as the count.
        int[] visibleItemArr = mLayoutManager.findLastVisibleItemPositions(null);
        // Scrolling up switches the counter to its pull view. Otherwise the count is capped at the
        // product total, so a last visible position of 45 with 30 products calls showNum(30, 30).
        if (dy < 0) {
            mFlowNumView.showPull();
        } else {
            int infoListNum = mListAdapter.getInfoListNum();
            if (infoListNum > 0) {
                int currentitem = Math.min(visibleItemArr[0], infoListNum);// 不超过商品总数
                mFlowNumView.showNum(currentitem, infoListNum);
            } else {
                mFlowNumView.hide();
            }
        }
    }

    private void loadMore() {
        // Nothing is returned here. mCurrentPage advances only when a ClassifyEvent with code 5
        // and matching ids arrives, so the page number requested is always one past the last
        // accepted page.
        mInfoPresenter.loadMore(mCurrentPage + 1);
        // Load state 2 is set before the page arrives. The event handler later sets 0, 1 or 3.
        mListAdapter.setLoadState(2);

        JSONObject uploadData = new JSONObject();
        try {
            uploadData.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mClassifyId);
            uploadData.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
            uploadData.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mSourcePageTabId);
            uploadData.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mSourcePageTabName);
            uploadData.put(StatisticsKeys.SOURCE_PATH, "T1999");
            // Reports the page being requested, not the last page received.
            uploadData.put(StatisticsKeys.PAGE_NUMBER, (mCurrentPage + 1));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 上传
        SensorsDataAPI.sharedInstance().track(EventNames.LOAD_MORE, uploadData);
    }

    @Override
    public void updateClassifyInfosView(List<ClassifyTabBean> tabBeanList, final List<ClassifyInfosBean> infosBeans) {
        // The callback may arrive off the main thread, so the work is posted to the UI thread. It
        // clears the loading view, the error view and both refresh indicators before touching the
        // list.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                mErrorView.hide();
                hindFreshHead();
                // First-page products replace the list and are numbered from 1. The list then
                // jumps to row 1 when icons exist, which skips the icon row, and to row 0
                // otherwise.
                if (infosBeans.size() > 0) {
                    for (int i = 0; i < infosBeans.size(); i++) {
                        ClassifyInfosBean infosBean = infosBeans.get(i);
                        infosBean.setTabId(mClassifyId);
                        infosBean.setCategoryId(-1);// 分类id
                        infosBean.setCategoryLeafId(-1);// 分类叶子节点id
                        infosBean.setPageTitle(mPageTitle);
                        infosBean.setSourcePath(mSourcePath);
                        infosBean.setPosition(i + 1);
                    }
                    mListAdapter.setData(infosBeans);

                    if (infosBeans.size() < 1) {
                        mCurrentPage = -1;
                        mListAdapter.setLoadState(3);
                    }
                    mDy = 0;
                    if (mListAdapter.getIconDataList() != null && mListAdapter.getIconDataList().size() > 0) {
                        mRecyclerView.scrollToPosition(1);
                    } else {
                        mRecyclerView.scrollToPosition(0);
                    }

                } else {
                    // An empty first page marks the list finished with state 3 and sets
                    // mCurrentPage to -1, which blocks loadMore.
                    mCurrentPage = -1;
                    mListAdapter.setLoadState(3);
                }

                // The tab list and click listener are rebound on every result. The highlighted tab
                // is restored from mCurrentTabId.
                if (tabBeanList.size() > 0) {
                    mTmpTabLayout.setTabList(tabBeanList);
                    mTmpTabLayout.changeSelectTvColor(mCurrentTabId);
                    mListAdapter.setTabData(tabBeanList, mCurrentTabId);
                    mTmpTabLayout.setClickListener(new ClassifyTabLayout.OnTabSelectListener() {
                        @Override
                        public void onSelect(int position) {
                            getInfosDataByTabId(position);
                        }
                    });
                }

                // Red packets are requested after each product result. Results are expected back
                // as a RedEvent, which handleEvent matches on this tab id and page title.
                RedpackManager.getInstance().getRebateRedpackList(mRedpackTabId, mPageTitle);
            }
        });

    }

    @Override
    public void updateRankingInfosView(List<ProductInfo> rankingInfoList) {
        // Unlike the other view callbacks, this one runs on the caller's thread. A null list
        // leaves the existing ranking module unchanged.
        if (rankingInfoList == null) {
            return;
        }
        HomeModuleBean rankingModuleBean = new HomeModuleBean();
        rankingModuleBean.setTitleImg(mTopicTitleImg);
        rankingModuleBean.setProductInfoList(rankingInfoList);
        rankingModuleBean.setModuleId(mTopicId);
        rankingModuleBean.setTitle(mPageTitle + "分类排行榜");
        // The "more" action is a deep link that carries the page title, topic id, category id and
        // recommendation id.
        String moreAction = String.format("vipgift://com.obraren.vipgift/mall_main/categoryRanking/categoryRankingActivity?title=%s排行榜&topicId=%d&showTotal=false&classifyId=%s&recommendId=%s",
                mPageTitle, mTopicId, mClassifyId, recommendId);
        rankingModuleBean.setMoreAction(moreAction);
        rankingModuleBean.setIsMore(1);
        rankingModuleBean.setSourcePath(mSourcePath);
        mListAdapter.setRankingData(rankingModuleBean);
    }

    /**
     * Posted to the UI thread. Empty lists leave the adapter's existing icons or banners in place,
     * and the list is always reset to the top.
     */
    @Override
    public void updateClassifyView(final List<ClassifyBean> classifyBeanList,
                                   final ArrayList<ClassifyBean> iconList,
                                   final ArrayList<HomeItemBean> bannerList) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                mErrorView.hide();
                if (isMultipleLevel) {// 多级分类
                    if (iconList.size() > 0) {
                        mListAdapter.setIconDataList(iconList);
                    }
                } else {
                    // For single-level pages, the first bean whose id equals mClassifyId and that
                    // has leaf categories supplies the icons. The cast requires getLeafCategories
                    // to return an ArrayList.
                    if (classifyBeanList.size() > 0) {
                        // 取第一个与当前分类id相同且有叶子分类的数据
                        for (ClassifyBean classifyBean : classifyBeanList) {
                            if (classifyBean.getId() == mClassifyId
                                    && classifyBean.getLeafCategories() != null && classifyBean.getLeafCategories().size() > 0) {
                                mListAdapter.setIconDataList((ArrayList<ClassifyBean>) classifyBean.getLeafCategories());
                                break;
                            }
                        }
                    }
                }
                if (bannerList.size() > 0) {
                    mListAdapter.setBannerDataList(bannerList);
                }
                mDy = 0;
                mRecyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * 根据选中的tab获取商品数据，重复点击同一tab时切换排序方向
     *
     * @param tabId 选中tab的索引
     */
    public void getInfosDataByTabId(int tabId) {
        // Selecting tab 2 when 3 was current sets isPositive back to true. Selecting tab 2 again
        // then flips it to false. The index must be below the size of mTmpTabLayout's tab list.
        // The request uses that tab bean's id and page 1, and mCurrentTabId is updated only after
        // it is sent.
        if (mCurrentTabId != tabId) {
            isPositive = true;
        } else {
            isPositive = !isPositive;
        }
        showLoading();
        ClassifyTabBean classifyBean = mTmpTabLayout.getTabList().get(tabId);
        mSorted = classifyBean.getId() + ":0";
        mCurrentPage = 1;
        mInfoPresenter.getInfosData(mCurrentPage, classifyBean.getId(), isPositive);
        mCurrentTabId = tabId;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored mDy is sent again on request, so other pages can match the scroll offset.
        if (intent != null && intent.getBooleanExtra("key_post_current_flow_list_scroll_y", false)) {
            // 通知其他页面当前列表的滚动距离
            EventBus.getDefault().post(new ClassifyEvent(10, mDy));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is recorded before the checks below, so ClassifyEvent code 9 acts only on the
        // page that is currently shown.
        mPageIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (mAccountPreference == null) {
                mAccountPreference = PreferenceUtils.getSingleAccountPrivatePreference(getContext());
            }
            boolean isZeroBuyUserStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
            // 零元购新人资格变化时刷新列表
            if (mListAdapter != null && lastStatus != isZeroBuyUserStatus) {
                lastStatus = isZeroBuyUserStatus;
                mListAdapter.notifyDataSetChanged();
            }
            isCanLoadData = true;
        }
        // The first visible moment loads data if the view already exists. Otherwise initData loads
        // later through isCanLoadData.
        if (isVisibleToUser && mResourceIsLoadingCompleted && !mHasLoadData) {
            mHasLoadData = true;
            loadData();
        }

        // Every time the page becomes visible with a known category, a page-view event is sent
        // after 300 ms on a worker thread. It includes the previous page's title and URL from
        // PageTracker.
        if (isVisibleToUser && mClassifyId != -1) {
            ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        //模块跳转来源
                        jsonObject.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
                        jsonObject.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());

                        // tab
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mSourcePageTabId);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mSourcePageTabName);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(ApiRequestHelper.getAccessToken()));
                        jsonObject.put(StatisticsKeys.IS_FISRT_TAB, true);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "类目");
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_ID, mClassifyId);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_NAME, mSourcePageTabName + "+" + mPageTitle);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, jsonObject);
                }
            }, 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassifyTabEvent(ClassifyEvent classifyEvent) {
        // isDestroy is a field from the base class, separate from the isDestroy() method used in
        // the scroll listener.
        if (classifyEvent == null || isDestroy) {
            return;
        }
        switch (classifyEvent.getWhat()) {
            // The data is "tabIndex-key", where the key is mClassifyId directly followed by
            // mSourcePageTabId. For example, "2-123" selects tab index 2 on the page with category
            // 12 and tab 3.
            case 1:// 分类上传tabId
                String dataStr = (String) classifyEvent.getData();
                String[] dataArray = dataStr.split("-");
                if (dataArray[1].equals(mClassifyId + "" + mSourcePageTabId) && mTmpTabLayout != null) {
                    int tabId = Integer.parseInt(dataArray[0]);
                    // 切换标签状态
                    mTmpTabLayout.changeSelectTvColor(tabId);
                    // 重新获取数据
                    getInfosDataByTabId(tabId);
                }
                break;
            // Uses the same "index-key" format as code 1, but the index marks a category icon.
            case 2:// 点击分类某个icon图标上传此时的分类Id
                String idStr = (String) classifyEvent.getData();
                String[] idData = idStr.split("-");// 获取icon点的位置
                if (idData[1].equals(mClassifyId + "" + mSourcePageTabId) && mListAdapter != null) {
                    mListAdapter.setIconListState(Integer.parseInt(idData[0]));
                }
                break;
            // Only the visible page jumps to the top.
            case 9:
                if (mPageIsVisible && mRecyclerView != null) {
                    mDy = 0;
                    mRecyclerView.scrollToPosition(0);
                }
                break;
            default:
        }
        // A second pass handles paging results. They apply only when the payload is a
        // ClassifyEventDataBean whose id and tab id both match this page.
        if (classifyEvent.getData() != null
                && classifyEvent.getData() instanceof ClassifyEventDataBean) {
            ClassifyEventDataBean classifyEventDataBean = (ClassifyEventDataBean) classifyEvent.getData();
            if (classifyEventDataBean == null
                    || classifyEventDataBean.getId() != mClassifyId
                    || classifyEventDataBean.getTabId() != mSourcePageTabId) {
                return;
            }
            switch (classifyEvent.getWhat()) {
                // Appended items continue the numbering. With 20 products loaded, new items become
                // 21, 22 and so on. The page counter advances even when the page is empty, and the
                // load state becomes 0 in that case and 1 otherwise.
                case 5:// 更新数据
                    List<ClassifyInfosBean> infosBeanList = classifyEventDataBean.getInfosBeanList();
                    for (int i = 0; i < infosBeanList.size(); i++) {
                        ClassifyInfosBean infosBean = infosBeanList.get(i);
                        infosBean.setTabId(mClassifyId);
                        infosBean.setCategoryId(-1);// 分类id
                        infosBean.setCategoryLeafId(-1);// 分类叶子节点id
                        infosBean.setPageTitle(mPageTitle);
                        infosBean.setPosition(mListAdapter.getInfoListNum() + i + 1);
                        infosBean.setSourcePath(mSourcePath);
                    }
                    mListAdapter.addData(infosBeanList);
                    if (infosBeanList.size() < 1) {
                        mListAdapter.setLoadState(0);
                    } else {
                        mListAdapter.setLoadState(1);
                    }
                    mCurrentPage++;
                    break;
                // Code 6 marks the list finished, and code 7 returns it to state 1.
                case 6:
                    mListAdapter.setLoadState(3);
                    break;
                case 7:
                    mListAdapter.setLoadState(1);
                    break;
                default:
            }
        }
    }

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
        // Broadcast mode 3 reloads the whole page. Every other mode only swaps the red-packet
        // data.
        if (redEvent.getReceiveBroadcastMode() == 3 && mCanUsedReturnRedLayer != null) {
            onRefresh();
        } else {
            updateCanUsedReturnRedData(rebateRedpacksBeans);
        }
    }

    /**
     * A null list changes nothing. An empty list clears the adapter's red-packet row, sets the row
     * position to 0 and hides the layer.
     */
    private void updateCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBeans) {
        if (rebateRedpacksBeans == null) {
            return;
        }
        if (rebateRedpacksBeans.size() > 0) {
            mCanUsedReturnRedLayerPosition = mListAdapter.setCanUsedReturnRedData(rebateRedpacksBeans);
            mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(rebateRedpacksBeans);
        } else {
            mCanUsedReturnRedLayerPosition = 0;
            mListAdapter.setCanUsedReturnRedData(new ArrayList<RebateRedpacksBean>());
            mCanUsedReturnRedLayer.setRebateRedpacksDataForPlaceholder(rebateRedpacksBeans);
            if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        }
        // Removing and adding the decoration marks item insets dirty and requests a layout.
        // Offsets that depend on getCanUsedReturnRedNum are then measured again.
        mRecyclerView.removeItemDecoration(mItemDecoration);
        mItemDecoration = new ClassifyItemDecoration();
        mRecyclerView.addItemDecoration(mItemDecoration);
    }

    /**
     * Left empty, so calls to it have no effect on this page.
     */
    @Override
    public void loadCommonLayerDialogData() {

    }

    @Override
    public void loadCommonLayerDialog() {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so this page does not consume the back press.
        return false;
    }

    /**
     * Left empty, so calls to it have no effect on this page.
     */
    @Override
    public void showFirstTab() {

    }

    @Override
    public void updateHomeTitleBarImg(String path) {

    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
        // 0xffffff has a zero alpha byte, so the layout background becomes transparent for every
        // later showLoading.
        mLoadingLayout.setBackgroundColor(0xffffff);
    }

    @Override
    public void showErrorView() {
        // Posted to the UI thread. It hides the loading view and shows the error view, whose retry
        // button reloads the page.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                mErrorView.show();
            }
        });
    }

    @Override
    public void updateClassifyTypeLine(int resId) {
        // Runs on the caller's thread and uses mListAdapter directly.
        mListAdapter.updateClassifyTypeLine(resId);
    }

    /**
     * 下拉刷新或父页面刷新时重新加载
     */
    private void onRefresh() {
        // Shared by pull-to-refresh, parent refresh and RedEvent mode 3. With a network connection
        // it requests page 1 with the current sort direction, plus the ranking, and resets paging.
        // The refresh indicators close when updateClassifyInfosView runs. Without a connection
        // they close at once and a toast is shown.
        mDy = 0;
        if (NetworkUtils.isNetworkOK(getContext())) {
            showLoading();
            mInfoPresenter.getInfosData(1, -1, isPositive, false);
            mInfoPresenter.getRankingInfosData();
            mCurrentPage = 1;// 重置当前的分页数
            JSONObject uploadData = new JSONObject();
            try {
                uploadData.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mClassifyId);
                uploadData.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
                uploadData.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mSourcePageTabId);
                uploadData.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mSourcePageTabName);
                uploadData.put(StatisticsKeys.SOURCE_PATH, "T1999");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 上传
            SensorsDataAPI.sharedInstance().track(EventNames.DROP_DOWN_REFRESH, uploadData);
        } else {
            // 无网络时结束刷新并提示
            hindFreshHead();
            ToastUtils2.showSingleToast(getContext(), "网络异常");
        }
    }

    public void hindFreshHead() {
        // Ends this page's refresh header and, if one is registered, the parent's refresh as well.
        mRefreshLayout.finishRefresh();
        if (onChildFinishRefreshListener != null) {
            onChildFinishRefreshListener.finishParentRefresh();
        }
    }

    @Override
    public void onParentRefresh(ClassifyFragment.ParentRefreshCallback callback) {
        // The callback is stored before refreshing, so the following hindFreshHead also finishes
        // the parent.
        this.onChildFinishRefreshListener = callback;
        onRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the red-packet data kept under this tab id and stops EventBus delivery before the
        // presenter is destroyed.
        RedpackManager.getInstance().removeListDataByTabId(mRedpackTabId);
        EventBus.getDefault().unregister(this);
        mErrorView.clean();
        if (mInfoPresenter != null) {
            mInfoPresenter.destroy();
        }
        mInfoPresenter = null;
    }

    /**
     * Spacing applies only to product rows. Those are the positions after offNum, which counts the
     * ranking rows, one more row and the red-packet rows, and before the last row. Because
     * products start at offNum + 1, the parity of offNum decides which side gets padding. With no
     * ranking or red packets, offNum is 1, so position 2 gets padding on the left and half the
     * margin on the right, while position 3 is mirrored. Every product row also gets a bottom
     * margin.
     */
    public class ClassifyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            int offNum = mListAdapter.getRankingModuleNum() + 1 + mListAdapter.getCanUsedReturnRedNum();
            if (position > offNum && position < parent.getAdapter().getItemCount() - 1) {
                int padding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_padding);
                int margin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);
                if (offNum % 2 == 0) {
                    if (position % 2 == 0) { // 偶数
                        outRect.left = margin / 2;
                        outRect.right = padding;
                    } else { // 奇数
                        outRect.left = padding;
                        outRect.right = margin / 2;
                    }
                } else {
                    if (position % 2 == 0) { // 偶数
                        outRect.left = padding;
                        outRect.right = margin / 2;
                    } else { // 奇数
                        outRect.left = margin / 2;
                        outRect.right = padding;
                    }
                }
                outRect.bottom = margin;
            }
        }
    }
}
