/*
 * Shows one product's detail page. The routing extras are read, the shop and statistics JSON are
 * parsed, and the results go to a ProductDetailPresenter that loads the product, ads,
 * recommendations and reading-reward data. Presenter callbacks (the MallView methods) post
 * messages to myHandler, and its handleMessage applies each result to the RecyclerView adapter,
 * the title bar and the bottom buy bar. Scrolling drives the title fade, tab selection, the
 * return-to-top button, exposure depth, paged recommendation loading and a reading-progress
 * counter kept in preferences. Buy buttons pick a click URL, then pass install and authorization
 * checks before routing to the shopping page; returning from it can open an order-number dialog.
 */
package com.obraren.vipgift.main.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.obraren.vipgift.base.utils.ActivityUtils2;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.account.model.UserInfoBean;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.message.MallEvent;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.share.ShareManager;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.PriceUtils.PriceCalculator;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mall.adapter.ProductDetailAdapter;
import com.obraren.vipgift.main.mall.bean.CouponInfo;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mall.presenter.ProductDetailPresenter;
import com.obraren.vipgift.main.mall.detail.ProductDetailPageMessage;
import com.obraren.vipgift.main.mall.dialog.ProductOrderInputDialog;
import com.obraren.vipgift.main.mall.taobao.TaobaoAuthStarter;
import com.obraren.vipgift.main.mall.view.ButtonPriceView;
import com.obraren.vipgift.main.mall.view.ProductDetailBarTitleView;
import com.obraren.vipgift.main.mall.view.RedpacketRuleLayer;
import com.obraren.vipgift.main.read.view.ReadProgressView;
import com.obraren.vipgift.main.tag.ProductTextFormatter;
import com.obraren.vipgift.main.viewRecord.ViewRecordListView;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 商品详情
 */
@Route(path = "/mall/ProductDetailActivity")
public class ProductDetailActivity extends BaseLoadingActivity implements MallView {

