/*
 * Drives the personal-centre tab: a RecyclerView whose MineAdapter shows page data, user info and
 * a paged product flow that MinePresenter fetches and returns through the MineView callbacks. Each
 * callback hops to the UI thread before touching the adapter or the paging fields. mPageNo,
 * mTopicId, mPageSize and mHasZeroBuy form the shared paging state; updateFlowState resets it, and
 * the first-page and load-more methods advance it. Scrolling fades in the title bar, drives a
 * floating flow counter and triggers load-more near the end. EventBus subscribers reload data or
 * restart the flow, and Sensors analytics track page reach, tab views and notification results.
 */
package com.obraren.vipgift.main.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.NotificationUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.message.BusinessEvent;
import com.obraren.vipgift.business.message.GuideTaskEvent;
import com.obraren.vipgift.business.message.MallEvent;
import com.obraren.vipgift.business.message.SwitchEvent;
import com.obraren.vipgift.business.fragment.BaseInitFragment;
import com.obraren.vipgift.business.layer.CommonCoverLayerDialog;
import com.obraren.vipgift.business.layer.CommonLayerManager;
import com.obraren.vipgift.business.layer.bean.LayerItemBean;
import com.obraren.vipgift.business.layer.bean.LayerModuleBean;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.CommonIconView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mine.adapter.MineAdapter;
import com.obraren.vipgift.main.mine.event.MineStateEvent;
import com.obraren.vipgift.main.mine.model.MineFlowDataByZeroBean;
import com.obraren.vipgift.main.mine.model.MinePageDataBean;
import com.obraren.vipgift.main.mine.presenter.MinePresenter;
import com.obraren.vipgift.main.mine.contract.MineView;
import com.obraren.vipgift.main.red.RedEvent;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.task.event.TaskEvent;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心（我的）
 */
public class MineFragment extends BaseInitFragment implements MineView {

    public static final int BOX_STATE_HIDE_ALL = 993;
    /**
     * Static, so every instance shares it and code outside can read it; this class sets it to
     * hide-all on AccountMessage what 4 and to sign-up on TaskEvent what 3, and posts a
     * MineStateEvent each time.
     */
    public static int BOX_STATE = BOX_STATE_HIDE_ALL;

    /**
     * Of these states, this class assigns only BOX_STATE_SHOW_SIGN_UP; the others are just
     * declared here.
     */
    public static final int BOX_STATE_SHOW_SIGNED_UP = 989;
    public static final int BOX_STATE_SHOW_SIGN_UP = 990;
    public static final int BOX_STATE_SHOW_OPEN_TREASURE = 991;
    public static final int BOX_STATE_SHOW_WAIT_TREASURE = 992;

    /**
     * True from onSelected (once initialised) until onUnSelected; onResume and handlePersonalEvent
     * reload data only while it is set.
     */
    private boolean isGetData = false;

    private MineAdapter mAdapter;
    /**
     * Running sum of every onScrolled dy, used for the title bar alpha; nothing in this class
     * resets it.
     */
    private int mAllScrollY = 0;
    /**
     * The default 1002 is replaced in onCreateView by the "key_tab_value" argument.
     */
    private int mTabId = 1002;
    /**
     * Computed when the field is initialised, from the default 1002, so the later argument value
     * written into mTabId does not change this string.
     */
    private String mRedpackTabId = String.valueOf(mTabId);
    private String mTitleName = "我的页面";

    private MinePresenter mPresenter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private TextView mTvUserName;
    private ImageView mIvSetting;

    private CommonIconView mCommonIconView;
    private ViewStub mCommonIconViewStub;

    /**
     * Read from the "key_tab_net" argument; it also gates handleLayer and the reloads in onResume
     * and handlePersonalEvent.
     */
    private boolean mIsTabNet;   //用于判断tab是否访问接口

    private View mMineEmptyView;
    private View mTitleBar;

    /**
     * Topic for the zero-buy flow request; reset to "0" by updateFlowState and replaced by the
     * topic id of the first returned item.
     */
    private String mTopicId;
    /**
     * 0 means no flow page requested since the last reset; it is raised before each request and
     * lowered again when a load-more fails.
     */
    private int mPageNo;
    private int mPageSize;
    private boolean mHasZeroBuy;

