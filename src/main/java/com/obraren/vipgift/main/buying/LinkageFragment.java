/*
 * Shows one tab of a PanicBuying topic page as a RecyclerView list and keeps it in step with a
 * shared header, a countdown and analytics. The items come from the fragment arguments, from the
 * presenter's product pages or from the presenter's page data for the module. Presenter results
 * arrive through the PanicBuyingView callbacks and through PanicBuyingEvent messages on EventBus,
 * and both feed LinkageListAdapter. A Handler ticks once per second and posts the remaining time
 * as a PanicBuyingEvent with code 1. Scrolling drives header linkage, exposure-depth tracking and
 * loading of the next page.
 */
package com.obraren.vipgift.main.buying;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.buying.view.PanicBuyingView;
import com.obraren.vipgift.main.buying.bean.BuyingEventDataBean;
import com.obraren.vipgift.main.buying.presenter.PanicBuyingPresenter;
import com.obraren.vipgift.main.buying.event.PanicBuyingEvent;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.linkage.LinkageLayout;
import com.obraren.vipgift.main.linkage.ScrollTabHolderFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkageFragment extends ScrollTabHolderFragment implements PanicBuyingView {

    private PanicBuyingPresenter mPresenter;
    private LinkageListAdapter mListAdapter;
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private int mModuleId;
    private int mTopicPageId;
    private boolean isShow;
    /**
     * Running sum of vertical scroll deltas; adjustScroll reads it and sets it to align this list
     * with the shared header.
     */
    private int currentScrollValue = 0;
    /**
     * Next page to request. It starts at 1 and rises after each page that arrives; -1 means
     * product pages ran out, and the scroll listener's mCurrentPage > 0 check then stops further
     * loads.
     */
    private int mCurrentPage = 1;
    private ArrayList<HomeItemBean> mBusinessesList;
    private String mStartTime;
    private String mEndTime;
    private int mHour;
    private int mMinute;
    private int mSecond;
    private long mCountDownMs;
    private View mRootView;
    private boolean mIsProductList;
    private boolean mPageIsBuying;
    private String mPageTitle;
    private String pathId;

    /**
     * Last countdown text sent out, "HH:MM:SS", or empty once the countdown has reached zero.
     */
    String time = "";
    private final int HANDLER_COUNT_DOWN = 1;
    /**
     * Built without a Looper argument, so it runs on the Looper of the thread that creates the
     * fragment; each HANDLER_COUNT_DOWN message is one tick, and computeTime posts the next.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == HANDLER_COUNT_DOWN) {
                computeTime();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * 标题对应Id
     */
    private int mTabId;
    /**
     * Total vertical scroll since the scroll listener was added, used for exposure depth.
     */
    private int mDy = 0;
    /**
     * Deepest screen count reached; 1.0 means only the first screen has been seen.
     */
    private float mMaxExposurePage = 1.0F;
    /**
     * Height of one "screen" of list content, computed in onCreate.
     */
    private float mPageHeight = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDetach; the @Subscribe handler below receives nothing until
        // this runs.
        EventBus.getDefault().register(this);
        // Screen height minus the action bar, the status bar and the tab and countdown strip, e.g.
        // 2000 - 150 - 80 - 270 = 1500 pixels per page.
        mPageHeight = ScreenUtils2.getScreenHeight() - getContext().getResources().getDimension(R.dimen.supper_action_bar_height) - StatusBarUtils.getStatusBarHeight(getContext()) - LinkageLayout.tabLayoutAndCountDownLayout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cached, so a recreated view reuses the same RecyclerView.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_linkage, container, false);
        }
        // A cached root can still be attached to its old container, and returning it without
        // detaching would make the new container throw because the view already has a parent.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mBusinessesList = arguments.getParcelableArrayList("businessesList");
            mModuleId = arguments.getInt("moduleId");
            mTopicPageId = arguments.getInt("topicPageId");
            mPageIsBuying = arguments.getBoolean("isBuying");
            mIsProductList = arguments.getBoolean("isProductList");
            mCountDownMs = arguments.getLong("countDownMs");
            mStartTime = arguments.getString("startTime");
            mEndTime = arguments.getString("endTime");
            pathId = arguments.getString("pathId");
            mPageTitle = arguments.getString("title");
            mTabId = arguments.getInt("tabId");
        }
        // Starts ticking only when no tick is pending, so recreating the view does not start a
        // second chain that would count down twice per second.
        if (!myHandler.hasMessages(HANDLER_COUNT_DOWN)) {
            startCountDown();
        }
        initData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first-visibility exposure is sent once, and only for a nonzero tab id; tab 0 sends
        // it from initData instead.
        if (isVisibleToUser && !isShow && mTabId != 0) {
            isShow = true;
            uploadShowStatistics(0);
        }
        if (isVisibleToUser) {
            // Reports the tab view 300 ms later on a worker thread; the fields are read when the
            // task runs, not when it is scheduled.
            ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
                @Override
                public void run() {

                    JSONObject properties = new JSONObject();
                    try {
                        properties.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
                        properties.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());
                        properties.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                        properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle);
                        properties.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(ApiRequestHelper.getAccessToken()));
                        properties.put(StatisticsKeys.IS_FISRT_TAB, false);
                        properties.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_ID, mModuleId);
                        properties.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "专题");
                        properties.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_NAME, mPageTitle + mModuleId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, properties);
                }
            }, 300);
        }
    }

    /**
     * Builds the presenter and adapter on every view creation, but adds the divider and scroll
     * listener only on the first, so they are not stacked on the cached RecyclerView.
     */
    private void initData() {

        mPresenter = new PanicBuyingPresenter(getContext(), this);
        // Start and end strings are converted by DateUtils.strToTime before they reach the
        // presenter.
        mPresenter.setInfo(mTopicPageId, DateUtils.strToTime(mStartTime), DateUtils.strToTime(mEndTime));

        // mRecyclerView is null only before the first setup, because the cached root keeps
        // returning the same RecyclerView.
        boolean isFirstSetup = mRecyclerView == null;
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        if (isFirstSetup) {
            mRecyclerView.addItemDecoration(new RecycleViewDivider());
        }
        mListAdapter = new LinkageListAdapter(mPageIsBuying, getFragmentId(), mStartTime, mModuleId, mIsProductList, pathId);
        mListAdapter.setPageTitle(mPageTitle);
        mListAdapter.setTabId(mTabId);
        mLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Picks the data source: product pages from the presenter starting at page 1, the passed
        // business list stamped with the tab id, or module page data from the presenter.
        if (mIsProductList) {
            mPresenter.getProductList(1);
        } else {
            if (null != mBusinessesList) {
                for (int i = 0; i < mBusinessesList.size(); i++) {
                    mBusinessesList.get(i).setPageId(mTabId);
                }
                mListAdapter.setData(mBusinessesList);
            } else {
                mPresenter.getPageData(mModuleId);
            }
        }

        // Tab 0 never gets the one-time exposure in setUserVisibleHint, so it is sent here.
        if (mTabId == 0) {
            uploadShowStatistics(0);
        }

        if (!isFirstSetup) {
            return;
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (isDestroy()) {
                    return;
                }

                // On every stop, one exposure event with type 1 is sent, then the near-end check
                // runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    uploadShowStatistics();

                    // load the next page once the last item is close to the bottom of the screen
                    int itemCount = mLayoutManager.getItemCount();
                    // itemCount - 2 is the last real item, because the adapter puts a footer at
                    // itemCount - 1; findViewByPosition returns null when that row is not laid
                    // out, so no load starts then.
                    View lastChild = mLayoutManager.findViewByPosition(itemCount - 2);
                    if (lastChild != null) {
                        // Loads when that row's bottom is above 1.2 screens, e.g. below 2400 on a
                        // 2000-pixel screen, no request is pending and pages have not run out.
                        if (lastChild.getBottom() < ScreenUtils2.getScreenHeight() * 1.2 && !mListAdapter.isLoading() && mCurrentPage > 0) {
                            loadMore();
                        }
                    }
                }

                // Sent on every scroll state change, not only when scrolling stops.
                EventBus.getDefault().post(new CategoryEvent(1, Integer.valueOf(mTabId)));
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mDy += dy;
                // Logs the running offset, the page height and the exposure fraction before the
                // maximum is updated.
                LogUtils2.cptLog("mDy=" + mDy + " mPageHeight=" + mPageHeight + " " + Math.max(0, mDy - LinkageLayout.srollValue) / (mPageHeight * 1.0F));

                // Counts screens scrolled past the header. With mPageHeight 1500, srollValue 300
                // and mDy 2550, it is (2550 - 300) / 1500 + 1 = 2.5. It keeps the furthest reached.
                mMaxExposurePage = Math.max(mMaxExposurePage, Math.max(0, mDy - LinkageLayout.srollValue) / (mPageHeight * 1.0F) + 1);

                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                currentScrollValue += dy;
                // The header follows the list only while adapter position 0 or 1 is the first
                // visible one; further down the holder is not told about scrolling.
                if (scrollTabHolder != null && (firstVisibleItemPosition == 0 || firstVisibleItemPosition == 1)) {
                    scrollTabHolder.onHeaderScroll(currentScrollValue, getFragmentId());
                }
            }
        });
    }

    /**
     * Requests mCurrentPage from the active source and shows the loading footer; the counter
     * advances only when results arrive, in updateProductInfo or event 5.
     */
    private void loadMore() {
        if (mIsProductList) {
            mPresenter.getProductList(mCurrentPage);
        } else {
            mPresenter.loadMore(mModuleId, mCurrentPage);
        }
        mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_LOADING);
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mModuleId);
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle + mModuleId);
            properties.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mTabId);
            properties.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
            properties.put(StatisticsKeys.PAGE_NUMBER, mCurrentPage);
            properties.put(StatisticsKeys.SOURCE_PATH, pathId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.LOAD_MORE, properties);
    }

    @Override
    public void updatePageView(List<HomeItemBean> items) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < items.size(); i++) {
                    HomeItemBean itemBean = items.get(i);
                    itemBean.setPageId(mTabId);
                    itemBean.setPosition(i);
                }
                mListAdapter.setData((ArrayList<HomeItemBean>) items);
            }
        });
    }

    @Override
    public void updateProductInfo(List<ProductInfo> productInfos) {
        // Page 1 replaces the list; later pages append, and an empty later page shows the end
        // footer and sets the counter to -1 to stop loading. A null result shows the end footer
        // but leaves the counter as it is.
        if (productInfos != null) {
            if (mCurrentPage == 1) {
                mListAdapter.setProductData(productInfos);
                mCurrentPage++;
            } else {
                if (productInfos.size() > 0) {
                    mListAdapter.addProductData(productInfos);
                    mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NORMAL);
                    mCurrentPage++;
                } else {
                    mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NO_MORE);
                    mCurrentPage = -1;
                }
            }
        } else {
            mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NO_MORE);
        }
    }

    @Override
    public void firstInit() {

    }

    /**
     * Delivered on the main thread. Code 2 is a reminder for this fragment's items, 5 is an
     * appended page for this module, 6 and 7 mark no more data for this module, and 8 redraws the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePanicBuyingEvent(PanicBuyingEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        switch (event.getWhat()) {
            case 2:
                PanicBuyingEvent.BuyingRemindEventBean data = (PanicBuyingEvent.BuyingRemindEventBean) event.getData();
                // Reminder events carry a fragment id, so only the fragment whose adapter raised
                // it calls the presenter.
                if (data.getFragmentId() == getFragmentId()) {
                    mPresenter.setRemind(mTabId, data.getProductId(), mStartTime, data.getRemind());
                }
                break;
            case 5:
                BuyingEventDataBean eventData = (BuyingEventDataBean) event.getData();
                if (eventData.getModuleId() == mModuleId) {
                    for (int i = 0; i < eventData.getInfoItemList().size(); i++) {
                        HomeItemBean itemBean = (HomeItemBean) eventData.getInfoItemList().get(i);
                        itemBean.setPageId(mTabId);
                        // getItemCount includes the header and footer, so with 10 items the first
                        // new item gets 11; addData then renumbers every item from 1.
                        itemBean.setPosition(mListAdapter.getItemCount() - 1 + i);
                    }
                    mListAdapter.addData(eventData.getInfoItemList());
                    mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NORMAL);
                    mCurrentPage++;
                }
                break;
            case 6:
                if (((BuyingEventDataBean) event.getData()).getModuleId() == mModuleId) {
                    mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NO_MORE);
                }
                break;
            case 7:
                if (((BuyingEventDataBean) event.getData()).getModuleId() == mModuleId) {
                    mListAdapter.setLoadState(LinkageListAdapter.LOAD_STATE_NO_MORE);
                }
                break;
            case 8:
                mListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Splits mCountDownMs into hours, minutes and seconds: 3,725,000 ms is 3725 s, which gives 5
     * s, 62 min and so 2 min, and 1 h, shown as "01:02:05".
     */
    private void startCountDown() {

        long second = mCountDownMs / 1000;
        mSecond = (int) (second % 60);
        long minute = second / 60;
        mMinute = (int) (minute % 60);
        long hour = minute / 60;
        mHour = (int) hour;

        // A zero or negative duration posts empty text once and schedules no tick.
        if (mHour <= 0 && mMinute <= 0 && mSecond <= 0) {
            time = "";
            EventBus.getDefault().post(new PanicBuyingEvent(1,
                    new PanicBuyingEvent.BuyingEventBean(getFragmentId(), time)));
        } else {
            // Pads each part below 10 with a leading zero; hours are not capped, so 100 hours
            // shows three digits.
            time = (mHour < 10 ? ("0" + mHour) : mHour) + ":" + (mMinute < 10 ? ("0" + mMinute) : mMinute) + ":" + (mSecond < 10 ? ("0" + mSecond) : mSecond);
            EventBus.getDefault().post(new PanicBuyingEvent(1,
                    new PanicBuyingEvent.BuyingEventBean(getFragmentId(), time)));
            myHandler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
        }
    }

    /**
     * Counts down one second with borrowing, e.g. 01:00:00 becomes 00:59:59, posting the new text
     * each tick and posting empty text when it reaches 00:00:00.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMinute--;
            mSecond = 59;
            if (mMinute < 0) {
                mMinute = 59;
                mHour--;
            }
        }
        if (mHour == 0 && mMinute == 0 && mSecond == 0) {
            // Clears any pending tick so the countdown ends at zero.
            myHandler.removeMessages(HANDLER_COUNT_DOWN);
            time = "";
            EventBus.getDefault().post(new PanicBuyingEvent(1,
                    new PanicBuyingEvent.BuyingEventBean(getFragmentId(), time)));
        } else {
            myHandler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
            time = (mHour < 10 ? ("0" + mHour) : mHour) + ":" + (mMinute < 10 ? ("0" + mMinute) : mMinute) + ":" + (mSecond < 10 ? ("0" + mSecond) : mSecond);
            EventBus.getDefault().post(new PanicBuyingEvent(1,
                    new PanicBuyingEvent.BuyingEventBean(getFragmentId(), time)));
        }
    }

    @Override
    public void adjustScroll(int scrollHeight, int headerHeight) {
        // When the header is fully collapsed, a list that is already scrolled past it keeps its
        // place, and a less-scrolled one moves forward, e.g. header 600, current 200 scrolls by
        // 400. Otherwise the list matches the given offset exactly.
        if (scrollHeight == headerHeight) {
            if (currentScrollValue < scrollHeight) {
                mRecyclerView.scrollBy(0, scrollHeight - currentScrollValue);
                currentScrollValue = scrollHeight;
            }
        } else {
            mRecyclerView.scrollBy(0, scrollHeight - currentScrollValue);
            currentScrollValue = scrollHeight;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the ticks and unsubscribes here, so no countdown or event reaches a detached
        // fragment.
        myHandler.removeMessages(HANDLER_COUNT_DOWN);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The scroll-stop variant; type 1 marks an exposure from scrolling, while type 0 is used for
     * the first display.
     */
    private void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    /**
     * Type goes into both the action count and the product exposure count; the depth is sent with
     * one decimal, e.g. 2.5 as "2.5".
     */
    private void uploadShowStatistics(int type) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mModuleId);
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mPageTitle + mModuleId);
            properties.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_ID, mTabId);
            properties.put(StatisticsKeys.VIEW_SUBORDINATE_PAGE_TAB_NAME, mPageTitle);
            properties.put(StatisticsKeys.SOURCE_PATH, pathId);
            properties.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
            properties.put(StatisticsKeys.ACT_COUNT, type);
            properties.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.PAGE_EXPOSURE_FREQUENCY, properties);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released and cleared; handlePanicBuyingEvent checks isDestroy before
        // using it.
        mPresenter.destroy();
        mPresenter = null;
    }
}
