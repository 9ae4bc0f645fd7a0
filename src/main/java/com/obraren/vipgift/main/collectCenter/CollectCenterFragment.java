/*
 * Displays a logged-in user's favorites list and, after it, a paged topic product feed, acting as
 * the view that CollectCenterPresenter reports results to. A load starts from onSelected, a login
 * event, a refresh or the error retry, and goes through getCollectList into updateCollectListView,
 * which advances mCollectCurrentPage until the last page or an empty or null result sets it to -1
 * and calls getTopicId. updateTopicIdModule then requests product page 1, and updateProductList
 * advances mProductCurrentPage until an empty or null page sets it to -1. When scrolling stops
 * near the end, the next page is fetched from whichever list still has pages, and the scroll
 * offset also drives the floating counter and the exposure statistics. Ads from updateAdData are
 * spliced into the product list by mergeAdData, and EventBus login and collection events reset or
 * patch the list.
 */
package com.obraren.vipgift.main.collectCenter;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.NotificationUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.collectCenter.bean.CollectCenterBean;
import com.obraren.vipgift.main.event.CollectionChangedEvent;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;
import com.obraren.vipgift.main.main.MainActivity;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏中心Fragment
 *
 */
public class CollectCenterFragment extends BaseFragment implements OnRefreshListener, CollectCenterView {
    /**
     * 是否自动选中
     */
    public static final String AUTO_SELECT = "AUTO_SELECT";

    /**
     * Argument key: when true, initView shows the back arrow and wires it to the activity's back
     * handling. When it is absent or false, the arrow is hidden.
     */
    public static final String SHOW_BACK = "SHOW_BACK";

    /**
     * Read from the "key_tab_value" argument in onCreate. It is passed to the adapter, the
     * presenter, each inserted ad item and every statistics payload.
     */
    public int mTabId = -1;
    @BindView(R2.id.cc_title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R2.id.rv_collect_center)
    RecyclerView mRecyclerView;
    @BindView(R2.id.srl_collect_center)
    SwipeToLoadLayout mRefreshLayout;
    @BindView(R2.id.error_view_collect_center)
    CommonErrorView mErrorView;
    @BindView(R2.id.fnv_display_flow)
    CommonFlowNumView mFlowNumView;
    @BindView(R2.id.tv_go_to_login)
    TextView mBtnGoToLogin;
    @BindView(R2.id.cc_loading_view)
    View mLoadingLayout;
    @BindView(R2.id.view_notification_tips)
    View mLayoutNotificationTips;
    @BindView(R2.id.tv_open_setting_page)
    TextView mTvOpenSettingPage;

    /**
     * 是否是已登录，但未获取到数据状态，是：等待登录后加载收藏列表数据，否：展示数据
     **/
    private boolean mIsNeedLoadDataByLogin;
    /**
     * 未登录时展示的登录引导布局
     **/
    @BindView(R2.id.layout_login_transfer)
    LinearLayout mLoginTransferLayout;
    /**
     * 滚动距离
     **/
    private int mDy;
    /**
     * Ads waiting to be inserted into the product feed. mergeAdData removes each entry it inserts,
     * and clearAdData sets the list to null.
     */
    public List<AdInfo> mAdList;

    /**
     * 布局加载进度
     */
    @BindView(R2.id.pv_loading)
    View mProgressView;
    private QuanLinearLayoutManager mLayoutManager;
    private CollectCenterAdapter mAdapter;
    /**
     * Created in initData with this fragment as its view. Its results come back through the update
     * methods below.
     */
    private CollectCenterPresenter mPresenter;
    public String mTitleName;
    /**
     * Set when the user opens the system notification settings. The next onResume reports the
     * resulting permission state once and then clears the flag, so one tap produces one result
     * event.
     */
    private boolean isOpenNotificationing;
    /**
     * 是否已加载过数据
     */
    private boolean hasLoadData;
    /**
     * 收藏列表加载到第几页，-1：没有更多页
     **/
    private int mCollectCurrentPage = 1;
    /**
     * 加载到专题活动商品列表第几页
     **/
    private int mProductCurrentPage = 1;
    /**
     * 专题活动模块dto
     **/
    private AdvertisingModuleBean mAdModuleDto;
    /**
     * 账户Pref
     **/
    private PreferenceUtils mAccountPreference;
    /**
     * Last seen value of the "has_zero_buy_new_user_qualifications_key" preference. onResume and
     * setUserVisibleHint compare it with the current value and redraw the adapter only when it
     * changed.
     */
    private boolean lastStatus;
    private AccountService mAccountService;
    /**
     * 最大曝光页面
     **/
    private float mMaxExposurePage = 1;

