/*
 * Shows a tab page whose list is filled in two stages through a presenter. loadData fetches the
 * page data, and updateView takes its topic module. When that module is present, updateView resets
 * paging and asks for page 1 of the classify feed, and updateFlowDataView then fills or extends
 * the list as the scroll listener nears the end. Scroll position also drives the pull-to-refresh
 * switch, the floating count and back-to-top widget, and exposure events sent to Sensors
 * Analytics. A per-account preference flag is re-read on resume and when the tab becomes visible,
 * and the adapter is redrawn only if the flag changed.
 */
package com.obraren.vipgift.main.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.layer.CommonCoverLayerDialog;
import com.obraren.vipgift.business.layer.CommonLayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.layer.bean.LayerModuleBean;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonIconView;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;
import com.obraren.vipgift.main.search.adapter.SearchAdapter;
import com.obraren.vipgift.main.search.presenter.SearchPresenter;
import com.obraren.vipgift.main.search.view.SearchDataView;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends BaseFragment implements OnRefreshListener, SearchDataView {
    @BindView(R2.id.layout_flow_num)
    CommonFlowNumView mFlowNumView;
    @BindView(R2.id.commonIconViewStub)
    ViewStub mCommonIconViewStub;
    @BindView(R2.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R2.id.title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R2.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R2.id.loading_layout)
    View mLoadingLayout;
    @BindView(R2.id.animationView)
    View mProgressView;
    @BindView(R2.id.swipe_layout)
    SwipeToLoadLayout mRefreshLayout;
    public HomeDataBean mHomeDataBean;
    private SearchPresenter mPresenter;
    private SearchAdapter mAdapter;
    /**
     * Topic page id from the latest page data, passed to the presenter before feed pages are
     * requested.
     */
    private int mTopicPageId;
    private PreferenceUtils mAccountPreference;
    /**
     * Running vertical scroll offset in px, summed from onScrolled deltas and zeroed only by the
     * return-to-top action.
     */
    private int mDy;
    /**
     * Last seen value of the preference flag, compared on resume and on becoming visible so the
     * list is redrawn only on a change.
     */
    private boolean lastStatus;
    private CommonIconView mCommonIconView;
    /**
     * Replaced in onCreateView by the argument value; an absent key reads as 0 from a Bundle.
     */
    private int mTabId = 1007;
    private String mTabName;
    private boolean mIsTabNet;

    /**
     * Next feed page to request: 1 means the list will be replaced, higher values append, and -1
     * means the last page came back empty, which stops load-more.
     */
    public int mNextPage = 1;
    /**
     * Deepest scroll depth in screens reached so far, starting at 1 for the first screen; reported
     * with each exposure event.
     */
    private float mMaxExposurePage = 1;
    private float mPageHeight = 0;
    /**
     * Topic module of the latest page data; while it is null the scroll listener requests no
     * further pages.
     */
    private AdvertisingModuleBean mAdModuleDto;
    private CommonCoverLayerDialog mCoverLayerDialog;
    public QuanLinearLayoutManager mLayoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_search, container, false);
        mIsTabNet = getArguments().getBoolean("key_tab_net");
        mTabId = getArguments().getInt("key_tab_value");
        mTabName = getArguments().getString("title");
        ButterKnife.bind(this, view);
        // Height of one screenful of list, used as the divisor for exposure depth; e.g. a 1920 px
        // screen minus bars of 144, 150 and 72 px gives 1554.
        mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.supper_action_bar_height) - getContext().getResources().getDimension(R.dimen.main_tab_height) - StatusBarUtils.getStatusBarHeight(getContext());
        mAccountPreference = PreferenceUtils.getSingleAccountPrivatePreference(getContext());
        // Cached here so the later checks can detect a change rather than redraw every time.
        lastStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
        tryInit();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean b = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
        if (lastStatus != b) {
            lastStatus = b;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //刚进入该页面时页面未初始化，先缓存
        //刚切换到该页面时页面已经初始化，需要判断状态有没有变化
        if (isVisibleToUser) {
            // This hint can arrive before onCreateView, so the preference is fetched lazily; while
            // the adapter does not exist yet, lastStatus is left as is and nothing redraws.
            if (mAccountPreference == null) {
                mAccountPreference = PreferenceUtils.getSingleAccountPrivatePreference(getContext());
            }
            boolean b = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
            if (mAdapter != null && lastStatus != b) {
                lastStatus = b;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void firstInit() {
        if (TextUtils.isEmpty(mTabName)) {
            mTabName = "搜索省钱";
        }
        // initView must come first, since it installs the layout manager that the adapter set in
        // initData is attached to.
        initView();
        initData();

    }

    private void initView() {
        mProgressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();
        mRefreshLayout.setOnRefreshListener(this);

        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Retry restarts the whole chain from loadData, so a successful response flows
                // back through updateView and reloads page 1.
                mErrorView.startLoading();
                //刷新数据
                mPresenter.loadData(mTabId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);


            }
        });

        mFlowNumView.setFlowNumListener(new CommonFlowNumView.ReturnToTopListener() {
            @Override
            public void returnToTop() {
                // The offset is zeroed to match position 0, otherwise refresh would stay disabled
                // and the counter logic would keep the old offset.
                mDy = 0;
                mRecyclerView.scrollToPosition(0);
            }
        });

        mTitleBar.getTitleTextView().setText(mTabName);
        mTitleBar.getBackImage().setVisibility(View.GONE);

        mLayoutManager = new QuanLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDy += dy;
                // For example, mDy 3108 over 1554 px gives 3.0. The deepest value reached is kept.
                mMaxExposurePage = Math.max(mMaxExposurePage, mDy / (mPageHeight * 1.0f) + 1);
                // Pull-to-refresh is allowed only within 5 px of the top, so the swipe gesture
                // does not compete with list scrolling.
                if (mDy>5){
                    mRefreshLayout.setRefreshEnabled(false);
                }else {
                    mRefreshLayout.setRefreshEnabled(true);
                }
                if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    View diyRecommendView = mLayoutManager.findViewByPosition(0);
                    // While the first item's top is less than a third of the screen above the top
                    // edge the counter is hidden; e.g. on a 1920 px screen a top of -500 hides it
                    // and -700 updates it.
                    if (diyRecommendView != null && Math.abs(diyRecommendView.getTop()) < ScreenUtils2.getScreenHeight() / 3) {
                        mFlowNumView.hide();
                    } else {
                        updateFlowNum(dy);
                    }
                } else {
                    updateFlowNum(dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isDestroy) {
                    return;
                }
                // Posted on every scroll state change, before the idle check.
                org.greenrobot.eventbus.EventBus.getDefault().post(new CategoryEvent(1, mTabId));
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // Each idle moment sends an exposure event with act count 1, before the
                    // load-more check.
                    uploadShowStatistics();

                    int pageNum = mLayoutManager.getItemCount();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    // Loads more when the last visible index is within the last 4 items, no load
                    // is running and paging has not ended; e.g. with 20 items, index 16 or later
                    // triggers it.
                    if (lastVisibleItemPosition >= (pageNum - 4) && !mAdapter.isLoading() && mNextPage > 0) {
                        if (null == mAdModuleDto) {
                            return;
                        }
                        mPresenter.loadClassifyData(mNextPage);
                        // The adapter gets state 2 right after the request is issued;
                        // updateFlowDataView later sets 1, 0 or 3.
                        mAdapter.setLoadState(2);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            //页面tabid及标题
                            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTabName);
                            //要加载的页码
                            jsonObject.put(StatisticsKeys.PAGE_NUMBER, mNextPage);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SensorsDataAPI.sharedInstance().track(EventNames.LOAD_MORE, jsonObject);
                    }
                }
            }
        });
    }

    private void initData() {
        handleLayer();
        // The presenter reports back through updateView, updateFlowDataView, updateHintTextView
        // and showErrorView on this fragment.
        mPresenter = new SearchPresenter(getContext(), this, mTabId);
        mAdapter = new SearchAdapter();
        mAdapter.setTabId(mTabId, mTabName);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.loadData(mTabId);
        // Initial exposure event with act count 0, sent before any scrolling.
        uploadShowStatistics(0);
    }

    @Override
    public void updateView(HomeDataBean homeDataBean) {
        // A null result leaves the error view and refresh header as they are.
        if (homeDataBean != null) {
            hideErrorView();
            hindFreshHead();
            mHomeDataBean = homeDataBean;
            mAdModuleDto = homeDataBean.getTopicModuleDto();
            if (null != mAdModuleDto) {
                mTopicPageId = homeDataBean.getTopicModuleDto().getTopicPageId();
                mPresenter.setTopicId(mTopicPageId);
                // The loading layout stays visible until updateFlowDataView receives page 1.
                mAdapter.setLoadState(3);
                showLoading();
                //重置下一页的页数
                mNextPage = 1;
                mAdapter.setTitleImg(mAdModuleDto.getTitleImg());
                // Requested with mNextPage at 1, so the answer replaces the list instead of
                // appending to it.
                mPresenter.loadClassifyData(mNextPage);
            }
        }
    }


    @Override
    public void updateFlowDataView(List<ClassifyInfosBean> classifyInfos) {
        // Trace: pages 1 and 2 each return 10 items and page 3 returns none, so mNextPage goes 1,
        // 2, 3 and then -1; an empty page 1 sets state 0, a later empty page sets state 3.
        if (null != classifyInfos && classifyInfos.size() > 0) {
            mAdapter.setLoadState(1);
            if (mNextPage == 1) {
                hideLoading();
                mAdapter.setFlowDataBean(classifyInfos);
            } else {
                mAdapter.addFlowDataBean(classifyInfos);
            }
            ++mNextPage;
        } else {
            if (mNextPage == 1) {
                hideLoading();
                mAdapter.setLoadState(0);
            } else {
                mAdapter.setLoadState(3);
            }
            mNextPage = -1;
        }
    }

    @Override
    public void updateHintTextView(String searchTxt) {
        mAdapter.setHintText(searchTxt);
    }


    public void updateFlowNum(int dy) {
        // Scrolling up switches the widget to its pull form; scrolling down shows a
        // viewed-of-total count.
        if (dy < 0) {
            mFlowNumView.showPull();
            return;
        }
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        int infoListNum = mAdapter.getInfoListNum();
        if (infoListNum > 0) {
            lastVisibleItemPosition = lastVisibleItemPosition - 2;
            // E.g. last visible index 12 with 50 items gives (12-2)*2 = 20 of 50; index 40 gives
            // 76, capped at 50; a result of 0 or less leaves the widget unchanged.
            int viewingNumber = Math.min(lastVisibleItemPosition * 2, infoListNum);
            if (viewingNumber > 0) {
                mFlowNumView.showNum(viewingNumber, infoListNum);
            }
        } else {
            mFlowNumView.hide();
        }
    }

    private void handleLayer() {
        // Layer data is fetched only when the tab arguments asked for it.
        if (mIsTabNet) {
            CommonLayerManager.getInstance(getContext()).loadTabDataForNet(mTabId, new CommonLayerManager.LayerDataCallback() {
                @Override
                public void onResponse(List<LayerModuleBean> layerModules) {
                    // The module list is handled on the UI thread because initIconView inflates
                    // and updates views.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            for (LayerModuleBean bean : layerModules) {
                                // Type 16 is stored as the tab's dialog layer; type 17 is stored
                                // as a JSON icon list and shown at once; other types are ignored.
                                if (bean.getType() == 16) {
                                    CommonLayerManager.getInstance(getContext()).saveLayerDataDialog(mTabId, bean);
                                } else if (bean.getType() == 17) {
                                    List<LayerItemBean> items = bean.getItems();
                                    CommonLayerManager.getInstance(getContext()).saveIconLayerList(mTabId, JSON.toJSONString(items));
                                    initIconView(items);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onTimeNotArrived() {
                    // Falls back to the icon list stored earlier for this tab.
                    List<LayerItemBean> layerList = CommonLayerManager.getInstance(getContext()).getIconLayerList(mTabId);
                    initIconView(layerList);

                }
            });
        }
    }

    private void initIconView(List<LayerItemBean> layerList) {
        // The ViewStub can be inflated only once, so later calls reuse the inflated view and only
        // reset its icons.
        if (mCommonIconView == null) {
            mCommonIconView = (CommonIconView) mCommonIconViewStub.inflate();
            mCommonIconView.setPageId(mTabId);
        }
        for (LayerItemBean bean : layerList) {
            // Icon type 0 goes to the left slot and 1 to the right; other types are skipped.
            if (bean.getIconType() == 0) {
                mCommonIconView.setLeftIconAndClick(bean);
            } else if (bean.getIconType() == 1) {
                mCommonIconView.setRightIconAndClick(bean);
            }
        }
    }

    @Override
    public void onSelected() {
        StatusBarUtils2.setTranslate(getActivity(), false);
        if (mCoverLayerDialog != null) {
            mCoverLayerDialog.start(false);
        }

    }


    @Override
    public boolean onBackPressed() {
        // Returns false, so the back press is not consumed here.
        return false;
    }

    public void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // A refresh before firstInit has created the presenter just closes the header; otherwise
        // it reruns the full load, which resets paging through updateView.
        if (null != mPresenter) {
            mPresenter.loadData(mTabId);
            JSONObject jsonObject = new JSONObject();
            try {
                //页面tabid及标题
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTabName);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(EventNames.DROP_DOWN_REFRESH, jsonObject);
        } else {
            hindFreshHead();
        }
    }

    private void hideErrorView() {
        if (null != mErrorView) {
            mErrorView.hide();
        }
    }

    private void hindFreshHead() {
        // The header is stopped only when it is actually refreshing.
        if (null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showErrorView() {
        if (null != mErrorView) {
            mErrorView.show();
        }
    }

    private void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int actCount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTabName);
            // Depth is sent with one decimal, e.g. 3.0 becomes "3.0"; the product count is sent as
            // an empty string.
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
    }


}