    /**
     * Message codes for myHandler. MallView callbacks that carry data post one of these codes, so
     * the view work happens inside handleMessage. Once a COUNT_DOWN message has been posted, it
     * reposts itself every 1000 ms while mCountDownTime stays above zero.
     */
    private final int HANDLER_MAG_UPDATE_DATA = 1;
    private final int HANDLER_MAG_UPDATE_DATA_AD = 2;
    private final int HANDLER_MAG_UPDATE_DATA_ERROR = 3;
    private final int HANDLER_MAG_UPDATE_RECOMMEND_LIST = 7;
    private final int HANDLER_MAG_HIDE_USER_BUY_TIP = 8;
    private final int HANDLER_MAG_UPDATE_DATA_COUPON = 9;
    private final int HANDLER_MAG_COUNT_DOWN = 10;
    private final int HANDLER_MAG_COUPON_COUNT_DOWN = 11;
    private static final int HANDLER_MAG_SHOW_RECOMMENDATION_TOP = 13;
    /**
     * Only read in this class, where it is passed into the presenter constructor.
     */
    protected String recordSouceProduceId;
    /**
     * 以下为上个页面传过来的参数
     */
    @Autowired
    protected int shopType;
    @Autowired
    protected int pageId;
    @Autowired
    protected int moduleId;
    @Autowired
    protected String productSourceMall;
    @Autowired
    protected int productPositionType;
    @Autowired
    protected String pathId;
    @Autowired
    protected String searchKey;
    @Autowired
    protected String shopParams;
    @Autowired
    protected String statisticsBean;
    @Autowired
    protected int activityProductType;
    @Autowired
    protected String externalProductUrl;
    /**
     * When this arrives false, onCreate falls back to the per-account preference flag. When it
     * ends up true, an activityType of 0 becomes 6 and an orderActivityId of 0 becomes 1 before
     * init runs.
     */
    @Autowired
    protected boolean showZeroBar;
    @Autowired
    protected int ignoreDetailArouter;
    /**
     * Values 1, 2 and 3 turn on the adapter's buying mode and choose the remind label in
     * updatePruductView. The value also seeds isRemind, which setRemind treats as 1 = may set a
     * reminder and 2 = reminder set.
     */
    @Autowired
    protected int sourceTypeAndValue;
    /**
     * Besides going to the adapter, this is compared with server time in setRemind: reminders can
     * only change while it is more than 600000 ms (10 minutes) ahead.
     */
    @Autowired
    protected long activityEndTime;
    @Autowired
    protected long withValue;
    /**
     * When true, a buy click that passes the install and authorization checks calls the
     * presenter's joinProductActivity instead of opening the shopping page directly.
     */
    @Autowired
    protected boolean checkActivity; // 是否检查跳转加入活动
    @Autowired
    protected String proFatherSource;
    @Autowired
    protected int topicId;
    @Autowired
    protected String limitDesc;
    @Autowired
    protected int coinId;
    @Autowired
    protected int pushId;
    @Autowired
    protected int pushTaskLimitTime;
    @Autowired
    protected double pushTaskPoint;
    @Autowired
    protected String pushArriveId;
    @Autowired
    protected int activityType;
    @Autowired
    protected int orderActivityId;
    @Autowired
    protected int activityModuleId;
    @Autowired
    protected int productGroupId;
    /**
     * 排序方式
     */
    @Autowired
    protected int sortedType;
    @Autowired
    protected String searchKeyword;
    @Autowired
    protected String searchType;
    @Autowired
    protected String searchWay;
    /**
     * 入口位序
     */
    @Autowired
    protected String entranceSequence;
    @Autowired
    protected String mathsTaskId;
    @Autowired
    protected String recommendId;
    @Autowired
    protected String souceListOrder;
    @Autowired
    protected String commoditylabel;
    /**
     * 红包tab来源
     */
    @Autowired
    protected String redpackTabId;
    /******* 业务逻辑的成员变量 *******/
    private ProductDetailPresenter mPresenter;
    private ProductDetailBarTitleView mTitleBar;
    private ImageView mBtnClose, mBtnReturnTop;
    private LinearLayout mUserBuyBar, mLayoutBtnValid;
    private TextView mUserBuyTv, mBtnNoValid, mTvRemind;
    private View mSystemStatusBar, mViewBottomInterval, mBtnBuySale;
    private ButtonPriceView mTvPriceSale;
    private RecyclerView mRecyclerView;
    private ProductDetailAdapter mAdapter;
    private ProductInfo mProductInfo;
    private List<HomeModuleBean> mAdList;
    private CommonErrorView mErrorView;
    private QuanLinearLayoutManager mLayoutManager;
    /**
     * mIsUserBuyTipHide becomes true once the buyer notice bar starts fading, either from the 3000
     * ms timer or from the first scroll, so it fades only once.
     */
    private boolean mIsUserBuyTipHide, mIsFroceHideTopBtn;
    private ShopParams mShopParamsBean;
    private AccountService mAccountService;
    /**
     * Milliseconds left in the countdown; each COUNT_DOWN tick subtracts 1000 and pushes the new
     * value into the adapter.
     */
    private long mCountDownTime;
    /**
     * Accumulated from scroll deltas, but whenever item 0 is first visible handleScroll resets it
     * to the absolute top of that item, so it is exact near the top.
     */
    private int mTotalScrollY;
    /**
     * Raw sum of every scroll delta, never reset; it only feeds the exposure depth.
     */
    private int mDy;
    /**
     * Next recommendation page to request. -1 means paging has ended, and idle-scroll loading only
     * fires while this is above zero, so nothing loads on scroll until a first page arrives with
     * hasMore.
     */
    private int mNextRecommendPage;
    private RedpacketRuleLayer mRedPacketRuleLayer;
    private PreferenceUtils mDefaultPreference;
    /**
     * The first two flags are both required before the first reading-progress update, and
     * mHasUpdateReadProgressFirst keeps that update from repeating. mIsJumpTaobao is set when the
     * shopping page opens and cleared on the next onResume. mIsVipGoods is true for material
     * library type 1.
     */
    private boolean mHasUpdateReadInfo, mHasDownloadProductDetailInfo, mHasUpdateReadProgressFirst, mIsJumpTaobao, mIsVipGoods;
    /**
     * setRemind toggles this between 1 and 2 after each successful change.
     */
    private int isRemind;
    private ReadProgressView mReadProgressView;
    /**
     * Reading-reward totals: readInfoUpdate replaces both values, and readGoldCoinUpdate adds to
     * the coins and counts the remaining times down.
     */
    private double mReadTotalCoins;
    private int mReadResidueTimes;
    private ViewRecordListView mViewRecordListView;
    @BindView(R2.id.layout_btn_with_coupon)
    LinearLayout mLayoutBtnWithCoupon;
    @BindView(R2.id.tv_product_buy_btn_coupon)
    TextView tvProductCouponBuyBtn;
    @BindView(R2.id.tv_product_no_coupon_buy_btn)
    TextView tvProductNoCouponBuyBtn;
    @BindView(R2.id.sale_price)
    TextView mTvSalePrice;
    @BindView(R2.id.sale_price_tip)
    TextView mTvSalePriceTip;
    @BindView(R2.id.order_rebate_tip_bar)
    TextView mOrderRebateTipBar;
    @BindView(R2.id.order_rebate_btn)
    GifImageView mOrderRebateBtn;
    private boolean mStartCheckTask = false;
    private boolean isChangeCollectStatus = true;
    /**
     * Deepest scroll depth reached, in page heights, starting at 1. It is reported with one
     * decimal as the exposure page.
     */
    private float mMaxExposurePage = 1f;
    /**
     * Screen height minus 54dp, set in onCreate; it is the divisor for the exposure depth.
     */
    private float mPageHeight = 0f;
    private ProductOrderInputDialog mProductOrderInputDialog;
    /**
     * The dialog is told it is a first show only on its first appearance; later shows pass false.
     */
    private boolean hasShowProductOrderInputDialog = false;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage applies the view updates on that thread.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MAG_UPDATE_DATA:
                    // After rendering, the product is marked as loaded, and the first
                    // reading-progress update is attempted. That update also waits for read info.
                    updatePruductView();
                    mHasDownloadProductDetailInfo = true;
                    updateReadProgressFirst();
                    break;
                case HANDLER_MAG_UPDATE_DATA_AD:
                    updateAdView();
                    break;
                case HANDLER_MAG_UPDATE_DATA_COUPON:
                    mAdapter.setCouponInfo(mCouponInfo);
                    mRedPacketRuleLayer.setData(mCouponInfo);
                    break;
                case HANDLER_MAG_UPDATE_DATA_ERROR:
                    showErrorView();
                    break;
                case HANDLER_MAG_UPDATE_RECOMMEND_LIST:
                    // arg1 carries hasMore as 1 or 0, and arg2 carries the page number. The
                    // recommend tab appears only when page 1 brings items.
                    boolean hasMore = (msg.arg1 == 1);
                    int page = msg.arg2;
                    List<ProductInfo> list = (List<ProductInfo>) msg.obj;
                    if (page == 1 && list != null && list.size() > 0) {
                        mTitleBar.setTabRecommendVisibility(View.VISIBLE);
                    }
                    mAdapter.addRecommendList(list);
                    // With hasMore and items, the next page is page + 1 and the footer goes to
                    // state 1. With hasMore but no items, paging stops at -1 with state 3. Without
                    // hasMore, only pages after the first show a toast and reset state 1, and
                    // mNextRecommendPage stays at the page that failed.
                    if (hasMore) {
                        if (list != null && list.size() > 0) {
                            mNextRecommendPage = page + 1;
                            mAdapter.setLoadMoreState(1);
                        } else {
                            mNextRecommendPage = -1;
                            mAdapter.setLoadMoreState(3);
                        }
                    } else {
                        if (page > 1) {
                            ToastUtils2.makeText(ProductDetailActivity.this, "加载更多数据错误", Toast.LENGTH_SHORT).show();
                            mAdapter.setLoadMoreState(1);
                        }
                    }
                    break;
                case HANDLER_MAG_HIDE_USER_BUY_TIP:
                    mIsUserBuyTipHide = true;
                    mUserBuyBar.animate().alpha(0f).setDuration(300);
                    break;
                case HANDLER_MAG_COUNT_DOWN:
                    // Each tick removes one second and refreshes the adapter. Rescheduling stops
                    // at zero or below, e.g. 2000 → 1000 → 0 gives two more ticks.
                    mCountDownTime -= 1000;
                    updateViewByTime();
                    if (mCountDownTime > 0) {
                        myHandler.sendEmptyMessageDelayed(HANDLER_MAG_COUNT_DOWN, 1000);
                    }
                    break;
                case HANDLER_MAG_SHOW_RECOMMENDATION_TOP:
                    // arg1 is 1 only when the presenter asked for a refresh; otherwise the top
                    // list is dropped.
                    boolean isNeedNext = msg.arg1 == 1;
                    if (isNeedNext) {
                        List<ProductInfo> topList = (List<ProductInfo>) msg.obj;
                        mAdapter.addRecommendationTopList(topList);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected boolean fontAdaptation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title extra is placed on the intent before super.onCreate runs, so it is already
        // present during the base class setup.
        getIntent().putExtra("title", "商品详情");
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // One page is the screen minus 54dp. For example, a 1920 px screen with 54dp = 162 px
        // gives 1758 px per page.
        mPageHeight = ScreenUtils2.getScreenHeight() - ScreenUtils2.dip2px(54);
        // An explicit true extra wins; otherwise the stored new-user zero-purchase qualification
        // decides.
        if (!showZeroBar) {
            showZeroBar = PreferenceUtils.getSingleAccountPrivatePreference(this).getBoolean("has_zero_buy_new_user_qualifications_key", false);
        }
        if (showZeroBar) {
            if (activityType == 0) {
                activityType = 6;
            }
            if (orderActivityId == 0) {
                orderActivityId = 1;
            }
        }
        // init runs after the flag adjustments because it hands showZeroBar, activityType and
        // orderActivityId to the adapter, ShopParams and presenter.
        init();
    }