    private boolean mIsVisibleToUser;
    /**
     * Ensures the first-visible exposure event, sent with actCount 0, fires only once per fragment
     * instance.
     */
    private boolean showFinish;
    private View mMainView;
    /**
     * Visible list height in pixels, used as the divisor when the scroll offset is turned into an
     * exposure page count.
     */
    private float mPageHeight = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before any view field is used. tryInit from BaseFragment runs only
        // after the views are bound.
        mMainView = inflater.inflate(R.layout.fragment_collect_center, container, false);
        ButterKnife.bind(this, mMainView);
        Resources res = getContext().getResources();
        float height = 0;
        boolean isMainActivity = getActivity() instanceof MainActivity;
        if (isMainActivity) {
            height = res.getDimension(R.dimen.main_tab_height);
        }
        // Screen height minus the bottom tab bar (subtracted only inside MainActivity), the action
        // bar and the status bar. For example 2000 - 150 - 120 - 80 = 1650 px.
        mPageHeight = ScreenUtils2.getScreenHeight() - height - res.getDimension(R.dimen.supper_action_bar_height) - StatusBarUtils.getStatusBarHeight(getContext());
        StatusBarUtils2.setTranslate(getActivity(), isMainActivity);
        tryInit();
        return mMainView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set before onCreate. Without it, getArguments() returns
        // null and these reads throw.
        mTabId = getArguments().getInt("key_tab_value");
        mTitleName = getArguments().getString("title", "");
        // Registration is paired with the unregister call in onDestroy, so the @Subscribe handlers
        // receive events for the whole lifetime between the two.
        EventBus.getDefault().register(this);
        mAccountPreference = PreferenceUtils.getSingleAccountPrivatePreference(getContext());
        lastStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip is shown only while notifications are disabled. It is checked again on every
        // resume, so returning from the system settings updates it.
        mLayoutNotificationTips.setVisibility(NotificationUtils.isNotificationEnabled(getContext()) ? View.GONE : View.VISIBLE);
        boolean nowStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
        if (lastStatus != nowStatus) {
            lastStatus = nowStatus;
            // Redraws every row so items that depend on the new-user qualification pick up the
            // changed preference.
            mAdapter.notifyDataSetChanged();
        }
        if (isOpenNotificationing) {
            isOpenNotificationing = false;
            JSONObject json = new JSONObject();
            try {
                json.put("is_open", NotificationUtils.isNotificationEnabled(getContext()));
                json.put("push_in_entrance_source", "收藏");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sends the notification switch result to the analytics SDK, including whether
            // notifications are now enabled.
            SensorsDataAPI.sharedInstance().track("click_push_switch_result", json);
        }
    }

