/*
 * Shows a flash-sale page: a header (either an image banner or two product cards) over a tab strip
 * of sale sessions, with one page fragment per session and a countdown bar for the selected
 * session. onCreate wires the views and asks a RemindListPresenter for page data and the reminder
 * list. The presenter answers through updatePageView, updateRemindList or showErrorView.
 * updatePageView rebuilds the header, the tabs and the pages, and keeps two per-tab lists: whether
 * the session has started and its last countdown text. Countdown ticks and reminder refresh
 * requests arrive as PanicBuyingEvent messages on the main thread; pull-to-refresh, the error
 * view's retry button and some ticks request the data again.
 */
package com.obraren.vipgift.main.buying;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.obraren.vipgift.base.network.NetworkUtils;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.buying.view.RemindListView;
import com.obraren.vipgift.main.buying.bean.PanicBuyingDataBean;
import com.obraren.vipgift.main.buying.bean.RemindProductBean;
import com.obraren.vipgift.main.buying.presenter.RemindListPresenter;
import com.obraren.vipgift.main.buying.event.PanicBuyingEvent;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;
import com.obraren.vipgift.main.linkage.LinkageLayout;
import com.obraren.vipgift.main.linkage.LinkagePageAdapter;
import com.obraren.vipgift.main.linkage.PageSlidingTabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢购activity
 */
@Route(path = "/mall_main/buying/PanicBuyingActivity")
public class PanicBuyingViewActivity extends BaseLoadingActivity implements OnRefreshListener, RemindListView {
    private LinkageLayout mLinkageLayout;
    private BannerView mBannerView;
    private View mTmpLayout;
    private SuperCommonActionbar mTitleBar;
    @Autowired(name = "coinId")
    protected int coinId;
    @Autowired(name = "pushId")
    protected int pushId;
    @Autowired(name = "pushTaskLimitTime")
    protected int pushTaskLimitTime;
    @Autowired(name = "pushTaskPoint")
    protected double pushTaskPoint;
    @Autowired(name = "pathId")
    protected String pathId;
    @Autowired(name = "tabId")
    protected int tabId;
    @Autowired(name = "title")
    protected String title;
    private TextView mCountDownDesc;
    private TextView mCountDownTv;
    private SwipeToLoadLayout mRefreshLayout;
    private ConstraintLayout mEndTimeLayout;
    private CommonErrorView mErrorView;
    private RemindListPresenter mPresenter;
    private PageSlidingTabLayout mTabLayout;
    /**
     * Index of the selected session tab. Countdown events are shown only when their fragment id
     * equals this value, and it indexes pageLastTimeList and pageStatusList.
     */
    private int currentSelectPosition = 0;
    private boolean isFirstInit = true;
    /**
     * One entry per tab, in tab order. Each holds the last countdown text received for that tab,
     * or "" until a tick arrives. It is read when the user switches tabs.
     */
    private ArrayList<String> pageLastTimeList = new ArrayList<>();
    /**
     * One entry per tab, in tab order. Each is true when that session has already started; it
     * picks the countdown label, "本场还剩" or "距离开始".
     */
    private ArrayList<Boolean> pageStatusList = new ArrayList<>();
    /**
     * Target width for Glide when it loads banner images in BannerImageFactory.
     */
    private int mScreenWidth;
    //顶部布局
    private View mTopLayout;
    //顶部背景
    private View mIvTopLayoutBg;
    //商品布局高度
    private RelativeLayout.LayoutParams mTmpLayoutLayoutP;
    private TextView mTitleOne;
    private TextView mTagOne;
    private TextView mPriceOne;
    private ImageView mIvImgOne;

    private TextView mTitleTwo;
    private TextView mTagTwo;
    private TextView mPriceTwo;
    private ImageView mIvImgTwo;
    //布局1
    private View mProductLayoutOne;
    //布局2
    private View mProductLayoutTwo;

    /**
     * Banner height in pixels. It is copied from mBannerSrollValue in onCreate; on a 1080 px wide
     * screen, 1080 * 135 / 375 = 388.8, truncated to 388.
     */
    private int mBannerHeight;
    //是否使用新排期数据
    private boolean mIsProductList;
    //提醒商品清单
    public static List<RemindProductBean> mRemindProductBeanList = new ArrayList<>();

