/*
 * Shows a paged, ranked product list for one topic tab, fetching 30 items per page from one of two
 * network models depending on whether a recommend id was passed in the arguments. onCreate reads
 * the arguments and registers for EventBus events. onCreateView binds the cached root view and
 * calls tryInit, and firstInit wires the views and starts the first load. Each response is parsed
 * on the callback thread and handed to updateClassifyInfosView on the UI thread, which replaces or
 * appends the list and advances mCurrentPage, or sets it to -1 on an empty page so scroll-driven
 * loadMore stops. Scroll state also drives the floating item counter and the exposure statistics
 * sent to Sensors.
 */
package com.obraren.vipgift.main.categoryRanking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.network.NetworkUtils;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.orderjson.JsonResponse;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.categoryRanking.adapter.CategoryRankingListAdapter;
import com.obraren.vipgift.main.categoryRanking.event.CategoryRankingEvent;
import com.obraren.vipgift.main.classify.ClassifyBaseFragment;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.net.SecondClassifyNetModel;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryRankingPageFragment extends ClassifyBaseFragment implements OnRefreshListener {

	/**
	 * Topic id from the arguments, used as the request topic, the adapter page id, the "TP" source
	 * path and the tab id in every statistics event.
	 */
	private int mTopicId;
	private int mPageSize = 30;
	/**
	 * Next page to request. A value of 1 makes the next response replace the list, and -1 marks
	 * the end of the data.
	 */
	private int mCurrentPage = 1;
	/**
	 * Vertical scroll offset in pixels accumulated from onScrolled, reset to 0 whenever the list
	 * jumps to the top.
	 */
	private int mDy = 0;
	private float mMaxExposurePage = 1;
	/**
	 * Visible list height used as one exposure page, set in onCreateView.
	 */
	private float mPageHeight = 0;
	private LinearLayoutManager mLayoutManager;
	/**
	 * Tab index of this page. Tab 0 reports its first exposure from initData, and other tabs
	 * report it when they first become visible.
	 */
	private int mCurrentPosition;
	private int mNextCategoryIndex;
	private String mNextCategoryName;

	private View mRootView;
	/**
	 * Keeps the visibility-triggered exposure report to a single send for non-zero tabs.
	 */
	private boolean isShow;

	@BindView(R.id.layout_flow_num)
	CommonFlowNumView mFlowNumView;
	@BindView(R.id.swipe_target)
	RecyclerView mRecycleView;
	@BindView(R.id.shop_swipe_layout)
	SwipeToLoadLayout mRefreshLayout;
	@BindView(R.id.error_view)
	CommonErrorView mErrorView;
	@BindView(R.id.loading_layout)
	View mLoadingLayout;
	@BindView(R.id.animationView)
	View mProgressView;

	private CategoryRankingListAdapter mListAdapter;
	private String mCategoryName;
	private String mPageTitle;
	private String mPathId;

	private MallNetApi mMallNetModel;
	private SecondClassifyNetModel secondClassifyNetModel;
	private String recommendId;
	private int classifyId;
	public static final String RECOMMEND_ID = "recommendId";
	public static final String CLASSIFY_ID = "classifyId";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The root view is inflated once and reused, so a recreated view keeps its list.
		if (mRootView == null) {
			mRootView = inflater.inflate(R.layout.fragment_leaderboard_page, container, false);
		}
		// A reused root may still be attached to an old container, and returning a view that
		// already has a parent would make the new container throw when adding it.
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		if (parent != null) {
			parent.removeView(mRootView);

		}
		ButterKnife.bind(this, mRootView);
		// Screen height minus the action bar, 40dp and the status bar, i.e. the list area that
		// counts as one page of exposure.
		mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.supper_action_bar_height)
				- ScreenUtils2.dip2px(40.0F) - StatusBarUtils.getStatusBarHeight(getContext());
		tryInit();
		return mRootView;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mTopicId = bundle.getInt("topicId");
			mCurrentPosition = bundle.getInt("currentPosition");
			mNextCategoryIndex = bundle.getInt("nextCategoryIndex");
			mNextCategoryName = bundle.getString("nextCategoryName");
			mCategoryName = bundle.getString("categoryName");
			mPageTitle = bundle.getString("pageTitle");
			mPathId = bundle.getString("pathId");
			// A null or empty recommendId sends loadData to MallNetApi, and otherwise to
			// SecondClassifyNetModel.
			recommendId = bundle.getString(RECOMMEND_ID, null);
			classifyId = bundle.getInt(CLASSIFY_ID);
		}
		// Paired with the unregister in onDestroy; events arrive in handleCategoryRankingEvent.
		EventBus.getDefault().register(this);
	}

	@Override
	public void firstInit() {
		initView();
		initData();
	}


	private void initView() {
		mRefreshLayout.setOnRefreshListener(this);
		mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				mErrorView.startLoading();
				// Retry always asks for page 1.
				loadData(1);
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});
		mFlowNumView.setFlowNumListener(new CommonFlowNumView.ReturnToTopListener() {

			@Override
			public void returnToTop() {
				// Offset is zeroed with the jump so exposure and counter math restart from the
				// top.
				mDy = 0;
				mRecycleView.scrollToPosition(0);
			}
		});
		mProgressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
		mProgressView.getAnimation().start();
	}

	private void initData() {
		mMallNetModel = new MallNetApi(getContext());
		secondClassifyNetModel = new SecondClassifyNetModel(getContext());
		mListAdapter = new CategoryRankingListAdapter();
		mListAdapter.setPathId(mPathId);
		mListAdapter.setPageId(mTopicId);
		mListAdapter.setCategoryInfo(mNextCategoryName, mNextCategoryIndex);
		mLayoutManager = new LinearLayoutManager(getContext());
		mRecycleView.setLayoutManager(mLayoutManager);
		mRecycleView.setAdapter(mListAdapter);

		mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (isDestroy()) {
					return;
				}
				// On each scroll stop, one exposure event with act count 1 is sent, then the
				// load-more check runs.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					uploadShowStatistics();
					int totalItemCount = mLayoutManager.getItemCount();
					int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
					// 当不滚动时
					//接近最后一项时加载更多
					if (lastVisibleItem >= totalItemCount - 6) {
						if (!mListAdapter.isLoading() && mCurrentPage > 0) {
							loadMore();
						}
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				mDy += dy;
				// Exposure is the deepest scrolled offset in pages, plus one, and never below 1. For
				// example, mDy 2376 with a page height of 1584 gives 2.5.
				mMaxExposurePage = Math.max(mMaxExposurePage, (mDy / (mPageHeight * 1.f) + 1));
				// While the first item is on screen and scrolled less than a third of the screen
				// height, the counter is hidden; deeper than that it updates normally.
				if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
					View firstVisibleView = mLayoutManager.findViewByPosition(0);
					if (firstVisibleView != null) {
						int top = Math.abs(firstVisibleView.getTop());
						if (top < ScreenUtils2.getScreenHeight() / 3) {
							mFlowNumView.hide();
						} else {
							updateFlowNum(dy);
						}
						return;
					}
				}
				updateFlowNum(dy);
			}
		});
		showLoading();
		loadData(1);
		if (mCurrentPosition == 0) {
			uploadShowStatistics(0);
		}
	}


	private void updateFlowNum(int dy) {
		// Scrolling up shows the pull state; scrolling down shows an estimated count.
		if (dy < 0) {
			mFlowNumView.showPull();
		} else {
			int size = mListAdapter.getInfoListCount();
			int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
			// The count is the last visible position plus 3, capped at the list size. With 30
			// items and last visible 10 it shows 13/30, and at 28 it shows 30/30.
			if (size > 3) {
				lastVisibleItem += 3;
			}
			final int count = Math.min(lastVisibleItem, size);
			mFlowNumView.showNum(count, size);
		}

	}

	@Override
	public void setUserVisibleHint(boolean isFragmentVisible) {
		super.setUserVisibleHint(isFragmentVisible);
		// Non-zero tabs send their initial exposure (act count 0) only on the first visible call.
		if (isFragmentVisible && !isShow && mCurrentPosition != 0) {
			isShow = true;
			uploadShowStatistics(0);
		}
		if (isFragmentVisible) {
			// Every time the tab becomes visible, a tab-view event is tracked on a worker thread
			// after 300 ms. The login flag is true when an access token is present.
			ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
				@Override
				public void run() {
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
						jsonObject.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());
						jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTopicId);
						jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mCategoryName);
						jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
						jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "专题");
						jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(ApiRequestHelper.getAccessToken()));
						jsonObject.put(StatisticsKeys.IS_FISRT_TAB, false);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, jsonObject);
				}
			}, 300);
		}
	}

	private void loadMore() {
		// Load state 2 is set before the request. loadData then asks for mCurrentPage, which
		// already points to the next unloaded page.
		mListAdapter.setLoadState(2);
		loadData(mCurrentPage);
	}

	private void loadData(final int page) {
		try {
			if (TextUtils.isEmpty(recommendId)) {
				mMallNetModel.getDataListFromNet(page, mPageSize, mTopicId, new Response.Listener<JsonResponse>() {
					@Override
					public void onResponse(final JsonResponse object) {
						// A late callback after destroy is dropped. productList is parsed here,
						// and the views are touched only on the UI thread.
						if (isDestroy()) {
							return;
						}
						final List<ClassifyInfosBean> classifyInfos = JSON.parseArray(object.optString("productList"), ClassifyInfosBean.class);
						ThreadUtils.runInUIThread(new Runnable() {
							@Override
							public void run() {
								updateClassifyInfosView(classifyInfos);
							}
						});
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						volleyError.printStackTrace();
						ThreadUtils.runInUIThread(new Runnable() {
							@Override
							public void run() {
								// On failure the load state returns to 1 and mCurrentPage is
								// unchanged, so the next idle scroll can retry the same page.
								mListAdapter.setLoadState(1);
								showErrorView();
							}
						});
					}
				});
			} else {
				secondClassifyNetModel.getSecondClassifyRecommendId(page, mPageSize, classifyId, recommendId, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject object) {
						if (isDestroy()) {
							return;
						}
						final List<ClassifyInfosBean> classifyInfos = JSON.parseArray(object.optString("productList"), ClassifyInfosBean.class);
						ThreadUtils.runInUIThread(new Runnable() {
							@Override
							public void run() {
								updateClassifyInfosView(classifyInfos);
							}
						});
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						ThreadUtils.runInUIThread(new Runnable() {
							@Override
							public void run() {
								mListAdapter.setLoadState(1);
								showErrorView();
							}
						});
					}
				});
			}
		} catch (Exception e) {
			// Exceptions thrown while building the request get the same error handling as network
			// failures.
			e.printStackTrace();
			ThreadUtils.runInUIThread(new Runnable() {
				@Override
				public void run() {
					mListAdapter.setLoadState(1);
					showErrorView();
				}
			});
		}
	}

	/**
	 * 下拉刷新监听方法
	 */
	@Override
	public void onRefresh() {
		if (NetworkUtils.isNetworkOK(getContext())) {
			// Resetting to 1 makes the response replace the list rather than append to it.
			mCurrentPage = 1;
			loadData(1);
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTopicId);
				jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mCategoryName);
				jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
				jsonObject.put(StatisticsKeys.SOURCE_PATH, mPathId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			SensorsDataAPI.sharedInstance().track(EventNames.DROP_DOWN_REFRESH, jsonObject);

		} else {
			// Offline: the refresh header is closed, nothing is requested and no refresh event is
			// tracked.
			hindFreshHead();
			ToastUtils2.showSingleToast(getContext(), "网络异常");
		}
	}

	/**
	 * 隐藏下拉刷新头
	 */
	public void hindFreshHead() {
		if (mRefreshLayout.isRefreshing()) {
			mRefreshLayout.setRefreshing(false);
		}
	}

	public void updateClassifyInfosView(List<ClassifyInfosBean> classifyInfos) {
		hindFreshHead();
		hideLoading();
		if (classifyInfos != null) {
			mErrorView.hide();
			if (classifyInfos.size() > 0) {
				for (int i = 0; i < classifyInfos.size(); i++) {
					ClassifyInfosBean bean = classifyInfos.get(i);
					bean.setPageTitle(mPageTitle);
					bean.setSourcePath("TP" + mTopicId);
					// Positions are numbered from 1 within each response, so they restart on every
					// page.
					bean.setPosition(i + 1);
				}
				if (mCurrentPage == 1) {
					mListAdapter.setData(classifyInfos);
				} else {
					mListAdapter.addData(classifyInfos);
				}
				// A positive dy keeps the counter in count mode while it recalculates with the new
				// size.
				if (mFlowNumView.getVisibility() == View.VISIBLE) {
					updateFlowNum(1);
				}
				if (classifyInfos.size() <= 0) {
					mListAdapter.setLoadState(3);
					mCurrentPage = -1;
				} else {
					mListAdapter.setLoadState(1);
					mCurrentPage++;
				}
			} else {
				// An empty page sets the end state 3 and mCurrentPage -1, which stops loadMore
				// until a refresh resets the page.
				mListAdapter.setLoadState(3);
				mCurrentPage = -1;
			}
		} else {
			// A list that fails to parse to null keeps the page number and restores load state 1.
			mListAdapter.setLoadState(1);
		}
	}

	public void showErrorView() {
		hindFreshHead();
		if (mLoadingLayout != null) {
			if (mLoadingLayout.getVisibility() == View.VISIBLE) {
				hideLoading();
			}
		}
		if (mErrorView != null) {
			// The error view appears only when nothing is loaded, so a failed load-more leaves
			// existing items on screen.
			if (mListAdapter.getInfoListCount() == 0) {
				mErrorView.show();
			}
		}
	}

	private void showLoading() {
		mLoadingLayout.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		mLoadingLayout.setVisibility(View.GONE);
		// The colour has a zero alpha byte, so the background becomes fully transparent.
		mLoadingLayout.setBackgroundColor(0xffffff);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleCategoryRankingEvent(CategoryRankingEvent event) {
		if (event == null || isDestroy()) {
			return;
		}
		switch (event.getWhat()) {
			case 1:
				// Event 1 carries a tab position, and only the matching page scrolls to the top.
				if (mCurrentPosition == (Integer) event.getData()) {
					mDy = 0;
					mRecycleView.scrollToPosition(0);
				}
				break;
		}
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	private void uploadShowStatistics() {
		uploadShowStatistics(1);
	}

	/**
	 * Exposure depth is sent with one decimal (e.g. 2.5 as "2.5"). actCount is 0 for the initial
	 * display and 1 for each scroll stop, and the product count is sent as an empty string.
	 */
	private void uploadShowStatistics(int actCount) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTopicId);
			jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mCategoryName);
			jsonObject.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
			jsonObject.put(StatisticsKeys.SOURCE_PATH, mPathId);
			jsonObject.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
			jsonObject.put(StatisticsKeys.ACT_COUNT, actCount);
			jsonObject.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SensorsDataAPI.sharedInstance().track(EventNames.PAGE_EXPOSURE_FREQUENCY, jsonObject);
	}

	@Override
	public void onDestroy() {
		// Unregisters first so no event reaches a destroyed fragment. Nulling the network model
		// ends its use here.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		mMallNetModel.destroy();
		mMallNetModel = null;
	}
}