    @Override
    public void firstInit() {
        initView();
        initData();
        // AUTO_SELECT starts the first load right away, without waiting for the host to call
        // onSelected. initView and initData must run first because onSelected uses mAccountService
        // and mPresenter.
        if (getArguments().getBoolean(AUTO_SELECT, false)) {
            onSelected();
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Sets up the title, login gate, click handlers and scroll listener. The presenter and
        // adapter used inside the handlers are created afterwards by initData.
        mTitleBar.getTitleTextView().setText(mTitleName);
        mTitleBar.setTitleBold();
        boolean showBack = getArguments() != null && getArguments().getBoolean(SHOW_BACK);
        if (showBack) {
            mTitleBar.getBackImage().setVisibility(View.VISIBLE);
            mTitleBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        } else {
            mTitleBar.getBackImage().setVisibility(View.GONE);
        }
        if (getActivity() instanceof MainActivity) {
            //如果加载的是MainActivity中的ViewPager
            mTitleBar.getTitleTextView().setTextColor(0xFFFFFFFF);
            mTitleBar.setTitleBarBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFD5229, 0xFFFF3408}));
        }

        // A null access token means the user is logged out. The list is made INVISIBLE so it keeps
        // its layout, and only the login prompt is shown.
        mAccountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
        if (mAccountService.getAccessToken() == null) {
            mRefreshLayout.setVisibility(View.INVISIBLE);
            mLoginTransferLayout.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            mFlowNumView.hide();
        } else {
            mLoginTransferLayout.setVisibility(View.INVISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        //跳转登录
        mBtnGoToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This starts the login flow only. The fragment reacts to the outcome through
                // handleLoginEvent.
                ServiceLocator.getInstance().getAccountProvider().authorizeAutoLogin("收藏", AppHelper.getApplicationContext(), null);
            }
        });
        //跳转去打开系统通知
        mTvOpenSettingPage.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                NotificationUtils.openNotification(v.getContext());
                // Set after opening the settings page so that onResume knows to report the
                // outcome.
                isOpenNotificationing = true;
                JSONObject json = new JSONObject();
                try {
                    json.put("push_in_entrance_source", "收藏");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track("click_push_switch", json);
            }
        });
        mProgressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        // Starts the spinner animation on the progress view inside the loading layout.
        mProgressView.getAnimation().start();
        mRefreshLayout.setOnRefreshListener(this);
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.startLoading();
                // Retry restarts from favorites page 1. The page counter is reset so
                // updateCollectListView replaces the list instead of appending to it.
                mCollectCurrentPage = 1;
                mPresenter.getCollectList(1);
            }
        });
        mFlowNumView.setFlowNumListener(new CommonFlowNumView.ReturnToTopListener() {
            @Override
            public void returnToTop() {
                // Resets the accumulated offset to match the jump to the top, which keeps the
                // exposure math and the counter logic consistent.
                mDy = 0;
                mRecyclerView.scrollToPosition(0);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // mDy is the summed vertical offset. The exposure page only grows, for example mDy
                // 2475 with mPageHeight 1650 gives 2475 / 1650 + 1 = 2.5.
                mDy += dy;
                // 最大曝光页
                mMaxExposurePage = Math.max(mMaxExposurePage, mDy / (1.0f * mPageHeight) + 1);
                // 悬浮球控制：第一个条目可见且其顶部偏移小于屏幕高度的三分之一时隐藏悬浮球，否则更新悬浮球
                if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    View viewByPosition = mLayoutManager.findViewByPosition(0);
                    if (viewByPosition != null && Math.abs(viewByPosition.getTop()) < ScreenUtils2.getScreenHeight() / 3) {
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
                // Once scrolling settles, exposure is reported first. The next page is then
                // requested if the last visible item is within the last three, for example 17 >=
                // 20 - 3, and no load is already running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    uploadShowStatistics();
                    int itemCount = mLayoutManager.getItemCount();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    //正在加载时，不能再去执行上拉加载
                    if (lastVisibleItem >= itemCount - 3 && !mAdapter.isLoading()) {
                        // A value of -1 in both counters means nothing is left to load. Favorites
                        // take priority. A product page of 1 means the topic is still unknown, so
                        // getTopicId runs first and its callback requests page 1.
                        if (mCollectCurrentPage > 0 || mProductCurrentPage > 0) {
                            mAdapter.setLoadState(2);
                            if (mCollectCurrentPage > 0) {
                                mPresenter.getCollectList(mCollectCurrentPage);
                            } else {
                                if (mProductCurrentPage == 1) {
                                    mPresenter.getTopicId();
                                } else {
                                    mPresenter.getProductList(mProductCurrentPage);
                                }
                            }
                            JSONObject json = new JSONObject();
                            try {
                                json.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                                // 收藏列表未加载完时上报收藏列表的页数，否则上报瀑布流的页数
                                json.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTitleName + (mCollectCurrentPage > 0 ? "_收藏商品列表" : "_瀑布流"));
                                // Reports the page about to be requested from whichever list is
                                // still active.
                                json.put(StatisticsKeys.PAGE_NUMBER, mCollectCurrentPage > 0 ? mCollectCurrentPage : mProductCurrentPage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            SensorsDataAPI.sharedInstance().track(EventNames.LOAD_MORE, json);
                        }

                    }
                }
            }
        });
    }

    /**
     * 更新商品数
     *
     * @param dy 纵向滚动距离
     */
    private void updateFlowNum(int dy) {
        // 向下滑动时，显示为箭头
        if (dy < 0) {
            // A negative dy means the list is moving back toward the top, so the counter shows the
            // arrow instead of a number.
            mFlowNumView.showPull();
        } else {// 向上滑动, 显示最后一个可见元素的序号
            // Turns the adapter position of the last visible row into a product count shown
            // against the total of favorites plus feed items.
            int findLastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            int totalNum = mAdapter.getCollectListNum() + mAdapter.getProductListSize();
            if (totalNum > 0) {
                // Each adapter position past the favorites module counts as two feed products.
                // With 10 favorites, a module capacity of 12 and last position 20, the shown
                // number is 10 + (20 - 12) * 2 = 26.
                if (mAdapter.getProductListSize() > 0 && findLastVisibleItemPosition >= mAdapter.getCollectListModuleCapacity()) {
                    findLastVisibleItemPosition = mAdapter.getCollectListNum() + ((findLastVisibleItemPosition - mAdapter.getCollectListModuleCapacity()) * 2);
                }
                // The number is capped so the counter never exceeds the total.
                findLastVisibleItemPosition = Math.min(findLastVisibleItemPosition, totalNum);
                mFlowNumView.showNum(findLastVisibleItemPosition, totalNum);
            } else {
                mFlowNumView.hide();
            }
        }
    }

    /**
     * 初始化适配器与Presenter
     */
    private void initData() {
        // The adapter and layout manager are attached here; the scroll listener and updateFlowNum
        // depend on both.
        mAdapter = new CollectCenterAdapter();
        mAdapter.setTabId(mTabId);
        mAdapter.setPageTitle(mTitleName);
        mLayoutManager = new QuanLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new CollectCenterPresenter(getContext(), this);
        mPresenter.setTabId(mTabId);
    }

    @Override
    public void updateCollectListView(CollectCenterBean collectCenterBean) {
        // On a non-empty page, page 1 replaces the list and later pages append, then the counter
        // advances. An empty page allows the no-data holder and ends the favorites list with -1.
        if (collectCenterBean != null) {
            if (collectCenterBean.getProductList() != null && collectCenterBean.getProductList().size() > 0) {
                if (mCollectCurrentPage == 1) {
                    mAdapter.setCollectList(collectCenterBean.getProductList());
                } else {
                    mAdapter.addCollectList(collectCenterBean.getProductList());
                }
                if (mFlowNumView.getVisibility() == View.VISIBLE) {// 当悬浮球显示的时候,再更新数据
                    updateFlowNum(1);
                }
                mCollectCurrentPage++;
                mAdapter.setLoadState(1);
            } else {
                mAdapter.isCanShowNoDataHolder(true);
                mCollectCurrentPage = -1;
                mAdapter.setLoadState(3);
            }
            // Switches to the topic feed when the current page equals the total page count, for
            // example page 3 of 3, or when no page info comes back.
            if (collectCenterBean.getPageBean() != null) {
                if (collectCenterBean.getPageBean().getTotalPage() == collectCenterBean.getPageBean().getCurrentPage()) {
                    showLoading();
                    mCollectCurrentPage = -1;
                    mPresenter.getTopicId();
                }
            } else {
                showLoading();
                mCollectCurrentPage = -1;
                mPresenter.getTopicId();
            }
        } else {
            // With a null result, the feed is started only if it was the first request. Either way
            // the favorites list is ended.
            if (mCollectCurrentPage == 1) {
                showLoading();
                mPresenter.getTopicId();
            }
            mCollectCurrentPage = -1;
            mAdapter.setLoadState(3);
        }
        hideLoading();
        hideErrorView();
        hindFreshHead();
        // loadDataByLogin hides the list until the first result arrives; it is shown again here.
        if (mRecyclerView.getVisibility() == View.INVISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateTopicIdModule(HomeDataBean homeDataBean) {
        // homeDataBean must be non-null. With a topic module present, the presenter keeps its id
        // and product page 1 is requested. Without one, the feed ends with -1, which stops
        // load-more once favorites are also at -1.
        mAdModuleDto = homeDataBean.getTopicModuleDto();
        if (mAdModuleDto != null) {
            mPresenter.setTopicId(mAdModuleDto.getTopicPageId());
            mPresenter.getProductList(1);
            mAdapter.setTopicId(mAdModuleDto.getTopicPageId());
            mAdapter.setTopicName(mAdModuleDto.getTitle());
        } else {
            mProductCurrentPage = -1;
            mAdapter.setLoadState(3);
            hideLoading();
            hideErrorView();
            hindFreshHead();
        }
    }

    @Override
    public void updateProductList(List<ClassifyInfosBean> productList) {
        // Works the same way as the favorites handling: page 1 replaces the list, later pages
        // append, and an empty or null page ends the feed with -1.
        if (productList != null) {
            if (productList.size() > 0) {
                if (mProductCurrentPage == 1) {
                    mAdapter.setProductList(productList);
                } else {
                    mAdapter.addProductList(productList);
                }
                // Merging after each page inserts ads whose position has only now come within the
                // list length.
                mergeAdData();
                if (mFlowNumView.getVisibility() == View.VISIBLE) {// 当悬浮球显示的时候,再更新数据
                    updateFlowNum(1);
                }
                mProductCurrentPage++;
                mAdapter.setLoadState(1);
            } else {
                mProductCurrentPage = -1;
                mAdapter.setLoadState(3);
            }
        } else {
            mProductCurrentPage = -1;
            mAdapter.setLoadState(3);
        }
        hideLoading();
        hideErrorView();
        hindFreshHead();
    }

    @Override
    public void clearAdData() {
        // Drops pending ads and empties the adapter's current product list in place.
        mAdList = null;
        if (mAdapter.getProductList() != null) {
            mAdapter.getProductList().clear();
        }
    }

    @Override
    public void updateAdData(List<AdInfo> adList) {
        mAdList = adList;
        // Ads arriving before any products are kept in mAdList and merged when updateProductList
        // delivers a page.
        if (mAdapter.getProductListSize() > 0) {
            mergeAdData();
        }
    }

    public void mergeAdData() {
        // Each ad that belongs to the current module is turned into a feed item, or every ad when
        // there is no module. It is inserted at its 1-based position minus one, clamped to 0.
        if (mAdList != null && mAdList.size() > 0 && mAdapter.getProductListSize() > 0) {
            //将被渲染过后的广告元素删除
            List<AdInfo> list = new ArrayList<>();
            for (AdInfo adInfo : mAdList) {
                if (mAdModuleDto == null || adInfo.getModuleId() == mAdModuleDto.getModuleId()) {
                    //广告的position超出列表长度时跳过
                    if (mAdapter.getProductListSize() < adInfo.getPosition()) {
                        continue;
                    }
                    //添加一个集合，用来存储当前循环中添加的广告数据，在循环结束时，删除添加的广告数据，因为Ad item position是从1开始，所以需要-1
                    list.add(adInfo);
                    ClassifyInfosBean infosBean = ClassifyInfosBean.tranAdToItem(adInfo);
                    infosBean.setTabId(mTabId);
                    infosBean.setPageTitle(mTitleName);
                    if (mAdModuleDto != null) {
                        infosBean.setModuleId(mAdModuleDto.getModuleId());
                        infosBean.setModuleName(mAdModuleDto.getTitle());
                    }
                    infosBean.setHomeFlow(false);
                    infosBean.setPosition(adInfo.getPosition());
                    // Inserts directly into the adapter's product list; the single
                    // notifyDataSetChanged below redraws all the insertions.
                    mAdapter.getProductList().add(Math.max(adInfo.getPosition() - 1, 0), infosBean);
                }
            }
            mAdapter.notifyDataSetChanged();
            //将添加进去的广告数据删除，避免添加两次
            for (AdInfo i : list) {
                mAdList.remove(i);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before onCreate or initData, which is why the preference is fetched lazily
        // and the adapter is null-checked.
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (mAccountPreference == null) {
                mAccountPreference = PreferenceUtils.getSingleAccountPrivatePreference(getContext());
            }
            boolean nowStatus = mAccountPreference.getBoolean("has_zero_buy_new_user_qualifications_key", false);
            if (mAdapter != null && lastStatus != nowStatus) {
                lastStatus = nowStatus;
                mAdapter.notifyDataSetChanged();
            }
        }
        if (isVisibleToUser && !showFinish) {
            showFinish = true;
            // The first time the fragment becomes visible, exposure is reported with actCount 0;
            // idle-scroll reports use 1.
            uploadShowStatistics(0);
        }
    }

    @Override
    public void onRefresh() {
        // A null presenter means initData has not run yet, so only the refresh header is
        // retracted.
        if (mPresenter != null) {
            showLoading();
            mProductCurrentPage = 1;
            mCollectCurrentPage = 1;
            // Clears the feed and resets both counters so the reload starts from favorites page 1
            // and then flows into the topic feed again.
            mAdapter.setProductList(null);
            mPresenter.getCollectList(mCollectCurrentPage);

            JSONObject json = new JSONObject();
            try {
                json.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
                json.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTitleName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(EventNames.DROP_DOWN_REFRESH, json);

        } else {
            hindFreshHead();
        }
    }

    /**
     * 处理登录事件
     *
     * @param msg 登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage msg) {
        if (isDestroy()) {
            return;
        }
        switch (msg.getWhat()) {
            case 3:// 登录成功
                // loadDataByLogin clears mIsNeedLoadDataByLogin, and the next line sets it back to
                // true. As a result, the next onSelected call reloads once more.
                loadDataByLogin();
                mIsNeedLoadDataByLogin = true;
                break;
            case 4:// 退出
                // On logout, the list and counter are hidden and the login prompt is shown. The
                // list contents are left as they are.
                mIsNeedLoadDataByLogin = false;
                mFlowNumView.hide();
                mRefreshLayout.setVisibility(View.INVISIBLE);
                mLoginTransferLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 处理商品收藏事件
     *
     * @param msg 收藏变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductCollectEvent(CollectionChangedEvent msg) {
        // Events are ignored until a load has started, because before that the adapter holds no
        // favorites to patch.
        if (isDestroy() || !hasLoadData) {
            return;
        }
        switch (msg.getWhat()) {
            case 1://添加收藏数据
                if (msg.getData() != null) {
                    mAdapter.addCollectBean((ProductInfo) msg.getData());
                }
                break;
            case 2://移除收藏数据
                if (msg.getData() != null) {
                    mAdapter.removeCollectBean((ProductInfo) msg.getData());
                }
                break;
            case 3://登陆刷新数据
                // The refresh runs 2000 ms later. Destroyed state, login and hasLoadData are
                // checked again when it fires, since any of them may have changed.
                ThreadUtils.runInUIThreadDelay(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroy && mAccountService.isLogined(getContext()) && hasLoadData) {
                            onRefresh();
                        }
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }

    @Override
    public void showErrorView() {
        // mErrorView is null-checked because this can be called before binding or after the views
        // are gone.
        if (mErrorView != null) {
            hideLoading();
            hindFreshHead();
            mErrorView.show();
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

    private void hindFreshHead() {
        // The header is stopped only while a refresh is actually running.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int actCount) {
        JSONObject json = new JSONObject();
        try {
            json.put(StatisticsKeys.VIEW_PAGE_TAB_ID, mTabId);
            json.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, mTitleName);
            // 触发上传时的最新分页
            json.put(StatisticsKeys.PAGE_NUMBER, mProductCurrentPage);
            // Formatted with one decimal, so an exposure page of 2.5 is sent as "2.5".
            json.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
            json.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
            json.put(StatisticsKeys.ACT_COUNT, actCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.PAGE_EXPOSURE_FREQUENCY, json);

    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so the fragment never consumes the back press itself.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events are delivered after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 已登录状态后的数据加载
     */
    private void loadDataByLogin() {
        // Resets both counters, empties both lists and hides the list behind the loading view. The
        // request uses mProductCurrentPage, which has just been set to 1, so it asks for favorites
        // page 1.
        mIsNeedLoadDataByLogin = false;
        hasLoadData = true;
        mLoginTransferLayout.setVisibility(View.INVISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        showLoading();
        mRecyclerView.setVisibility(View.INVISIBLE);
        mProductCurrentPage = 1;
        mCollectCurrentPage = 1;
        mAdapter.setProductList(null);
        mAdapter.setCollectList(null);
        mPresenter.getCollectList(mProductCurrentPage);
        mAdapter.setLoadState(2);
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // A pending login reload takes precedence. Otherwise, the first selection while a token
        // exists loads favorites page 1 once, and hasLoadData blocks repeat loads.
        if (mIsNeedLoadDataByLogin) {
            loadDataByLogin();
        } else {
            /* 加载收藏列表 */
            if (mAccountService.getAccessToken() != null) {
                if (!hasLoadData) {
                    hasLoadData = true;
                    mIsNeedLoadDataByLogin = false;
                    mPresenter.getCollectList(1);
                }
            }
        }
    }

}
