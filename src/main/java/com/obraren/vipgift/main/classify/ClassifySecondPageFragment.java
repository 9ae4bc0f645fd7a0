/*
 * Shows one sorted product list for a category leaf in a two-column staggered grid, with
 * pull-to-refresh, paging near the end of the list, and Sensors Data tracking of views, refreshes,
 * load-more and scroll depth. The first page either arrives ready-made in the "infoList" argument
 * or is requested from ClassifyInfoPresenter. List results are applied from ClassifyEvent posts on
 * EventBus, which handleClassifyTabEvent filters by leaf id and sort id; the view interface's list
 * callbacks are empty here. mCurrentPage holds the paging state, and isRefreshData marks a pending
 * pull-to-refresh so the next successful result replaces the list instead of appending to it.
 * onCreate registers with EventBus and onDestroy unregisters.
 */
package com.obraren.vipgift.main.classify;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.network.NetworkUtils;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.fragment.BaseLoadingFragment;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.classify.adapter.ClassifySecondListAdapter;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;
import com.obraren.vipgift.main.classify.bean.ClassifyEventDataBean;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;
import com.obraren.vipgift.main.classify.presenter.ClassifyInfoPresenter;
import com.obraren.vipgift.main.classify.hint.ClassifyInfosView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifySecondPageFragment extends BaseLoadingFragment implements OnRefreshListener, ClassifyInfosView {

    /**
     * Inflated once and kept, so later onCreateView calls return the same view with its list and
     * scroll state.
     */
    private View mRootView;
    private SwipeToLoadLayout mRefreshLayout;
    private RecyclerView mRecycleView;
    private CommonErrorView mErrorView;
    /**
     * Optional first page from the arguments; when present, initData shows it without requesting
     * page 1.
     */
    private ArrayList<ClassifyInfosBean> mInfoList;

    private int mCategoryId;
    private int mCategoryLeaf;
    /**
     * Tab position; position 0 reports exposure in initData, every other position on its first
     * visibility in setUserVisibleHint.
     */
    private int mPosition;

    private int mSortId;
    private String mSortTitle;
    private String mPageTitle;

    private ClassifySecondListAdapter mListAdapter;
    private ClassifyInfoPresenter mInfoPresenter;
    private StaggeredGridLayoutManager mLayoutManager;  //瀑布流格式布局
    /**
     * Next page to request; -1 means the end was reached, which stops loadMore through the
     * mCurrentPage > 0 check.
     */
    private int mCurrentPage = 1;  //当前的页数
    private boolean isRefreshData;
    /**
     * Scroll depth in screen heights, starting at 1.0 for the first screen; reported as the
     * exposure page.
     */
    private float mMaxExposurePage = 1.0f;
    /**
     * Height of the visible list area in pixels, e.g. a screen of 1920 minus an action bar of 144
     * and a status bar of 72 gives 1704.
     */
    private float mPageHeight = 0;
    /**
     * Running sum of vertical scroll deltas; scrolling up lowers it, while mMaxExposurePage keeps
     * the deepest value.
     */
    private int mDy;
    /**
     * Guards the visibility exposure so it is reported once per fragment instance.
     */
    private boolean isShow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_classify_second_page, container, false);
        }
        // A view can have only one parent, so the reused root is detached from its previous
        // container before being returned; adding it again while attached would throw
        // IllegalStateException.
        ViewGroup group = (ViewGroup) mRootView.getParent();
        if (group != null) {
            group.removeView(mRootView);
        }
        tryInit();
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            //分类id
            mCategoryId = bundle.getInt("categoryId");
            //分类叶子节点id
            mCategoryLeaf = bundle.getInt("categoryLeaf");
            mPosition = bundle.getInt("position");
            mSortId = bundle.getInt("sortId");
            mSortTitle = bundle.getString("title");
            mPageTitle = bundle.getString("pageTitle");
            mInfoList = bundle.getParcelableArrayList("infoList");
        }
        // Needs a non-null context, which the fragment has by onCreate.
        mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.supper_action_bar_height) - StatusBarUtils.getStatusBarHeight(getContext());
        // Registered for the whole fragment lifetime, matched by the unregister in onDestroy, so
        // results can arrive while the view is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void firstInit() {
        initView();
        initData();
    }

    private void initView() {
        mRecycleView = (RecyclerView) mRootView.findViewById(R.id.swipe_target);
        mRefreshLayout = (SwipeToLoadLayout) mRootView.findViewById(R.id.shop_swipe_layout);
        mRefreshLayout.setOnRefreshListener(this);

        mErrorView = mRootView.findViewById(R.id.error_view);
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Retry always restarts from page 1; the result comes back as a ClassifyEvent.
                mErrorView.startLoading();
                mInfoPresenter.loadClassifySecondData(1, mCategoryId, mCategoryLeaf, mSortId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initData() {
        mInfoPresenter = new ClassifyInfoPresenter(getContext(), this);

        mListAdapter = new ClassifySecondListAdapter(mCategoryId, mCategoryLeaf);

        // Two columns laid out vertically; ClassifyItemDecoration below spaces them.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setAdapter(mListAdapter);
        mRecycleView.addItemDecoration(new ClassifyItemDecoration());
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (isDestroy()) {
                    return;
                }

                // On each stop, exposure is reported with actCount 1, then the list is checked for
                // prefetching.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    uploadShowStatistics();
                    int itemCount = mLayoutManager.getItemCount();
                    int[] lastVisiblePositions = new int[2];
                    mLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                    // Checks only the first span's last visible item and loads more once it is
                    // within the last five items, e.g. with 20 items the threshold is 14, so
                    // position 15 triggers.
                    if (lastVisiblePositions[0] > itemCount - 6) {
                        // Skips when the adapter is already loading or when mCurrentPage is -1,
                        // which prevents duplicate and past-the-end requests.
                        if (!mListAdapter.isLoading() && mCurrentPage > 0) {
                            loadMore();
                        }
                    }
                }
                //通知当前分类叶子节点发生了滚动
                EventBus.getDefault().post(new CategoryEvent(1, mCategoryLeaf));
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so the sum tracks the current offset from the top.
                mDy += dy;

                // Keeps the deepest point reached. With mDy 2556 and mPageHeight 1704, this gives
                // 2.5.
                mMaxExposurePage = Math.max(mMaxExposurePage, mDy / (mPageHeight * 1.0f) + 1);
            }
        });

        // Ready-made items are stamped with this tab's ids and title and numbered from 1.
        if (mInfoList != null) {
            for (int i = 0; i < mInfoList.size(); i++) {
                ClassifyInfosBean classifyInfosBean = mInfoList.get(i);
                classifyInfosBean.setTabId(mCategoryLeaf);
                classifyInfosBean.setCategoryId(mCategoryId);
                classifyInfosBean.setCategoryLeafId(mCategoryLeaf);
                classifyInfosBean.setPageTitle(mPageTitle);
                classifyInfosBean.setPosition(i + 1);
            }
            mListAdapter.setData(mInfoList);
            // A first page shorter than the presenter's page size means there is nothing more, so
            // paging ends with load state 3; otherwise page 2 is requested next.
            if (mInfoList.size() < ClassifyInfoPresenter.mPageSize) {
                mCurrentPage = -1;
                mListAdapter.setLoadState(3);
            } else {
                mCurrentPage = 2;
            }
        } else {
            // With no ready-made list, the loading dialog stays up until a result event hides it.
            showLoadingDialog();
            mInfoPresenter.loadClassifySecondData(1, mCategoryId, mCategoryLeaf, mSortId);
        }

        // The first tab reports exposure with actCount 0 right away.
        if (mPosition == 0) {
            uploadShowStatistics(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tabs after the first report their exposure once, on first becoming visible.
        if (isVisibleToUser && !isShow && (mPosition != 0)) {
            isShow = true;
            uploadShowStatistics(0);

        }
        if (isVisibleToUser) {
            // Every time the tab becomes visible, a tab-view event is tracked 300 ms later on a
            // worker thread, with the source page from PageTracker and a login flag that is true
            // when the access token is non-empty.
            ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
                        jsonObject.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mCategoryId);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(ApiRequestHelper.getAccessToken()));
                        jsonObject.put(StatisticsKeys.IS_FISRT_TAB, false);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_ID, mSortId);
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "类目");
                        jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_NAME, mPageTitle + "+" + mSortTitle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, jsonObject);
                }
            }, 300L);
        }
    }

    /**
     * Requests the current page number; mCurrentPage advances only when a successful result event
     * arrives, in case 5.
     */
    private void loadMore() {
        mInfoPresenter.loadClassifySecondData(mCurrentPage, mCategoryId, mCategoryLeaf, mSortId);
        // Load state 2 is set while the request is in flight.
        mListAdapter.setLoadState(2);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mSortId);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mSortTitle);
            jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mCategoryLeaf);
            jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
            jsonObject.put(StatisticsKeys.SOURCE_PATH, "C" + mCategoryId);
            jsonObject.put(StatisticsKeys.PAGE_NUMBER, mCurrentPage);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track(EventNames.LOAD_MORE, jsonObject);

    }

    /**
     * 更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassifyTabEvent(ClassifyEvent event) {
        // Results that arrive after the fragment is destroyed are dropped.
        if (event == null || isDestroy) {
            return;
        }

        if (event.getData() != null) {
            ClassifyEventDataBean dataBean = (ClassifyEventDataBean) event.getData();
            // Every registered instance receives every ClassifyEvent, so only results for this
            // leaf and sort apply, e.g. two tabs on the same leaf with sorts 1 and 2 each take
            // only their own.
            if (dataBean == null || dataBean.getId() != mCategoryLeaf || dataBean.getSortedId() != mSortId) {
                return;
            }

            // Case 5 carries a list to show; cases 6 and 7 end loading with state 3, and case 7
            // also shows the error view.
            switch (event.getWhat()) {
                case 5:
                    mErrorView.hide();
                    hideLoadingDialog();
                    List<ClassifyInfosBean> list = dataBean.getInfosBeanList();

                    for (int i = 0; i < list.size(); i++) {
                        ClassifyInfosBean infosBean = list.get(i);
                        infosBean.setTabId(mCategoryLeaf);
                        infosBean.setCategoryId(mCategoryId);
                        infosBean.setCategoryLeafId(mCategoryLeaf);
                        infosBean.setPageTitle(mPageTitle);
                        // Numbering starts from the adapter's current count, e.g. with 20 items
                        // shown the first new item gets position 21.
                        infosBean.setPosition(mListAdapter.getInfoListNum() + i + 1);
                    }

                    // A pending pull-to-refresh replaces the list and closes the header; a
                    // load-more appends.
                    if (isRefreshData) {
                        isRefreshData = false;
                        hindFreshHead();
                        mListAdapter.setData(list);
                    } else {
                        mListAdapter.addData(list);
                    }

                    // Here paging ends only on an empty page; a non-empty page moves mCurrentPage
                    // to the next page.
                    if (list.size() < 1) {
                        mCurrentPage = -1;
                        mListAdapter.setLoadState(3);
                    } else {
                        mCurrentPage++;
                        mListAdapter.setLoadState(1);
                    }
                    break;

                case 6:
                    if (isRefreshData) {
                        isRefreshData = false;
                        hindFreshHead();
                    }
                    hideLoadingDialog();
                    mListAdapter.setLoadState(3);
                    break;

                case 7:
                    if (isRefreshData) {
                        isRefreshData = false;
                        hindFreshHead();
                    }
                    mErrorView.show();
                    hideLoadingDialog();
                    mListAdapter.setLoadState(3);
                    break;
            }

        }
    }

    @Override
    public void onRefresh() {
        // The refresh is sent only when the network is available; mCurrentPage resets to 1 and
        // becomes 2 after a successful result.
        if (NetworkUtils.isNetworkOK(getContext())) {
            isRefreshData = true;
            mCurrentPage = 1;
            mInfoPresenter.loadClassifySecondData(1, mCategoryId, mCategoryLeaf, mSortId);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mSortId);
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mSortTitle);
                jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mCategoryLeaf);
                jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
                jsonObject.put(StatisticsKeys.SOURCE_PATH, "C" + mCategoryId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SensorsDataAPI.sharedInstance().track(EventNames.DROP_DOWN_REFRESH, jsonObject);

        } else {
            // Offline, the pull-down header is closed right away and a toast is shown.
            hindFreshHead();
            ToastUtils2.showSingleToast(getContext(), "网络异常");
        }

    }

    /**
     * Stops the refresh animation only when it is running, so it can be called after any result.
     */
    public void hindFreshHead() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 显示错误界面
     */
    @Override
    public void showErrorView() {
        // Posted to the UI thread because the caller's thread is not known.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                mErrorView.show();
            }
        });
    }

    @Override
    public void updateClassifyInfosView(List<ClassifyTabBean> tabList, List<ClassifyInfosBean> infosBeanList) {

    }

    @Override
    public void updateRankingInfosView(List<ProductInfo> products) {

    }

    /**
     * Scroll-idle exposures use actCount 1; the first-show exposures use 0.
     */
    private void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    /**
     * 上传曝光
     */
    private void uploadShowStatistics(int actCount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mSortId);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mSortTitle);
            jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mCategoryLeaf);
            jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
            jsonObject.put(StatisticsKeys.SOURCE_PATH, "C" + mCategoryId);
            // Depth is formatted to one decimal, e.g. 2.5.
            jsonObject.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
            jsonObject.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
            jsonObject.put(StatisticsKeys.ACT_COUNT, actCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track(EventNames.PAGE_EXPOSURE_FREQUENCY, jsonObject);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The presenter is released and cleared after unregistering, so later events do not reach
        // it through this fragment.
        mInfoPresenter.destroy();
        mInfoPresenter = null;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so the back press is not consumed here.
        return false;
    }

    /**
     * Gives each item a 12 dp top gap and 12 dp on its outer side, 6 dp on its inner side, so two
     * adjacent columns are 12 dp apart.
     */
    public class ClassifyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            int channelPadding = ScreenUtils2.dip2px(12);
            // Even adapter positions get the wide gap on the left, odd ones on the right.
            if (position % 2 == 0) {
                outRect.left = channelPadding;
                outRect.right = channelPadding / 2;
            } else {
                outRect.left = channelPadding / 2;
                outRect.right = channelPadding;
            }
            outRect.top = channelPadding;
        }
    }
}