    /**
     * Static and reassigned in every initView, so the last instance to initialise decides what
     * both fields hold.
     */
    public static PreferenceUtils mPreferencesManager;
    public static PreferenceUtils mDefaultPreferencesManager;


    /**
     * Toast text from the latest user-info response; onSelected shows it when it is not empty.
     */
    private String mToastContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must return a Bundle here; a missing key yields false or 0 according to
        // Bundle defaults.
        mIsTabNet = getArguments().getBoolean("key_tab_net");
        mTabId = getArguments().getInt("key_tab_value");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private CommonCoverLayerDialog mCoverLayerDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy; most subscribers also check
        // isDestroy before acting.
        EventBus.getDefault().register(this);

        // Reports the page-reach "start" status; the matching "success" or "fail" comes from the
        // first data or user-info callback.
        JSONObject data = new JSONObject();
        try {
            data.put(StatisticsKeys.PAGE_REACH_STATUS, "start");
            data.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.PAGE_REACH, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Runs on a global worker thread 300 ms after the tab becomes visible, so mTabId and
            // the tracker's last page are read at that moment, not at call time.
            ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = new JSONObject();
                    try {
                        data.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
                        data.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());
                        data.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                        data.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, "我的");
                        data.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "其他");
                        // Logged in counts as having a non-empty access token.
                        data.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(ApiRequestHelper.getAccessToken()));
                        data.put(StatisticsKeys.IS_FISRT_TAB, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, data);
                }
            }, 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is cleaned and released here, matching its creation in initView.
        EventBus.getDefault().unregister(this);
        if (mCoverLayerDialog != null) {
            mCoverLayerDialog.clean();
            mCoverLayerDialog = null;
        }
    }

    @Override
    protected View inflaterRootView() {
        // Inflated without a parent, so the root's XML layout params are not resolved against a
        // container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.main_fragment_mine, null);
    }

    /**
     * Read once in the constructor and passed to MineAdapter; it cannot change for this instance.
     */
    private final boolean mIsWalkMode;   //闭关模式

    public MineFragment() {
        mIsWalkMode = AppSettings.getInstance().isWalkMode();
    }

    @Override
    protected void initView() {
        // Resets the paging state without requesting, since reLoadData is false and the presenter
        // is only created in initData.
        updateFlowState(false);

        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mMineEmptyView = mRootView.findViewById(R.id.mine_empty_view);
        mTitleBar = mRootView.findViewById(R.id.title_bar);
        mTvUserName = mRootView.findViewById(R.id.tv_user_name);
        mCommonIconViewStub = mRootView.findViewById(R.id.commonIconViewStub);

        mIvSetting = mRootView.findViewById(R.id.iv_setting);
        mIvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteNavigator.navigation("/mall_main/setting/SettingActivity", mRootView.getContext());
            }
        });

        mFlowNumView = mRootView.findViewById(R.id.layout_flow_num);

        mFlowNumView.setFlowNumListener(new CommonFlowNumView.ReturnToTopListener() {
            @Override
            public void returnToTop() {
                // Scrolls so the flow title item sits right under the title bar, using the bar's
                // bottom edge as the pixel offset.
                int position = mAdapter.getFlowTitlePosition();
                mLayoutManager.scrollToPositionWithOffset(position, mTitleBar.getBottom());
            }
        });

        mPreferencesManager = PreferenceUtils.getMinePageHotPointPrivatePreference(getContext());
        mDefaultPreferencesManager = PreferenceUtils.getDefaultSharedPreference(getContext());

        mCoverLayerDialog = new CommonCoverLayerDialog(getContext());
        mCoverLayerDialog.setTabId(mTabId);
        mCoverLayerDialog.setPageTitle(mTitleName);

        // The empty view takes the status bar height and fades together with the title bar.
        mMineEmptyView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getContext());
        // The title bar starts fully transparent and fades in only as the list scrolls.
        setTitleBarAlpha(0);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Whenever either the running total or the list's own scroll offset reaches zero,
                // the bar is forced back to full transparency.
                if (mAllScrollY <= 0 || mRecyclerView.computeVerticalScrollOffset() == 0) {
                    setTitleBarAlpha(0);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int totalItemCount = mLayoutManager.getItemCount();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    // Loads more once scrolling stops with the last visible item among the final
                    // three; e.g. 30 items, last visible index 27 gives 27 >= 27, so it loads.
                    if (lastVisibleItemPosition >= totalItemCount - 3) {
                        getMineFlowDataByLoadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mAllScrollY += dy;

                // Alpha grows linearly and reaches 1 after 20 dp of scrolling; at a density of 3,
                // 20 dp is 60 px, so 30 px scrolled gives 0.5.
                float alpha = (float) mAllScrollY / ScreenUtils2.dip2px(20);
                setTitleBarAlpha(alpha);

                updateFlowNum(dy);
            }
        });
    }


    private void setTitleBarAlpha(float alpha) {
        mTvUserName.setAlpha(alpha);
        mTitleBar.setAlpha(alpha);
        mMineEmptyView.setAlpha(alpha);
        // The bar becomes clickable only once alpha reaches 1, so a partly faded bar does not take
        // taps.
        mTitleBar.setClickable(alpha >= 1f);
    }

    private CommonFlowNumView mFlowNumView;

    /**
     * Shows the counter only when the flow holds more than 7 items and the last visible row is
     * more than 3 rows past the flow title. E.g. title at 5, last visible 12, total 40 gives dx 7,
     * and on a downward scroll the counter shows min(getFlowTrueCount(7), 40) of 40. An upward
     * scroll (ry < 0) shows the pull state instead.
     */
    private void updateFlowNum(int ry) {
        int lastPosition = mLayoutManager.findLastVisibleItemPosition();
        int flowTitlePosition = mAdapter.getFlowTitlePosition();
        int flowDataTotal = mAdapter.getFlowDataTotal();
        int dx = lastPosition - flowTitlePosition;
        if (flowDataTotal > 7 && dx > 3) {
            if (ry < 0) {
                //如果是上滑则不显示悬浮，只做上滑手指状态
                mFlowNumView.showPull();
            } else {
                int count = mAdapter.getFlowTrueCount(dx);
                count = Math.min(count, flowDataTotal);
                mFlowNumView.showNum(count, flowDataTotal);
            }
        } else {
            mFlowNumView.hide();
        }
    }

    @Override
    protected void initData() {
        // Layer loading starts before the adapter and presenter exist; its callbacks touch only
        // the layer views.
        handleLayer();

        mAdapter = new MineAdapter(mIsWalkMode);
        // Applies the current checking switch at creation; handleCheckingSwitchEvent applies later
        // changes.
        mAdapter.updateCheckingSwitch();
        mAdapter.setPageTitle("我的");
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new MinePresenter(getContext(), this);
        // The presenter gets the tab id as it stands after onCreateView, not the 1002 default.
        mPresenter.setTabId(mTabId);
    }

    /**
     * Page data and user info are requested on every call, but the flow is requested only when
     * mPageNo is 0, so repeat calls do not refetch the flow unless updateFlowState has reset it.
     */
    private void loadData() {
        mPresenter.getMineData();
        mPresenter.getMineUserInfo();
        getMineFlowDataByCommon();
    }

    private void getMineFlowDataByCommon() {
        // The page-0 guard makes this a first-page-only request: it moves mPageNo to 1 and picks
        // the zero-buy or normal flow endpoint.
        if (mPageNo == 0) {
            mPageNo++;
            if (mHasZeroBuy) {
                mPresenter.getMineFlowDataByZero(mTopicId, mPageNo, mPageSize);
            } else {
                mPresenter.getMineFlowData(mPageNo, mPageSize);
            }
        }
    }


    private void getMineFlowDataByLoadMore() {
        // The adapter decides whether another page may load; setLoadState is set before the page
        // number advances and the request goes out.
        if (mAdapter.canLoadMore()) {
            mAdapter.setLoadState();
            mPageNo++;
            if (mHasZeroBuy) {
                mPresenter.getMineFlowDataByZero(mTopicId, mPageNo, mPageSize);
            } else {
                mPresenter.getMineFlowData(mPageNo, mPageSize);
            }
        }
    }

    //处理浮层弹窗
    private void handleLayer() {
        // Runs only when the tab uses its own network data. Type 16 modules are stored as
        // full-screen dialog data. Type 17 modules have their items saved as a JSON string and
        // shown as icons; other types are ignored.
        if (mIsTabNet) {
            CommonLayerManager manager = CommonLayerManager.getInstance(getContext());
            manager.loadTabDataForNet(mTabId, new CommonLayerManager.LayerDataCallback() {
                @Override
                public void onResponse(List<LayerModuleBean> list) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            for (LayerModuleBean layerModuleBean : list) {
                                if (layerModuleBean.getType() == 16) {   //全屏弹窗
                                    CommonLayerManager.getInstance(getContext()).saveLayerDataDialog(mTabId, layerModuleBean);
                                } else if (layerModuleBean.getType() == 17) { //icon
                                    List<LayerItemBean> items = layerModuleBean.getItems();
                                    CommonLayerManager.getInstance(getContext()).saveIconLayerList(mTabId, JSON.toJSONString(items));
                                    initIconView(items);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onTimeNotArrived() {
                    List<LayerItemBean> iconList = CommonLayerManager.getInstance(getContext()).getIconLayerList(mTabId);
                    initIconView(iconList);
                }
            });
        }
    }

    private void initIconView(List<LayerItemBean> items) {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (mCommonIconView == null) {
            mCommonIconView = (CommonIconView) mCommonIconViewStub.inflate();
            mCommonIconView.setPageId(mTabId);
        }
        for (LayerItemBean item : items) {
            // Icon type 0 goes on the left and 1 on the right; any other type is skipped.
            if (item.getIconType() == 0) {
                mCommonIconView.setLeftIconAndClick(item);
            } else if (item.getIconType() == 1) {
                mCommonIconView.setRightIconAndClick(item);
            }
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // hasInit comes from the base class; before it is set, selecting the tab does nothing
        // beyond the super call.
        if (!hasInit) {
            return;
        }
        loadData();

        // The text comes from a previous user-info response, because the loadData just started is
        // asynchronous.
        if (!TextUtils.isEmpty(mToastContent)) {
            ToastUtils2.showSingleToast(getContext(), mToastContent);
        }
        isGetData = true;
        StatusBarUtils2.setTranslate(getActivity(), true);

        if (mCoverLayerDialog != null) {
            mCoverLayerDialog.start(false);
        }
        // Requested for mRedpackTabId, the same id that handleEvent(RedEvent) filters on.
        RedpackManager.getInstance().getRebateRedpackPop(mRedpackTabId);
    }

    /**
     * Set by whichever of the page-data or user-info callbacks runs first; from then on neither
     * reports PAGE_REACH, so each instance sends one success or fail.
     */
    private boolean isLoadDataAfter = false;


    @Override
    public void onUnSelected() {
        super.onUnSelected();
        isGetData = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        //用于实时刷新
        if (mIsTabNet && isGetData) {
            loadData();
        }

        // Cleared before reporting, so each time the flag is raised leads to one
        // "click_push_switch_result" event, carrying the notification state read at resume.
        if (isOpenNotificationing) {
            isOpenNotificationing = false;
            JSONObject data = new JSONObject();
            try {
                data.put("is_open", NotificationUtils.isNotificationEnabled(getContext()));
                data.put("push_in_entrance_source", "我的页面");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("click_push_switch_result", data);
        }
    }

    @Override
    public void updateMineDataView(final HomeDataBean homeData) {
        // Presenter callbacks may arrive off the main thread, so the adapter and tracking work are
        // posted to the UI thread.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (homeData != null) {
                    mAdapter.setMineData(homeData);
                    if (!isLoadDataAfter) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put(StatisticsKeys.PAGE_REACH_STATUS, "success");
                            data.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SensorsDataAPI.sharedInstance().track(EventNames.PAGE_REACH, data);
                    }
                } else {
                    if (!isLoadDataAfter) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put(StatisticsKeys.PAGE_REACH_STATUS, "fail");
                            data.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SensorsDataAPI.sharedInstance().track(EventNames.PAGE_REACH, data);
                    }
                }
                isLoadDataAfter = true;
            }
        });
    }

    @Override
    public void updateMineUserInfoView(final MinePageDataBean userInfo) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (userInfo != null) {
                    // Replaced on every non-null response, including with an empty value, which
                    // then suppresses the toast in onSelected.
                    mToastContent = userInfo.getToastContent();
                    if (userInfo.getAccount() != null) {
                        mTvUserName.setText(userInfo.getAccount().getNickName());
                    }
                    mAdapter.setMineUserInfo(userInfo);
                    if (!isLoadDataAfter) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put(StatisticsKeys.PAGE_REACH_STATUS, "success");
                            data.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SensorsDataAPI.sharedInstance().track(EventNames.PAGE_REACH, data);
                    }
                } else {
                    if (!isLoadDataAfter) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put(StatisticsKeys.PAGE_REACH_STATUS, "fail");
                            data.put(StatisticsKeys.PAGE_REACH_TITLE, mTitleName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SensorsDataAPI.sharedInstance().track(EventNames.PAGE_REACH, data);
                    }
                }
                isLoadDataAfter = true;
            }
        });

    }

    @Override
    public void updateFlowData(final List<ClassifyInfosBean> beans, final int dataOffset, final boolean errOfMore) {

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {

                // A null list leaves the load-more state as it was. An empty list turns load-more
                // off without touching the adapter data.
                if (beans != null) {
                    int size = beans.size();
                    if (size > 0) {
                        mAdapter.setFlowDataBean(beans, dataOffset, mHasZeroBuy);
                    }
                    mAdapter.setLoadMoreState(size > 0);
                }

                // Lowering the page number lets the next load-more ask for the same page; e.g. a
                // failed page 3 leaves mPageNo at 2, so the retry requests 3 again.
                if (errOfMore) {
                    mPageNo--;  //加载失败了页数回退一页
                }
            }
        });
    }

    @Override
    public void updateFlowDataByZero(List<MineFlowDataByZeroBean> beans, int dataOffset, boolean errOfMore) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (beans != null) {
                    // size stays 0 unless the first item carries a product list. Load-more is
                    // allowed only when that first item's list is not empty.
                    int size = 0;
                    int dataSize = beans.size();
                    boolean canLoadMore = false;
                    if (dataSize > 0) {
                        mAdapter.setFlowDataBeanByZero(beans, dataOffset, mHasZeroBuy);
                        MineFlowDataByZeroBean bean = beans.get(0);
                        // Later pages reuse the topic id returned with this response.
                        mTopicId = String.valueOf(bean.getTopicId());
                        List<ClassifyInfosBean> infos = bean.getProductInfoList();
                        if (infos != null) {
                            size = infos.size();
                        }
                        canLoadMore = size > 0;
                    }
                    mAdapter.setLoadMoreState(canLoadMore);
                }
                if (errOfMore) {
                    mPageNo--;  //加载失败了页数回退一页
                }
            }
        });
    }


    /**
     * Events can arrive before initData creates the presenter; in that case nothing is requested.
     */
    private void updateUserInfoData() {
        if (mPresenter != null) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage event) {
        if (event == null || isDestroy) {
            return;
        }

        // Cases 3 and 4 reload and then restart the flow from page 1 under the current zero-buy
        // qualification. Case 4 also clears the shown name and resets the box state, and case 6
        // only reloads.
        switch (event.getWhat()) {
            case 3:
                updateUserInfoData();
                updateFlowState(true);
                break;
            case 4:
                mTvUserName.setText("");
                updateUserInfoData();
                updateFlowState(true);
                //当前状态改为隐藏
                BOX_STATE = BOX_STATE_HIDE_ALL;
                EventBus.getDefault().post(new MineStateEvent(4));
                break;
            case 6:
                updateUserInfoData();
                break;
            default:
                break;
        }
    }

    /**
     * 任务消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTaskEvent(TaskEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            case 3:
                // The static state is changed before the event is posted, so subscribers reading
                // BOX_STATE already see sign-up.
                BOX_STATE = BOX_STATE_SHOW_SIGN_UP;
                EventBus.getDefault().post(new MineStateEvent(1));
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePushEvent(BusinessEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        int what = event.getWhat();
        Object data = event.getData();
        try {
            switch (what) {
                case 4:
                    if (mAdapter != null) {
                        // With no adapter yet, the push marker update is dropped.
                        mAdapter.notifyDataSetChangedNewPush("消息");
                    }
                    break;
                case 16:
                    // The payload is parsed as a JSON string; a missing taskType becomes -1 and
                    // never matches 1.
                    JSONObject jo = new JSONObject((String) data);
                    int oneTaskType = jo.optInt("taskType", -1);
                    if (oneTaskType == 1) {
                        updateUserInfoData();
                    }
                    break;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMePageEvent(GuideTaskEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            case 1:
                updateUserInfoData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGlobalEvent(CategoryEvent event) {
        if (event == null || isDestroy || mAdapter == null || getContext() == null) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            case 2:
                // The account service is looked up through the ARouter path each time. When not
                // logged in, the adapter's user info is cleared with null; cases 2 and 3 act the
                // same.
                AccountService accountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
                if (!accountService.isLogined(getContext().getApplicationContext())) {
                    mAdapter.updateUserInfo(null);
                }
                break;
            case 3:
                accountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
                if (!accountService.isLogined(getContext().getApplicationContext())) {
                    mAdapter.updateUserInfo(null);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePersonalEvent(PersonalEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        //用于实时刷新
        if (mIsTabNet && isGetData) {
            loadData();
        }
        // Restarts the flow from page 1 even when the reload above is skipped, provided the
        // presenter exists.
        updateFlowState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedEvent event) {
        // Unlike the other subscribers, this one does not check isDestroy.
        if (event == null) {
            return;
        }
        if (!event.equalsTabId(mRedpackTabId)) {
            return;
        }
        if (event.type == 2) {

            List<RebateRedpacksBean> rebateRedpacksBean = event.rebateRedpacksBean;
            // Only a non-null empty list stops here; a null list still reaches the dialog.
            if (rebateRedpacksBean != null && rebateRedpacksBean.size() <= 0) {
                return;
            }
            // mRedpackTabId is parsed back to an int for the dialog.
            RedpackDialog dialog = new RedpackDialog(getContext(), rebateRedpacksBean, Integer.valueOf(mRedpackTabId));
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The pending pop data for this tab is removed once the dialog appears.
                    RedpackManager.getInstance().removePopDataByTabId(mRedpackTabId);
                }
            });
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMallEvent(MallEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        int what = event.getWhat();
        switch (what) {
            case 10:
                // MallEvent what 10 restarts the flow from page 1.
                updateFlowState(true);
                break;
        }
    }

    private void updateFlowState(boolean reLoadData) {

        // The qualification is read again on each reset. Zero-buy mode asks for 40 items per page
        // starting from topic "0", and normal mode asks for 20.
        mHasZeroBuy = AppSettings.getInstance().hasZeroBuyNewUserQualifications();
        mTopicId = "0";
        mPageNo = 0;
        mPageSize = mHasZeroBuy ? 40 : 20;
        // A request goes out only when asked for and once initData has created the presenter;
        // otherwise only the state is reset.
        if (reLoadData && mPresenter != null) {
            getMineFlowDataByCommon();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCheckingSwitchEvent(SwitchEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        // The adapter rereads the checking switch only for what 1, and only after it exists.
        if (event.getWhat() == 1 && mAdapter != null) {
            mAdapter.updateCheckingSwitch();
        }
    }

    /**
     * Static flag read and cleared by onResume of any instance.
     */
    public static boolean isOpenNotificationing = false;
}