    //banner滚动
    private int mBannerSrollValue = ScreenUtils2.getScreenWidth() * 135 / 375;
    //banner滑到头的高度
    private int mBannerHeadHeight = mBannerSrollValue + ScreenUtils2.dip2px(95);
    //商品布局滚动
    private int mTopLayoutSrollValue = ScreenUtils2.dip2px(200);
    //商品布局滚动到头高度
    private int mTopLayoutHeadHeight = mTopLayoutSrollValue + ScreenUtils2.dip2px(95);

    /**
     * The content view has to be set before initView looks up views. The header sizes have to be
     * set before initView sizes the banner. initView has to run before initData, which uses the
     * views it found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);
        setContentView(R.layout.activity_panic_buying);
        // Registers for PanicBuyingEvent; onDestroy unregisters, so registration lasts for the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        //抢购首页展现
        JSONObject jsonObject = new JSONObject();
        // Builds the page-view tracking payload. A JSONException is only printed, so the event is
        // still sent with whatever keys were added before the failure.
        try {
            //来源页面名称（列表页）
            jsonObject.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getCurrentPageTitle());
            //来源页面 URL（列表页）
            jsonObject.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getCurrentPageUrl());
            //活动/专题 ID
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, tabId);
            //活动/专题名称
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, title);
            //活动/专题类型
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_TYPE, "专题");
            //是否已登录
            jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_LOGIN_BOOL, !TextUtils.isEmpty(ApiRequestHelper.getAccessToken()));
            //是否首次进入(列表页)
            jsonObject.put(StatisticsKeys.IS_FISRT_TAB, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent once per onCreate. It is not sent again on onResume or refresh.
        SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, jsonObject);
        mScreenWidth = ScreenUtils2.getScreenWidth();
        mBannerHeight = mBannerSrollValue;
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before the presenter is released, so no later event reaches
        // handlePanicBuyingEvent through this subscription.
        EventBus.getDefault().unregister(this);
        // The presenter is created in initData, which onCreate always calls, so it is non-null
        // here.
        mPresenter.destroy();
        mPresenter = null;
    }

    /**
     * Counted on every resume, including a return from a product page opened from this screen, not
     * only on first entry.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //抢购入口点击量
        MobclickAgent.onEvent(getApplicationContext(), "panic_buying_entrance_click");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only looks up views and attaches listeners. The banner factory, the data requests and the
     * fragment manager are set up later, in initData.
     */
    private void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        // The back arrow only finishes the activity. The click is reported to Sensors after
        // finish().
        mTitleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // An empty or null title leaves the action bar's own default text in place.
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitleText(title);
        }
        mEndTimeLayout = findViewById(R.id.end_time_layout);
        mCountDownTv = findViewById(R.id.title_right);
        mCountDownDesc = findViewById(R.id.title_left);
        mRefreshLayout = findViewById(R.id.shop_swipe_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mErrorView = findViewById(R.id.error_view);
        // The retry button shows the loading state and asks for the page data again. It does not
        // reload the reminder list, unlike onRefresh.
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mErrorView.startLoading();
                mPresenter.getPageData(tabId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBannerView = findViewById(R.id.banner_view);
        // Casting to RelativeLayout.LayoutParams assumes the banner's parent in the layout is a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBannerView.getLayoutParams();
        // Uses the computed banner height rather than the static LinkageLayout.srollValue,
        // which updatePageView later sets to 0, the banner height or the top layout height.
        layoutParams.height = mBannerHeight;
        mBannerView.setLayoutParams(layoutParams);
        mTopLayout = findViewById(R.id.top_layout);
        mIvTopLayoutBg = findViewById(R.id.iv_top_layout_bg);
        mTmpLayout = findViewById(R.id.tmp_layout);
        // Kept so updatePageView can set this spacer's height to 0, the banner scroll value or the
        // top-layout scroll value, depending on which header is shown.
        mTmpLayoutLayoutP = (RelativeLayout.LayoutParams) mTmpLayout.getLayoutParams();
        mTitleOne = findViewById(R.id.title_one);
        mTagOne = findViewById(R.id.tag_one);
        mPriceOne = findViewById(R.id.price_one);
        mIvImgOne = findViewById(R.id.iv_img_one);
        mTitleTwo = findViewById(R.id.title_two);
        mTagTwo = findViewById(R.id.tag_two);
        mPriceTwo = findViewById(R.id.price_two);
        mIvImgTwo = findViewById(R.id.iv_img_two);
        mProductLayoutOne = findViewById(R.id.product_layout_one);
        mProductLayoutTwo = findViewById(R.id.product_layout_two);
        // Opens the item that updatePageView stored as this card's tag from the two-product header
        // module.
        mProductLayoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HomeItemBean homeItemBean = (HomeItemBean) mProductLayoutOne.getTag();
                RouteNavigator.navigation(homeItemBean.getAction(), PanicBuyingViewActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mProductLayoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HomeItemBean homeItemBean = (HomeItemBean) mProductLayoutTwo.getTag();
                RouteNavigator.navigation(homeItemBean.getAction(), PanicBuyingViewActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTabLayout = findViewById(R.id.tab_layout);
        mLinkageLayout = findViewById(R.id.swipe_target);
    }

    /**
     * The presenter is built after the linkage layout gets its fragment manager and its refresh
     * callback, so the first updatePageView can attach pages. The loading dialog is hidden in
     * updatePageView or showErrorView.
     */
    private void initData() {
        mBannerView.setViewFactory(new BannerImageFactory());
        mLinkageLayout.setFragmentManager(getSupportFragmentManager());
        // LinkageLayout decides when pull-to-refresh may start by turning the swipe layout's
        // refresh on or off.
        mLinkageLayout.setOnShouldRefreshListener(new LinkageLayout.OnShouldRefreshListener() {
            @Override
            public void onRefresh(boolean b) {
                mRefreshLayout.setRefreshEnabled(b);
            }
        });
        //获取页面排期信息
        mPresenter = new RemindListPresenter(PanicBuyingViewActivity.this, this);
        mPresenter.getPageData(tabId);
        mPresenter.getRemindList();
        showLoadingDialog();
    }

    /**
     * Called by the presenter; the UI work is posted to the main thread. Each call resets the
     * header and rebuilds all tabs and pages from the new bean.
     */
    @Override
    public void updatePageView(PanicBuyingDataBean bean) {
        // Runs on the caller's thread, before the UI runnable, so the bean already carries the
        // path ids when pages are built.
        bean.setPathId(tabId, pathId);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Reset on every update. It becomes true only when the sessions come from the
                // newer list.
                mIsProductList = false;
                mEndTimeLayout.setVisibility(View.VISIBLE);
                hindFreshHead();
                mErrorView.hide();
                hideLoadingDialog();
                //重置banner
                LinkageLayout.srollValue = 0;
                LinkageLayout.headHeight = ScreenUtils2.dip2px(95);
                // Defaults for when no header module matches: spacer height 0, LinkageLayout
                // scroll value 0, head height 95dp.
                mTmpLayoutLayoutP.height = 0;
                //两种头部模块只显示一种，都存在时以后面的为准
                List<HomeModuleBean> moduleBeanList = bean.getModuleList();
                // Modules are handled in list order. A later type 0 or type 37 module overwrites
                // the sizes and visibility set by an earlier one, so the last usable header module
                // wins.
                for (HomeModuleBean moduleBean : moduleBeanList) {
                    if (moduleBean.getType() == 0) {
                        //bannerView，都带有一个图片
                        if (moduleBean != null && moduleBean.getItems() != null && moduleBean.getItems().size() > 0) {
                            List<HomeItemBean> itemBeanList = moduleBean.getItems();
                            // Banner header: the spacer and the LinkageLayout scroll distance both
                            // use the banner height, and the head height adds 95dp to it.
                            mTmpLayoutLayoutP.height = mBannerSrollValue;
                            LinkageLayout.srollValue = mBannerSrollValue;
                            LinkageLayout.headHeight = mBannerHeadHeight;
                            //显示Banner隐藏mTopLayout
                            mBannerView.setVisibility(View.VISIBLE);
                            mTopLayout.setVisibility(View.GONE);
                            mIvTopLayoutBg.setVisibility(View.GONE);
                            mBannerView.setDataList(itemBeanList);
                            mBannerView.start();
                        }
                    } else if (moduleBean.getType() == 37) {
                        //两个产品信息展示有图片
                        if (moduleBean != null && moduleBean.getItems() != null && moduleBean.getItems().size() >= 2) {
                            // The two-card header needs at least two items. It uses a 200dp scroll
                            // distance and a head height of 200dp + 95dp.
                            mTmpLayoutLayoutP.height = mTopLayoutSrollValue;
                            LinkageLayout.srollValue = mTopLayoutSrollValue;
                            LinkageLayout.headHeight = mTopLayoutHeadHeight;
                            //显示mTopLayout隐藏Banner
                            mBannerView.setVisibility(View.GONE);
                            mTopLayout.setVisibility(View.VISIBLE);
                            mIvTopLayoutBg.setVisibility(View.VISIBLE);//显示背景
                            List<HomeItemBean> itemBeanList = moduleBean.getItems();
                            // Only the first two items fill the cards; the loop breaks at the
                            // third.
                            for (int i = 0; i < itemBeanList.size(); i++) {
                                HomeItemBean homeItemBean = itemBeanList.get(i);
                                if (i == 0) {
                                    mTitleOne.setText(homeItemBean.getTitle());
                                    mTagOne.setText(homeItemBean.getItemTags());
                                    // Shown price: the sale price if it is positive, else the
                                    // origin price if it is not null, else the hand price. For
                                    // example, sale 0 and origin 59.9 show "¥59.9". A whole value
                                    // such as 59 shows as "¥59.0" because a double is
                                    // concatenated.
                                    double price = homeItemBean.getSalePrice() > 0 ? homeItemBean.getSalePrice() : (homeItemBean.getOriginPrice() != null ? homeItemBean.getOriginPrice() : homeItemBean.getHandPrice());
                                    mPriceOne.setText("¥" + price);
                                    Glide.with(PanicBuyingViewActivity.this).load(homeItemBean.getImg()).into(mIvImgOne);
                                    // The module id is copied onto the item before it is stored as
                                    // the card tag, so the click handler gets the item with its
                                    // module id.
                                    homeItemBean.setModuleId(moduleBean.getModuleId());
                                    mProductLayoutOne.setTag(homeItemBean);
                                } else if (i == 1) {
                                    mTitleTwo.setText(homeItemBean.getTitle());
                                    mTagTwo.setText(homeItemBean.getItemTags());
                                    double price = homeItemBean.getSalePrice() > 0 ? homeItemBean.getSalePrice() : (homeItemBean.getOriginPrice() != null ? homeItemBean.getOriginPrice() : homeItemBean.getHandPrice());
                                    mPriceTwo.setText("¥" + price);
                                    Glide.with(PanicBuyingViewActivity.this).load(homeItemBean.getImg()).into(mIvImgTwo);
                                    homeItemBean.setModuleId(moduleBean.getModuleId());
                                    mProductLayoutTwo.setTag(homeItemBean);
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }


                // The older session list is used when it has entries. Otherwise sessions are built
                // from the newer advertising list, and mIsProductList marks this for the
                // fragments.
                List<HomeModuleBean> flashSaleModuleDtoList = bean.getFlashSaleModuleDtoList();
                //为空的时候新接口展示
                if (flashSaleModuleDtoList == null || (flashSaleModuleDtoList != null && flashSaleModuleDtoList.size() <= 0)) {
                    List<AdvertisingModuleBean> flashSaleModuleDtoList1 = bean.getNewFlashSaleModuleDtoList();
                    if (flashSaleModuleDtoList1 != null && flashSaleModuleDtoList1.size() > 0) {
                        mIsProductList = true;
                        flashSaleModuleDtoList = new ArrayList<>();
                        // Each converted module keeps only the start time, end time, module id and
                        // topic page id.
                        for (AdvertisingModuleBean advertisingModuleBean : flashSaleModuleDtoList1) {
                            HomeModuleBean homeModuleBean = new HomeModuleBean();
                            homeModuleBean.setFlashSaleStartTime(advertisingModuleBean.getFlashSaleStartTime());
                            homeModuleBean.setFlashSaleEndTime(advertisingModuleBean.getFlashSaleEndTime());
                            homeModuleBean.setModuleId(advertisingModuleBean.getModuleId());
                            homeModuleBean.setTopicPageId(advertisingModuleBean.getTopicPageId());
                            flashSaleModuleDtoList.add(homeModuleBean);
                        }
                    }
                }


                // With no sessions at all, the tabs, pages and countdown are left as they were.
                if (flashSaleModuleDtoList != null && flashSaleModuleDtoList.size() > 0) {
                    //刷新时先清空
                    pageStatusList.clear();
                    pageLastTimeList.clear();
                    List<PageSlidingTabLayout.TabInfo> tabs = new ArrayList<>();
                    List<LinkagePageAdapter.PageItem> pages = new ArrayList<>();
                    List<Integer> activeIndexList = new ArrayList<>();
                    //获取已开场的期次下标
                    for (int i = 0; i < flashSaleModuleDtoList.size(); i++) {
                        String startTime = flashSaleModuleDtoList.get(i).getFlashSaleStartTime();
                        // Day difference between the server time and the session start: 1 means
                        // tomorrow, 2 means the day after, and 0 or less means today or earlier.
                        int startDays = DateUtils.differentDaysByMillisecond(new Date(ServiceTimeManager.getInstance().getServiceTime()), DateUtils.strToDate(startTime));
                        //==1表示明天，==2表示后天，<=0 表示今天
                        if (startDays <= 0) {
                            //已到开始时间
                            if (ServiceTimeManager.getInstance().getServiceTime() >= DateUtils.strToDate(startTime).getTime()) {
                                activeIndexList.add(i);
                            }
                        }
                    }
                    // Marks the last started session with 1 ("正在抢购") and the earlier started ones
                    // with 0 ("已开场"). For example, with sessions 0, 1 and 2 started and session 3
                    // still to come, the map is {0:0, 1:0, 2:1}.
                    Map<Integer, Integer> map = new HashMap<>();
                    for (int i = 0; i < activeIndexList.size(); i++) {
                        if (i == activeIndexList.size() - 1) {
                            map.put(activeIndexList.get(i), 1);//正在抢购的
                        } else {
                            map.put(activeIndexList.get(i), 0);
                        }
                    }
                    // Second pass: builds one tab and one page for each session, and the matching
                    // entries in pageLastTimeList and pageStatusList.
                    for (int i = 0; i < flashSaleModuleDtoList.size(); i++) {
                        PageSlidingTabLayout.TabInfo info = new PageSlidingTabLayout.TabInfo();
                        HomeModuleBean item = flashSaleModuleDtoList.get(i);
                        String startTime = item.getFlashSaleStartTime();
                        // Takes characters 11 to 15 of the start time; in a "yyyy-MM-dd HH:mm:ss"
                        // string this is HH:mm. It throws if the string is shorter than 16
                        // characters.
                        String splitTabItem = startTime.substring(11, 16);
                        //与今天比较天数
                        int startDays = DateUtils.differentDaysByMillisecond(new Date(ServiceTimeManager.getInstance().getServiceTime()), DateUtils.strToDate(startTime));
                        boolean isGoing = false;//是否正在抢购
                        // Placeholder, so that the index matches the tab until a countdown tick
                        // replaces it.
                        pageLastTimeList.add("");//事先先 add 为空
                        //==1表示明天，==2表示后天，<=0 表示今天
                        if (startDays <= 0) {
                            //未到开始时间即为即将开始
                            if (ServiceTimeManager.getInstance().getServiceTime() < DateUtils.strToDate(startTime).getTime()) {
                                isGoing = false;
                                info.desc = "即将开始";
                            } else {
                                isGoing = true;
                                // The condition here matches the first pass, so index i was put
                                // into the map there.
                                if (map.get(i) == 1) {
                                    info.desc = "正在抢购";
                                } else {
                                    info.desc = "已开场";
                                }
                            }
                            info.title = splitTabItem;
                        } else {
                            isGoing = false;
                            // Future sessions get a day prefix for tomorrow or the day after.
                            // Anything later shows the full start time string.
                            if (startDays == 1) {
                                info.desc = "即将开始";
                                info.title = "明天" + splitTabItem;
                            } else if (startDays == 2) {
                                info.desc = "即将开始";
                                info.title = "后天" + splitTabItem;
                            } else {
                                info.desc = "即将开始";
                                info.title = startTime;
                            }
                        }
                        tabs.add(info);
                        // Milliseconds left on the server clock: to the end time for a started
                        // session, or to the start time otherwise. It goes to the page fragment,
                        // which runs the countdown.
                        long lastTime;
                        if (isGoing) {
                            lastTime = DateUtils.strToDate(item.getFlashSaleEndTime()).getTime() - ServiceTimeManager.getInstance().getServiceTime();
                        } else {
                            lastTime = DateUtils.strToDate(item.getFlashSaleStartTime()).getTime() - ServiceTimeManager.getInstance().getServiceTime();
                        }
                        LinkagePageAdapter.PageItem pageItem = new LinkagePageAdapter.PageItem();
                        // The tab's index is given as its page id; countdown events carry it back
                        // as fragmentId and compare it with currentSelectPosition.
                        pageItem.setPageFragment(new LinkageFragment(), item, isGoing, lastTime, tabId, title, mIsProductList, pathId);
                        pageItem.setTabId(i);
                        pages.add(pageItem);
                        pageStatusList.add(isGoing);
                    }

                    // The label starts with the first tab's state, because page 0 is selected
                    // first.
                    if (pageStatusList.size() > 0) {
                        if (pageStatusList.get(0)) {
                            mCountDownDesc.setText("本场还剩");
                        } else {
                            mCountDownDesc.setText("距离开始");
                        }
                    }

                    mTabLayout.setData(tabs);
                    mLinkageLayout.setData(pages);
                    //增加页面change的监听
                    if (mLinkageLayout.getViewPager() != null) {
                        mTabLayout.setViewPager(mLinkageLayout.getViewPager());
                        mLinkageLayout.getViewPager().setCurrentItem(0);//选中第一个
                        currentSelectPosition = 0;
                        // On a tab change, shows that tab's stored countdown text and label right
                        // away, before its next tick arrives.
                        mLinkageLayout.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                currentSelectPosition = i;
                                String timeStr = pageLastTimeList.get(i);
                                mCountDownTv.setText(timeStr);
                                if (pageStatusList.get(i)) {
                                    mCountDownDesc.setText("本场还剩");
                                } else {
                                    mCountDownDesc.setText("距离开始");
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                        // After 300 ms, jumps to the last started session, the one marked "正在抢购".
                        // Nothing changes if no session has started yet.
                        mLinkageLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //没有已开场的期次时保持选中第一个
                                if (activeIndexList.isEmpty()) {
                                    return;
                                }
                                mLinkageLayout.getViewPager().setCurrentItem(activeIndexList.get(activeIndexList.size() - 1));
                            }
                        }, 300);
                    }
                }
            }
        });

    }

    /**
     * Replaces the shared static reminder list with the presenter's result, then posts event 8 so
     * subscribers know it changed.
     */
    @Override
    public void updateRemindList(List<RemindProductBean> dataList) {
        mRemindProductBeanList.clear();
        mRemindProductBeanList.addAll(dataList);
        //手动发送提醒清单更新
        EventBus.getDefault().post(new PanicBuyingEvent(8));
    }

    /**
     * Used for a failed request. It moves to the main thread and closes both the loading dialog
     * and the refresh header before showing the error view.
     */
    @Override
    public void showErrorView() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog();
                hindFreshHead();
                mErrorView.show();
            }
        });
    }

    /**
     * Pull-to-refresh, and the refresh path used by countdown events. It reloads the page data and
     * the reminder list only when the network is available.
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkOK(PanicBuyingViewActivity.this)) {
            //获取页面排期信息
            mPresenter.getPageData(tabId);
            mPresenter.getRemindList();
            showLoadingDialog();
            //下拉刷新埋点
            JSONObject jsonObject = new JSONObject();
            try {
                //活动/专题 ID
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_ID, tabId);
                //活动/专题名称
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, title);
                //页面路径(列表页)/活动/专题模块 id
                jsonObject.put(StatisticsKeys.SOURCE_PATH, pathId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Tracked only when a request is actually sent, not when the network check fails.
            SensorsDataAPI.sharedInstance().track(EventNames.DROP_DOWN_REFRESH, jsonObject);
        } else {
            // With no network, the refresh header has to be closed here, because no presenter
            // callback will arrive to close it.
            hindFreshHead();
            ToastUtils2.showSingleToast(PanicBuyingViewActivity.this, "网络异常");
        }
    }

    /**
     * Closes the pull-to-refresh header only when it is showing.
     */
    public void hindFreshHead() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Runs on the main thread. It ignores events after the activity is marked destroyed, so a late
     * tick cannot touch released views or the nulled presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePanicBuyingEvent(PanicBuyingEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                // Event 1 is a countdown tick; its data carries the sending page's id and the
                // remaining time as text.
                PanicBuyingEvent.BuyingEventBean eventBean = (PanicBuyingEvent.BuyingEventBean) event.getData();
                if (eventBean != null) {
                    //没有倒计时时间时刷新数据
                    if (TextUtils.isEmpty(eventBean.getTime())) {
                        // An empty time triggers a reload whichever page sent it.
                        onRefresh();
                    }

                    //只处理当前选中页的倒计时
                    if (eventBean.getFragmentId() == currentSelectPosition) {
                        if (!TextUtils.isEmpty(eventBean.getTime())) {
                            // Each of these five texts, from 00:10:02 down to 00:09:58, triggers
                            // onRefresh, so one session passing the ten-minute mark can reload the
                            // page up to five times.
                            if (eventBean.getTime().equals("00:10:02") || eventBean.getTime().equals("00:10:01") ||
                                    eventBean.getTime().equals("00:10:00") || eventBean.getTime().equals("00:09:59")
                                    || eventBean.getTime().equals("00:09:58")) {
                                //倒计时接近10分钟时刷新
                                onRefresh();
                            }
                            mCountDownTv.setText(eventBean.getTime());
                            //防止下标越界
                            if (pageLastTimeList.size() > currentSelectPosition) {
                                // The size check keeps a tick from failing if it arrives while the
                                // lists are shorter than the selected index.
                                pageLastTimeList.set(currentSelectPosition, eventBean.getTime());
                            }
                        } else {
                            //更新数据
                            onRefresh();
                        }
                    }
                }
                break;
            // Event 9 asks for the reminder list again. The answer comes back through
            // updateRemindList.
            case 9:
                //刷新提醒清单
                mPresenter.getRemindList();
                break;
            default:
        }
    }

    /**
     * Builds each banner page as a full-bleed image; tapping it opens the item's action with a
     * path id added.
     */
    private class BannerImageFactory implements BannerView.BannerViewFactory<HomeItemBean> {
        @Override
        public View create(final HomeItemBean item, final int position, final ViewGroup container) {
            final Context context = container.getContext();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The path id joins the page id and item id, for example page 12 and item 34
                    // give "T12_E34".
                    String pathId = "T" + item.getPageId() + "_E" + item.getId();
                    String target = HomeClickUtils.setPathId(item.getAction(), pathId);
                    // If the action with the path id added is empty, the tap is tracked but opens
                    // nothing.
                    if (TextUtils.isEmpty(target)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    RouteNavigator.navigation(target, context);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Loads at screen width by banner height, the same size the banner view was given in
            // initView.
            Glide.with(context).load(item.getImg())
                    .override(mScreenWidth, mBannerHeight)
                    .into(imageView);
            return imageView;
        }
    }
}