    /**
     * 初始化View
     */
    private void init() {
        // Default preferences hold the reading-progress counter, tip count, view coordinates and
        // daily show counts used later.
        mDefaultPreference = PreferenceUtils.getDefaultSharedPreference(this);

        StatusBarUtils.setFadeStatusBarHeight(this, findViewById(R.id.space_statusbar));
        mSystemStatusBar = findViewById(R.id.space_statusbar);
        mTitleBar = (ProductDetailBarTitleView) findViewById(R.id.bar_title);
        mBtnClose = (ImageView) findViewById(R.id.iv_close_one);
        mUserBuyBar = (LinearLayout) findViewById(R.id.bar_user_buy);
        mUserBuyTv = (TextView) findViewById(R.id.tv_user_buy);
        mTvRemind = (TextView) findViewById(R.id.tv_remind);
        ScreenUtils2.setTextRegular(mTvRemind);
        // The remind state starts from the routing source value and is then changed only by
        // setRemind.
        isRemind = sourceTypeAndValue;
        // The status-bar space and title bar start fully transparent; handleScroll fades them in
        // as the header scrolls away.
        mSystemStatusBar.setAlpha(0);
        mTitleBar.setAlpha(0);
        mBtnReturnTop = (ImageView) findViewById(R.id.btn_return_top);
        mLayoutBtnValid = (LinearLayout) findViewById(R.id.layout_bottom);
        mViewBottomInterval = (View) findViewById(R.id.view_bottom_interval);
        mReadProgressView = (ReadProgressView) findViewById(R.id.read_progress_view);

        mBtnNoValid = (TextView) findViewById(R.id.btn_bottom_no_valid);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        mLayoutManager = new QuanLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, adapter updates redraw rows in place.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new ProductDetailAdapter(activityProductType, limitDesc, activityEndTime);
        mAdapter.setShowZeroBar(showZeroBar);
        // Only sources 1, 2 and 3 count as arriving from a buying list.
        mAdapter.setComeFromBuying(sourceTypeAndValue == 1 || sourceTypeAndValue == 2 || sourceTypeAndValue == 3);

        mAdapter.setCallback(this);
        mRecyclerView.setAdapter(mAdapter);

        mErrorView = (CommonErrorView) findViewById(R.id.layout_error);
        mRedPacketRuleLayer = (RedpacketRuleLayer) findViewById(R.id.layer_redpacket_rule);
        mBtnBuySale = findViewById(R.id.btn_buy_sale);
        mViewRecordListView = (ViewRecordListView) findViewById(R.id.listview_view_record);

        TextStyleUtils.setTextRegular((TextView) findViewById(R.id.tv_sale_tip));

        // A parse failure sends pathId and the raw string as an error_collect event and closes the
        // page before any presenter exists, since the product id comes from ShopParams.
        ShopParams params;
        try {
            params = JSON.parseObject(shopParams, ShopParams.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                JSONObject properties = new JSONObject();
                properties.put("pathId", pathId);
                properties.put("shopParams", shopParams);
                properties.put("error_type", "商品详情解析shopParams出现异常");
                SensorsDataAPI.sharedInstance().track("error_collect", properties);
            } catch (Exception exception) {
                e.printStackTrace();
            }
            finish();
            return;
        }
        // The account service is looked up by its provider path; loadData repeats this lookup on
        // every load or retry.
        mAccountService = (AccountService) ARouter.getInstance()
                .build("/mall_account/provider/AccountServiceImp").navigation();
        LogUtils2.cptLog("进来商品详情页啦 id=" + params.getId());

        setProductId(params.getId());
        // The routing extras are copied into ShopParams because this one object is later
        // serialized whole for the shopping page and the order-number submission.
        mShopParamsBean = params;
        mShopParamsBean.setPageId(this.pageId);
        mShopParamsBean.setModuleId(this.moduleId);
        mShopParamsBean.setTopicId(this.topicId);
        mShopParamsBean.setSortedType(this.sortedType);
        mShopParamsBean.setRecommendId(this.recommendId);
        mShopParamsBean.setMathsTaskId(this.mathsTaskId);
        mShopParamsBean.setPositonType(this.productPositionType);
        mShopParamsBean.setSearchKey(searchKey);
        mShopParamsBean.setZero(showZeroBar);
        mShopParamsBean.setOrderActivityId(orderActivityId);
        mShopParamsBean.setSearchKeyword(this.searchKeyword);
        mShopParamsBean.setSearchType(this.searchType);
        mShopParamsBean.setSearchWay(this.searchWay);
        mShopParamsBean.setEntranceSequence(this.entranceSequence);
        mShopParamsBean.setPushArriveId(this.pushArriveId);
        mShopParamsBean.setCommoditylabel(this.commoditylabel);
        mShopParamsBean.setRedpackTabId(this.redpackTabId);

        // Listeners are wired before loading starts. The loading dialog shown here is hidden by
        // updatePruductView, showErrorView or warmPromptToast.
        initListener();
        showLoadingDialog();
        StatisticsBean statisticsBeanTmp;
        // This uses the same error reporting and early finish as shopParams. A parse that yields
        // null is replaced by an empty bean, so the activity module and group ids can still be
        // attached.
        try {
            statisticsBeanTmp = JSON.parseObject(this.statisticsBean, StatisticsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                JSONObject properties = new JSONObject();
                properties.put("pathId", pathId);
                properties.put("statisticsBean", statisticsBean);
                properties.put("error_type", "商品详情解析statisticsBean出现异常");
                SensorsDataAPI.sharedInstance().track("error_collect", properties);
            } catch (Exception exception) {
                e.printStackTrace();
            }
            finish();
            return;
        }
        if (statisticsBeanTmp == null) {
            statisticsBeanTmp = new StatisticsBean();
        }
        statisticsBeanTmp.setActivityModuleId(this.activityModuleId);
        statisticsBeanTmp.setProductGroupId(this.productGroupId);

        // The presenter gets the parsed product id plus the routing extras it needs for its
        // requests and statistics.
        mPresenter = new ProductDetailPresenter(ProductDetailActivity.this, this, params.getId(), proFatherSource, pathId, activityProductType, topicId, recordSouceProduceId, souceListOrder, searchKeyword, searchType, searchWay, entranceSequence, pushArriveId, commoditylabel, statisticsBeanTmp, redpackTabId, recommendId, mathsTaskId, sortedType);
        mPresenter.setShowZeroBar(showZeroBar);
        mPresenter.setBussType(orderActivityId);
        mAdapter.setStatisticId(pathId, params.getId());
        // Data loading starts only after the presenter and the adapter statistics ids are set.
        loadData();
        //页面进来的时候
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.PAGE_REACH_STATUS, "start");
            properties.put(StatisticsKeys.PAGE_REACH_TITLE, "商品详情页");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.PAGE_REACH, properties);
    }

    /**
     * 获得展示的返现红包
     * null:不展示
     */
    public static RebateRedpacksBean getShowRedpacksBean(List<RebateRedpacksBean> rebateRedpacks) {
        //除新人0元购 && 以登陆 && 有红包 则展示
        if (AppSettings.getInstance().hasZeroBuyNewUserQualifications() || !LoginChecker.isLogin() || rebateRedpacks == null || rebateRedpacks.isEmpty()) {
            // Returns null when the account has the new-user zero-purchase qualification, is not
            // logged in, or the list is null or empty. Otherwise only the first red packet in the
            // list is shown.
            return null;
        }
        return rebateRedpacks.get(0);
    }

    /**
     * Relies on init having found all the views; it only registers handlers and starts no work.
     */
    private void initListener() {
        mTitleBar.setClickable(true);
        mTitleBar.setCallBack(new ProductDetailBarTitleView.TitleBarCallback() {

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onClickTabProduct() {
                mRecyclerView.scrollToPosition(0);
            }

            @Override
            public void onClickTabDetail() {
                // The section title is offset by the title bar's bottom, so it lands just below
                // the floating bar instead of under it.
                mLayoutManager.scrollToPositionWithOffset(mAdapter.getDetailTitlePosition(), mTitleBar.getBottom());
            }

            @Override
            public void onClickTabRecommend() {
                mLayoutManager.scrollToPositionWithOffset(mAdapter.getRecommendTitlePosition(), mTitleBar.getBottom());
            }
        });

        // 关闭按钮
        mBtnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 重试按钮
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry restarts the whole load, including the red-packet restriction and read
                // info.
                mErrorView.startLoading();
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 底部领券购买按钮
        findViewById(R.id.btn_buy_sale).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // All three buy buttons share clickBuyBtn, which branches on the tag each view
                // carries.
                clickBuyBtn(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_product_buy_btn_coupon).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickBuyBtn(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.tv_product_no_coupon_buy_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickBuyBtn(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 失效按钮
        mBtnNoValid.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicks on an invalid product are only tracked and do nothing else.
                if (!mProductInfo.isValid()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                jumpBuyPage("不领券购买");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 滚动监听
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both totals add the same delta, but mTotalScrollY can be reset by handleScroll
                // while mDy never is.
                mTotalScrollY += dy;
                mDy += dy;
                // Exposure depth keeps the deepest value reached, starting at 1. For example, mDy
                // 3516 with a page height of 1758 gives 3516/1758 + 1 = 3.0.
                mMaxExposurePage = Math.max(mMaxExposurePage, mDy / (mPageHeight * 1f) + 1f);
                handleScroll();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean isDestroyed = isDestroyed();
                if (isDestroyed) {
                    return;
                }
                // State 0 is the idle state. On idle, exposure is reported and the next
                // recommendation page is requested when the last visible item is within 3 of the
                // end. With 40 items, a last visible position of 37 triggers the request and 36
                // does not. The reading progress then advances with animation.
                if (newState == 0) {
                    uploadShowStatistics();
                    int allCount = mLayoutManager.getItemCount();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem >= allCount - 3 && !mAdapter.isLoadingMore() && mNextRecommendPage > 0) {
                        mPresenter.loadRecommendProduct(mProductInfo.getSourceId(), mProductInfo.getSourceShop(), mNextRecommendPage);
                        mAdapter.setLoadMoreState(2);
                    }
                    updateReadProgress(true, true);
                } else {
                    // Any drag or fling hides the buyer notice early and cancels its pending timed
                    // hide. It also posts a CategoryEvent with the product's source id.
                    if (!mIsUserBuyTipHide) {
                        mUserBuyBar.animate().alpha(0f).setDuration(300);
                        mIsUserBuyTipHide = true;
                        myHandler.removeMessages(HANDLER_MAG_HIDE_USER_BUY_TIP);
                    }
                    EventBus.getDefault().post(new CategoryEvent(1,
                            mProductInfo.getSourceId()));
                }
            }
        });

        mBtnReturnTop.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // DelayClickListener is used for the view record and red-packet buttons, while other
        // buttons use plain click listeners.
        findViewById(R.id.read_record_layout).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                mViewRecordListView.show(mShopParamsBean.getId(), pathId);
            }
        });
        mOrderRebateBtn.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                mPresenter.openRedpacket();
            }
        });
        mReadProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("$element_content", "点击商品赚现金豆");
                    SensorsDataAPI.sharedInstance().track("$AppClick", properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dialog receives the coin total and remaining times last set by
                // readInfoUpdate or readGoldCoinUpdate.
                mReadProgressView.showDialog(mReadTotalCoins, mReadResidueTimes);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Inside the window, isRemind 1 sets a reminder (flag 1 to the presenter) and becomes 2, while
     * isRemind 2 cancels it (flag 0) and becomes 1; other values do nothing. With 5 minutes left
     * (300000 ms, not above 600000), only a toast and a label change happen.
     */
    private void setRemind(int isRemind) {
        long serverTime = ServiceTimeManager.getInstance().getServiceTime();
        if (activityEndTime - serverTime > 10 * 60 * 1000) {
            switch (isRemind) {
                case 1:
                    mTvRemind.setText("取消提醒 别提醒我了");
                    mPresenter.setRemind(withValue, DateUtils.timeToStr(activityEndTime), 1);
                    this.isRemind = 2;
                    ToastUtils2.showSingleToast(this, "提醒设置成功");
                    break;
                case 2:
                    mTvRemind.setText("未开抢 开抢提醒我");
                    mPresenter.setRemind(withValue, DateUtils.timeToStr(activityEndTime), 0);
                    this.isRemind = 1;
                    ToastUtils2.showSingleToast(this, "已取消提醒");
                    break;
            }
        } else {
            ToastUtils2.showSingleToast(this, "即将开始抢购，不可以设置提醒了噢");
            mTvRemind.setText("即将开始");
        }
    }


    /**
     * While item 0 is first visible, the fade fraction is 0 for the first 30dp of scroll, then
     * rises linearly to 1 over the next 100dp. If dip2px gives 90 and 300 px, a top of -240 gives
     * (240 − 90) / 300 = 0.5. Once item 0 is gone, the fraction stays 1.
     */
    private void handleScroll() {
        // 滑动浮动标题栏
        float stateY = 30; // 头部有一段距离固定不变
        float headerHeight = 100; // 头部有一段固定距离选择深浅
        int position = mLayoutManager.findFirstVisibleItemPosition();
        float fraction = 1f;
        if (position == 0) {
            View inflater = mLayoutManager.findViewByPosition(0);
            if (inflater != null) {
                int totalScroll = Math.abs(inflater.getTop());
                mTotalScrollY = totalScroll;
                if (totalScroll < ScreenUtils2.dip2px(stateY)) {
                    fraction = 0;
                } else {
                    fraction = Math.min(1, (totalScroll - ScreenUtils2.dip2px(stateY)) * 1f / ScreenUtils2.dip2px(headerHeight));
                }
            }
        }
        // The close button fades out as the title bar and status-bar space fade in, so the two
        // never show fully together.
        mBtnClose.setAlpha(1f - fraction);
        mTitleBar.setAlpha(fraction);
        mSystemStatusBar.setAlpha(fraction);

        // The return-to-top button appears past four thirds of the list height, in integer math.
        // For example, a height of 1800 needs more than 2400 px of scroll.
        if (!mIsFroceHideTopBtn && mTotalScrollY > mRecyclerView.getHeight() * 4 / 3) {
            mBtnReturnTop.setVisibility(View.VISIBLE);
        } else {
            mBtnReturnTop.setVisibility(View.INVISIBLE);
        }

        // 选中的tab
        int lastVisible = mLayoutManager.findLastVisibleItemPosition();
        for (position = position; position <= lastVisible; position++) {
            View inflater = mLayoutManager.findViewByPosition(position);
            if (inflater != null && inflater.getBottom() > mTitleBar.getBottom()) {
                break;
            }
        }
        // A title position of 0 or less counts as absent. Recommend wins over detail, and product
        // is the fallback.
        if (mAdapter.getRecommendTitlePosition() > 0 && position >= mAdapter.getRecommendTitlePosition()) {
            mTitleBar.setTabSelectRecommend();
        } else if (mAdapter.getDetailTitlePosition() > 0 && position >= mAdapter.getDetailTitlePosition()) {
            mTitleBar.setTabSelectDetail();
        } else {
            mTitleBar.setTabSelectProduct();
        }
    }

    /**
     * Scroll-idle reports use act count 1; the report made when the product arrives uses 0.
     */
    private void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int actCount) {
        if (mProductInfo != null) {

            JSONObject properties = new JSONObject();
            try {
                properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, "商品详情页");
                // Formatted with one decimal, e.g. a depth of 3.0 is sent as "3.0".
                properties.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
                properties.put(StatisticsKeys.VIEW_PRODUCE_ID, mProductInfo.getSourceId());
                properties.put(StatisticsKeys.SOURCE_PATH, pathId);
                properties.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
                properties.put(StatisticsKeys.ACT_COUNT, actCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(EventNames.PAGE_EXPOSURE_FREQUENCY, properties);
        }
    }


    @Override
    protected void onDestroy() {

        // Tears down in this order: share context, EventBus, adapter, presenter. It then clears
        // every pending handler message, including the countdown and notice-hide timers, before
        // dropping the handler.
        super.onDestroy();
        ShareManager.getInstance().releaseContext();
        EventBus.getDefault().unregister(this);
        mAdapter.clean();
        myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA);
        myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA_AD);
        myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA_ERROR);
        myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA_COUPON);
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        myHandler.removeCallbacksAndMessages(null);
        myHandler = null;

    }

    @Override
    protected void onResume() {
        // Every resume refreshes read info. After the first progress update has happened, it also
        // restores the saved coordinate and advances progress without animation or forcing.
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
            mPresenter.getProductReadInfo();
            if (mHasUpdateReadProgressFirst) {
                UpdateReadProgressCoordinate();
                updateReadProgress(false, false);
            }
        }

        // This runs on every resume, but the dialog only appears right after a jump to the
        // shopping page.
        showProductOrderIdCommitDialog();
    }

    /**
     * Shown only after returning from the shopping page for non-VIP goods, and the flag is cleared
     * on every resume, so one jump gives at most one prompt. The dialog is created once and
     * reused.
     */
    private void showProductOrderIdCommitDialog() {
        if (mIsJumpTaobao && !mIsVipGoods) {
            if (mProductOrderInputDialog == null) {
                mProductOrderInputDialog = new ProductOrderInputDialog(this);
                mProductOrderInputDialog.setSubmitListener(new ProductOrderInputDialog.SubmitListener() {
                    @Override
                    public void submit(String orderId) {
                        // An empty order id, or a missing presenter or ShopParams, drops the
                        // submission.
                        if (mPresenter == null || mShopParamsBean == null || TextUtils.isEmpty(orderId)) {
                            return;
                        }
                        mShopParamsBean.setProFatherSource(mPresenter.getProFatherSource());
                        // The presenter's statistics bean takes priority; the raw routing extra is
                        // parsed only as a fallback.
                        if (mPresenter.getDstStatisticsBean() != null) {
                            mShopParamsBean.setStatisticsBean(mPresenter.getDstStatisticsBean());
                        } else if (!TextUtils.isEmpty(statisticsBean)) {
                            mShopParamsBean.setStatisticsBean(JSON.parseObject(statisticsBean, StatisticsBean.class));
                        }
                        mShopParamsBean.setRecommend_source_type(mPresenter.getRecommendSourceType());
                        mShopParamsBean.setHasVideo(mProductInfo == null ? false : mProductInfo.hasVideo());
                        mPresenter.postCommitOrderId(orderId, mShopParamsBean);
                    }
                });
            }
            mProductOrderInputDialog.show(!hasShowProductOrderInputDialog);
            hasShowProductOrderInputDialog = true;
        }
        mIsJumpTaobao = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Code 3 is posted on pause and code 1 on back or finish. Both carry null media info until
        // a product has loaded.
        EventBus.getDefault().post(new ProductDetailPageMessage(3, getProductMediaInfo()));
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press closes one open overlay, rule layer first, before the page itself can
        // leave.
        if (mRedPacketRuleLayer.isShown()) {
            mRedPacketRuleLayer.hide();
            return;
        }
        if (mViewRecordListView.isShown()) {
            mViewRecordListView.hide();
            return;
        }
        EventBus.getDefault().post(new ProductDetailPageMessage(1, getProductMediaInfo()));
        super.onBackPressed();
    }

    private ProductMediaInfo getProductMediaInfo() {
        return mProductInfo == null ? null : mProductInfo.getProductMediaInfo();
    }

    @Override
    public void finish() {
        EventBus.getDefault().post(new ProductDetailPageMessage(1, getProductMediaInfo()));
        super.finish();
    }

    private void loadData() {
        // An activity product (activityType > 0 or activityProductType 1) is barred from
        // red-packet use before the presenter loads.
        mAccountService = (AccountService) ARouter
                .getInstance().build("/mall_account/provider/AccountServiceImp")
                .navigation();
        // activityType > 0 也是一个活动产品不让用红包
        if (activityType > 0 || activityProductType == 1) {
            mPresenter.setCanUseRedpacket(false);
        }
        mPresenter.loadData();
        mPresenter.getProductReadInfo();
    }

    private CouponInfo mCouponInfo;

    /**
     * Views tagged with a Pair, which are the two coupon-layout buttons, pass their label and
     * description on. Untagged views choose by coupon presence.
     */
    private void clickBuyBtn(View v) {
        if (v.getTag() instanceof Pair) {
            Pair tag = (Pair) v.getTag();
            jumpCouponPage((String) tag.first, (String) tag.second);
        } else if (!mProductInfo.isHasCoupon()) {
            jumpBuyPage("不领券购买");
        } else {
            jumpCouponPage("领券购买");
        }
    }

    /**
     * Clears the error and loading state, sets the remind label, fills the adapter, lays out the
     * bottom bar for the product's state, and starts the buyer notice.
     */
    private void updatePruductView() {
        hideErrorView();
        hideLoadingDialog();

        // Source 1 keeps the layout's own label and is clickable; 2 shows the cancel label and is
        // clickable; 3 shows the upcoming label and takes no clicks.
        if (sourceTypeAndValue == 1) {
            mTvRemind.setVisibility(View.VISIBLE);
            mTvRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    setRemind(isRemind);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (sourceTypeAndValue == 2) {
            mTvRemind.setText("取消提醒 别提醒我了");
            mTvRemind.setVisibility(View.VISIBLE);
            mTvRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    setRemind(isRemind);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else if (sourceTypeAndValue == 3) {
            mTvRemind.setText("即将开始");
            mTvRemind.setVisibility(View.VISIBLE);
        }

        // 判断tab是否显示
        if (mProductInfo.getDetailImgList().size() > 0) {
            mTitleBar.setTabDetailVisibility(View.VISIBLE);
        }
        // The rebate passed to the adapter is always 0 with empty text.
        double rebateMoney = 0;
        mAdapter.setRebateMoney(rebateMoney, "");
        // 更新列表
        mAdapter.setData(mProductInfo); //更新商品详情
        // The coupon button's tag is cleared so a stale Pair is not reused; it is set again below
        // only when a coupon exists.
        tvProductCouponBuyBtn.setTag(null);
        // 更新底部栏
        if (!mProductInfo.isValid()) { // 无效商品
            mLayoutBtnValid.setVisibility(View.INVISIBLE);
            mViewBottomInterval.setVisibility(View.INVISIBLE);
            mBtnNoValid.setVisibility(View.VISIBLE);
            mBtnNoValid.setText("商品已下架");
            mBtnNoValid.setBackgroundColor(0xFFC4C6CB);
        } else {
            mLayoutBtnValid.setVisibility(View.VISIBLE);
            mViewBottomInterval.setVisibility(View.VISIBLE);
            mBtnNoValid.setVisibility(View.INVISIBLE);

            if (showZeroBar) {
                mLayoutBtnWithCoupon.setVisibility(View.GONE);
                mBtnBuySale.setVisibility(View.VISIBLE);
                double realPayPrice = mProductInfo.getRealPayPrice();
                // The zero-purchase return is capped by the stored key amount. With a pay price of
                // 30 and a key amount of 20, the return is 20 and the label is the buy-now one.
                // With a pay price of 15, the return is 15 and the zero-price label shows.
                double avalableZeroPrice = Math.min(realPayPrice, AppSettings.getInstance().getKeyAmount());
                if (realPayPrice > avalableZeroPrice) {
                    mTvSalePriceTip.setText("立即购买");
                } else {
                    mTvSalePriceTip.setText("0元购");
                }
                mTvSalePrice.setText("下单返 ¥" + NumberFormatUtils.tranDoubleToString(avalableZeroPrice));
                mOrderRebateTipBar.setText("新人首单返" + NumberFormatUtils.tranDoubleToString(avalableZeroPrice) + "元现金红包，记得回来拆红包哦～");
            } else {
                mOrderRebateTipBar.setText("下单立返现金红包，记得回来拆红包哦～");
                // 更新底部购买栏
                RebateRedpacksBean redpacksBean = getShowRedpacksBean(mProductInfo.rebateRedpacks);
                // The bonus is the first shown red packet's received value, or 0 when
                // getShowRedpacksBean returns null.
                double bonus = (redpacksBean == null) ? 0 : redpacksBean.getReceivedValue();
                // Pre-sale items show the deposit label with no price and their own button
                // background.
                if (ProductTextFormatter.isDouble11PreSale(mProductInfo)) {
                    mLayoutBtnWithCoupon.setVisibility(View.GONE);
                    mBtnBuySale.setVisibility(View.VISIBLE);
                    mTvSalePriceTip.setText("立即付定金");
                    mTvSalePrice.setVisibility(View.GONE);
                    mBtnBuySale.setBackgroundResource(R.drawable.bg_product_detail_buy_btn_double_11);
                } else {
                    mBtnBuySale.setBackgroundResource(R.drawable.bg_product_detail_buy_btn);
                    //  计算各种售价
                    double[] price = PriceCalculator.dealPriceByReceived(mProductInfo, bonus);
                    if (mProductInfo.isHasCoupon()) { // 判断是否有优惠券
                        mLayoutBtnWithCoupon.setVisibility(View.VISIBLE);
                        mBtnBuySale.setVisibility(View.GONE);
                        SpannableStringBuilder couponPrice;
                        SpannableStringBuilder noCouponPrice;
                        int bigSize1 = getResources().getDimensionPixelSize(R.dimen.cpt_20dp);
                        int smallSize1 = getResources().getDimensionPixelSize(R.dimen.cpt_16dp);
                        int smallSize2 = getResources().getDimensionPixelSize(R.dimen.cpt_12dp);
                        // Price digits use 20dp on the coupon button and 16dp on the no-coupon
                        // button; the second-line labels use 12dp.
                        SpannableStringBuilder spannableString = NumberFormatUtils.toSizeFormat("¥ ", smallSize1, NumberFormatUtils.keepTwoDecimalsAdjustment(price[2]), smallSize1);
                        noCouponPrice = spannableString.append(NumberFormatUtils.toSizeFormat("\n不领劵购买", smallSize2));

                        spannableString = NumberFormatUtils.toSizeFormat("¥ ", smallSize1, NumberFormatUtils.keepTwoDecimalsAdjustment(price[0]), bigSize1);
                        spannableString.append(NumberFormatUtils.toSizeFormat("\n领劵购买", smallSize2));
                        couponPrice = spannableString;
                        tvProductNoCouponBuyBtn.setText(noCouponPrice);
                        // Each tag is a (button label, description) Pair that clickBuyBtn passes
                        // to jumpCouponPage for click statistics.
                        tvProductNoCouponBuyBtn.setTag(Pair.create("不领券按钮", "领券文案对比"));
                        tvProductCouponBuyBtn.setText(couponPrice);
                        tvProductCouponBuyBtn.setTag(Pair.create("领券按钮", "领券文案对比"));
                    } else {
                        mLayoutBtnWithCoupon.setVisibility(View.GONE);
                        mBtnBuySale.setVisibility(View.VISIBLE);
                        mTvSalePriceTip.setText("立即购买");
                        mTvSalePrice.setVisibility(View.VISIBLE);
                        // When the real pay price is below price[1], the savings price[1] −
                        // price[0] are shown (e.g. 99 − 79 = 20). Otherwise the take-home price[0]
                        // is shown.
                        if (mProductInfo.getRealPayPrice() < price[1]) { // 到手价已经低于优惠前价格
                            mTvSalePrice.setText("立省 ¥" + NumberFormatUtils.keepTwoDecimalsAdjustment((price[1] - price[0])));
                        } else {
                            mTvSalePrice.setText("到手价 ¥" + NumberFormatUtils.keepTwoDecimalsAdjustment(price[0]));
                        }
                    }
                }
            }
        }
        // The show statistics are sent with the current login state after every render.
        mPresenter.uploadShowStatistics(mAccountService.isLogined(this));

        // 生成假的购买进行体验改版
        if (mProductInfo.isValid()) {
            Random random = new Random();
            String[] mMobileTop = {"130", "131", "132", "133", "134", "135", "136", "137", "138", "139",
                    "150", "151", "152", "153", "155", "156", "157", "158", "159",
                    "180", "181", "182", "183", "184", "185", "186", "187", "188", "189"};
            StringBuffer userBuyTip = new StringBuffer();
            userBuyTip.append(mMobileTop[random.nextInt(mMobileTop.length)]);
            userBuyTip.append(100 + random.nextInt(900));
            userBuyTip.append(".....在");
            userBuyTip.append(1 + random.nextInt(10));
            userBuyTip.append("分钟前");
            if (mProductInfo.isHasCoupon()) {
                userBuyTip.append("领券");
            }
            userBuyTip.append("购买了这件商品");
            mUserBuyTv.setText(userBuyTip);
            mUserBuyBar.setVisibility(View.VISIBLE);
            myHandler.sendEmptyMessageDelayed(HANDLER_MAG_HIDE_USER_BUY_TIP, 3000);
        }
    }

    private void updateAdView() {
        mAdapter.setData(mAdList);
    }

    /**
     * Both read info and product data must have arrived, and whichever comes last triggers this.
     * It runs only once, then shows the tip.
     */
    private void updateReadProgressFirst() {
        if (mHasUpdateReadInfo && mHasDownloadProductDetailInfo && !mHasUpdateReadProgressFirst) {
            UpdateReadProgressCoordinate();
            updateReadProgress(false, true);
            mHasUpdateReadProgressFirst = true;
            updateReadProgressTip();
        }
    }

    /**
     * A stored (0, 0) means no saved position. Any other pair is applied with a zero-duration
     * animation, which moves the view at once.
     */
    private void UpdateReadProgressCoordinate() {
        float readViewX = mDefaultPreference.getFloat("product_detail_read_view_coordinate_x", 0);
        float readViewY = mDefaultPreference.getFloat("product_detail_read_view_coordinate_y", 0);
        if (readViewX != 0 || readViewY != 0) {
            mReadProgressView.animate().setDuration(0).x(readViewX).y(readViewY);
        }
    }

    /**
     * The stored count stays between 0 and 4. It is incremented and shown as count × 20 percent,
     * and is saved only when the view accepts it. For example, a stored 4 becomes 5, so the
     * progress shows 100, the presenter posts read info, and 0 is stored.
     */
    private void updateReadProgress(boolean isNeedAnimation, boolean isForceUpdate) {
        int progress = mDefaultPreference.getInt("product_detail_read_progress", 0);
        if (mReadProgressView.setProgress(++progress * 20, 0.2f, isNeedAnimation, isForceUpdate)) {
            if (progress == 5) {
                mPresenter.postProductReadInfo();
            }
            mDefaultPreference.putInt("product_detail_read_progress", progress < 5 ? progress : 0);
            mDefaultPreference.commit();
        }
    }

    /**
     * The tip appears on at most five first updates in total, counted across pages.
     */
    private void updateReadProgressTip() {
        int times = mDefaultPreference.getInt("product_detail_read_tip_times", 0);
        if (times < 5) {
            mReadProgressView.showTip();
            mDefaultPreference.putInt("product_detail_read_tip_times", ++times);
            mDefaultPreference.commit();
        }
    }

    /**
     * A member URL is preferred when the product is a member product and the URL is non-empty.
     * Only an http-prefixed URL sets page type 1 and the URL; otherwise ShopParams keeps its
     * earlier values. Without product info, no statistics are sent and it goes straight to the
     * jump gates.
     */
    @Override
    public void jumpBuyPage(String isCouponButton) {
        String clickUrl = null;
        if (mProductInfo != null) {
            mPresenter.uploadClickStatistics(mAccountService.isLogined(this)
                    , activityProductType, isCouponButton);
            clickUrl = ((mProductInfo.isMemberProduct() && !TextUtils.isEmpty(mProductInfo
                    .getMemberClickUrl())) ? mProductInfo.getMemberClickUrl() :
                    mProductInfo.getClickUrl());
            if ((clickUrl != null) && clickUrl.startsWith("http")) {
                mShopParamsBean.setPageType(1);
                mShopParamsBean.setUrl(clickUrl);
            }
        }
        jumpCommonMallPage();
    }

    @Override
    public void jumpCouponPage(String isCouponButton) {
        jumpCouponPage(isCouponButton, null);
    }

    /**
     * Statistics are sent only for a non-empty label. The URL falls back from member coupon, to
     * coupon, to the plain click URL, and an http URL sets page type 2.
     */
    public void jumpCouponPage(String isCouponButton, String desc) {
        String clickUrl = null;
        if (!TextUtils.isEmpty(isCouponButton)) {
            mPresenter.uploadClickStatistics(mAccountService.isLogined(this),
                    activityProductType, isCouponButton, desc);
        }

        clickUrl = ((mProductInfo.isMemberProduct() && !TextUtils.isEmpty(mProductInfo
                .getMemberCouponClickUrl())) ? mProductInfo.getMemberCouponClickUrl() :
                mProductInfo.getCouponClickUrl());
        if (TextUtils.isEmpty(clickUrl)) {
            clickUrl = mProductInfo.getClickUrl();
        }
        if ((clickUrl != null) && clickUrl.startsWith("http")) {
            mShopParamsBean.setPageType(2);
            mShopParamsBean.setUrl(clickUrl);
        }
        if (mPresenter != null) {
            mPresenter.uploadGetCouponRecord();
        }
        jumpCommonMallPage();
    }

    /**
     * Gates run in order: install check with a toast, the pull-new check, then authorization,
     * which hands off to jumpTaobaoAutho. Only after all three pass does it join the activity or
     * open the shopping page.
     */
    private void jumpCommonMallPage() {
        if (!ActivityUtils2.isAppInstall(this, "com.taobao.taobao")) {
            ToastUtils2.makeText(this,
                    "请先安装" + "淘宝客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TaobaoTradeHelper.checkIsNoInstallTaoBaoForJumpToPullNew()) {
            return;
        }

        if (!TaobaoTradeHelper.isTaobaoAutho()) {
            jumpTaobaoAutho();
            return;
        }
        if (checkActivity) {
            mPresenter.joinProductActivity();
        } else {
            jumpTaobaoPage();
        }
    }

    /**
     * The flag set here lets the next onResume offer the order-number dialog. TaobaoAuthStarter
     * runs only for a known user with an empty special id.
     */
    @Override
    public void jumpTaobaoPage() {
        mIsJumpTaobao = true;
        UserInfoBean userInfo = ServiceLocator.getInstance().getAccountProvider().getUserInfo(this);
        if (userInfo != null && TextUtils.isEmpty(userInfo.getSpecialId())) {
            TaobaoAuthStarter.getInstance(this).start();
        }
        //统计的代码
        String statisticsBeanJson = this.statisticsBean;
        StatisticsBean dstStatisticsBean = mPresenter.getDstStatisticsBean();
        if (dstStatisticsBean != null) {
            statisticsBeanJson = JSON.toJSONString(dstStatisticsBean);
        }
        if (mProductInfo != null) {
            mShopParamsBean.setPresaleProduct(ProductTextFormatter.isDouble11PreSale(mProductInfo));
        }
        // Passes the current ShopParams as JSON with the routing extras. showZeroBar is put twice;
        // the second put wins and carries the page flag when true, else activityType > 0.
        ARouter.getInstance().build("/mall/handleShopping")
                .withInt("shopType", shopType)
                .withInt("pageId", pageId)
                .withInt("moduleId", moduleId)
                .withString("productSourceMall", productSourceMall)
                .withInt("productPositionType", productPositionType)
                .withString("pathId", pathId)
                .withString("searchKey", searchKey)
                .withString("shopParams", JSON.toJSONString(mShopParamsBean))
                .withBoolean("showZeroBar", activityType > 0)
                .withInt("activityType", activityType)
                .withString("proFatherSource", mPresenter.getProFatherSource())
                .withString("recommendSourceType", mPresenter.getRecommendSourceType())
                .withBoolean("showZeroBar", !this.showZeroBar ? activityType > 0 : this.showZeroBar)
                .withInt("orderActivityId", orderActivityId)
                .withString("searchKeyword", searchKeyword)
                .withString("searchType", searchType)
                .withString("searchWay", searchWay)
                .withString("entranceSequence", entranceSequence)
                .withString("pushArriveId", pushArriveId)
                .withBoolean("hasVideo", mProductInfo == null ? false : mProductInfo.hasVideo())
                .withString("redpackTabId", redpackTabId)
                .withString("statisticsBean", statisticsBeanJson)
                .withBoolean("isVipGoods", mIsVipGoods)
                .navigation();
    }

    /**
     * Coins accumulate; remaining times drop by one but never below 0, e.g. 0 stays 0.
     */
    @Override
    public void readGoldCoinUpdate(double points, int readCount) {
        mReadTotalCoins += points;
        mReadResidueTimes = (--mReadResidueTimes >= 0 ? mReadResidueTimes : 0);
        mReadProgressView.updateText(points, mReadResidueTimes);
        mPresenter.readRewardUploadShowStatistics(mAccountService.isLogined(this),
                readCount, mReadTotalCoins);
    }

    /**
     * The arrival of read info is one of the two preconditions for the first progress update.
     */
    @Override
    public void readInfoUpdate(double totalCoins, int residueTimes) {
        mReadTotalCoins = totalCoins;
        mReadResidueTimes = residueTimes;
        mReadProgressView.setReadResidueTimes(mReadResidueTimes);
        mHasUpdateReadInfo = true;
        updateReadProgressFirst();
    }

    @Override
    public void warmPromptToast(String message) {
        hideLoadingDialog();
        ToastUtils2.showSingleToast(this, message, true);
    }

    @Override
    public void startCheckTask() {
        if (mStartCheckTask == false) {
            mStartCheckTask = true;
        }
    }

    @Override
    public void updateAdList(List<HomeModuleBean> adList) {
        // Presenter callbacks only store data and post a message; the views are touched in
        // handleMessage.
        this.mAdList = adList;
        myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA_AD);
    }

    @Override
    public void updateErrorView() {
        myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA_ERROR);
    }

    @Override
    public void updateProductInfo(ProductInfo productInfo, boolean isBuy) {
        // isBuy is stored as the H5 jump flag. A null product skips rendering and goes straight to
        // the buy flow with an empty label.
        mShopParamsBean.setJumpH5Taobao(isBuy);
        if (productInfo == null) {
            jumpBuyPage("");
        } else {
            mProductInfo = productInfo;
            mIsVipGoods = mProductInfo.getMaterialLibType() == 1;
            mShopParamsBean.setProductTitle(mProductInfo.getTitle());
            //统计有效显示的次数
            if (mProductInfo != null) {
                // Counts valid shows per server date and source id under one preference key,
                // adding 1 to the stored value.
                mDefaultPreference.putInt("product_detail_show_" + DateUtils.getStringServerDateShort() + "_" + mProductInfo.getSourceId(), mDefaultPreference.getInt("product_detail_show_" + DateUtils.getStringServerDateShort() + "_" + mProductInfo.getSourceId(), 0) + 1);
                mDefaultPreference.commit();
            }
            myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA);
            // The exposure report is sent with act count 0 as soon as the product arrives, before
            // rendering.
            uploadShowStatistics(0);
        }
    }

    @Override
    public void updateRecommendList(boolean hasMore, int page, List<ProductInfo> list) {
        // hasMore travels as 1 or 0 in arg1 and the page in arg2; the list is passed as obj.
        Message msg = myHandler.obtainMessage(HANDLER_MAG_UPDATE_RECOMMEND_LIST);
        msg.obj = list;
        msg.arg1 = (hasMore ? 1 : 0);
        msg.arg2 = page;
        myHandler.sendMessage(msg);
    }

    @Override
    public void updateRecommendTopList(boolean needRefresh, List<ProductInfo> list) {
        Message msg = myHandler.obtainMessage(HANDLER_MAG_SHOW_RECOMMENDATION_TOP);
        msg.obj = list;
        msg.arg1 = (needRefresh ? 1 : 0);
        myHandler.sendMessage(msg);
    }

    @Override
    public void showRedPacketRule() {
        mRedPacketRuleLayer.show();
    }

    @Override
    public void updateRedpacketBtn(boolean show) {
        // The pop-up show event fires only when the button goes from not visible to visible, not
        // on each call.
        if (mOrderRebateBtn.getVisibility() != View.VISIBLE && show) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("pop_title", "领订单红包浮窗");
                properties.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "商品详情页");
                SensorsDataAPI.sharedInstance().track(EventNames.POP_SHOW, properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mOrderRebateBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.hide();
        }
    }

    private void showErrorView() {
        hideLoadingDialog();
        mErrorView.setErrorTip("", "请再次刷新或选购其他商品");
        mErrorView.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage event) {
        // isDestroy is checked so that events arriving during teardown are ignored.
        if (event == null || isDestroy) {
            return;
        }
        // Login event 3 rechecks the red-packet coupon, but only once a product has loaded.
        if (event.getWhat() == 3
                && mProductInfo != null) {
            mPresenter.checkRedPacketCoupon(mProductInfo.getSourceId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMallEvent(MallEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        // Mall event 7 asks the presenter to recheck red packets.
        if (event.getWhat() == 7) {
            mPresenter.checkRedpacket();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share SDK so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void updateViewByTime() {
        mAdapter.updateTime(mCountDownTime);
    }

    @Override
    public void updateCollect(boolean isCollect) {

    }


    /**
     * Shows loading while authorization runs. The callback hides it, and only on success with the
     * page still alive continues the same branch jumpCommonMallPage would take.
     */
    private void jumpTaobaoAutho() {
        showLoadingDialog();
        ServiceLocator.getInstance()
                .getMallService()
                .authorizationTaobao("商品详情页", isAuth -> {
                    hideLoadingDialog();
                    if (isAuth && !isDestroy) {
                        if (checkActivity) {
                            mPresenter.joinProductActivity();
                        } else {
                            jumpTaobaoPage();
                        }
                    }
                });
    }

}
