/*
 * Shows a product's detail page in a RecyclerView and runs its purchase flow: it claims an open
 * coupon first, then has the user pick a spec, checks inventory and routes to a payment page. The
 * activity is the view for ProductDetailPresenter. Presenter callbacks store product, spec and
 * recommendation data and post codes to myHandler, whose handleMessage does the matching view
 * updates. Scrolling drives title-bar fading, tab selection, recommendation paging, exposure
 * analytics and a read-progress widget; the widget's step count persists in default preferences
 * across pages. The widget starts only after both product data and read info have arrived, and the
 * EventBus registration made in onCreate is undone in onDestroy.
 */
package com.obraren.vipgift.main.mall.self;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.message.MallEvent;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.mall.LoginChecker;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.obraren.vipgift.main.mall.bean.ShopParams;
import com.obraren.vipgift.main.mall.bean.StatisticsBean;
import com.obraren.vipgift.main.mall.detail.ProductDetailPageMessage;
import com.obraren.vipgift.main.mall.self.adapter.SelfProductDetailAdapter;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecKidBean;
import com.obraren.vipgift.main.mall.self.bean.SelfProductSpecSkuBean;
import com.obraren.vipgift.main.mall.self.dialog.ChooseSpecDialog;
import com.obraren.vipgift.main.mall.self.dialog.CouponResultDialog;
import com.obraren.vipgift.main.mall.view.ProductDetailBarTitleView;
import com.obraren.vipgift.main.read.view.ReadProgressView;
import com.obraren.vipgift.main.tag.ProductTextFormatter;
import com.obraren.vipgift.main.viewRecord.ViewRecordListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

@Route(path = "/mall/SelfProductDetailActivity")
public class SelfProductDetailActivity extends BaseLoadingActivity implements SelfProductDetailView {
    /**
     * Button types are passed to getCoupon and getCouponResult. The type decides whether a click
     * statistic is sent, whether a failed coupon claim still goes on to buying, and which button
     * label the coupon analytics records.
     */
    public static final int BUTTON_TYPE_COUPON = 102;
    public static final int BUTTON_TYPE_GOTO_BUY = 101;
    public static final int BUTTON_TYPE_SPEC = 103;

    /**
     * The routed fields below are filled by ARouter injection. They are copied into the presenter,
     * the shop params or the statistics bean, and are never read back from those places.
     */
    @Autowired
    protected String pathId;
    @Autowired
    protected String proFatherSource;
    //        标识是否开启0元购新人特权
    @Autowired
    protected boolean showZeroBar;
    @Autowired
    protected int orderActivityId;
    @Autowired
    protected String entranceSequence;
    @Autowired
    protected String pushArriveId;
    @Autowired
    protected int pageId;
    @Autowired
    protected int moduleId;
    @Autowired
    protected int topicId;
    @Autowired
    protected String recommendId;
    @Autowired
    protected String mathsTaskId;
    @Autowired
    protected int sortedType;
    @Autowired
    protected String commoditylabel;
    @Autowired
    protected String statisticsBean;
    @Autowired
    protected String redpackTabId;

    @Autowired
    protected String shopParams;

    @Autowired
    protected int activityModuleId;
    @Autowired
    protected int productGroupId;

    @Autowired
    protected int activityType;
    //    排序方式
    @Autowired
    protected String souceListOrder;
    @Autowired
    protected int productPositionType;

    @Autowired
    protected String productSourceMall;
    @Autowired
    protected int shopType;

    @Autowired
    protected int pushId;

    protected String recordSouceProduceId;

    /**
     * Message codes for myHandler. Each code has one case in handleMessage; the unused gaps
     * between the numbers carry no meaning here.
     */
    private final int HANDLER_MAG_UPDATE_DATA = 1;
    private final int HANDLER_MAG_UPDATE_DATA_ERROR = 3;
    private final int HANDLER_MAG_GOTO_BUY = 4;
    private final int HANDLER_MAG_UPDATE_RECOMMEND_LIST = 7;
    private final int HANDLER_MAG_SHOW_RECOMMENDATION_TOP = 13;

    private LinearLayout mLayoutBtnCoupon;
    private View mViewBottomInterval;
    private TextView mBtnNoValid;
    private ProductDetailBarTitleView mTitleBar;
    private RecyclerView mRecyclerView;
    private QuanLinearLayoutManager mLayoutManager;
    private SelfProductDetailAdapter mAdapter;
    private ImageView mBtnReturnTop;
    private LinearLayout mBuyBtn;
    private TextView mTvBuyBtnTitle;
    private TextView mTvBuyBtnSubtitle;
    private ImageView mBtnClose;
    private View mSystemStatusBar;
    private CommonErrorView mErrorView;
    private ChooseSpecDialog mChooseSpecDialog;
    private CouponResultDialog mGetCouponResultDialog;
    private ReadProgressView mReadProgressView;
    private ViewRecordListView mViewRecordListView;
    private GifImageView mOrderRebateBtn;
    private TextView mOrderRebateTipBar;

    /**
     * Running scroll offset used by handleScroll for the return-to-top button. Whenever item 0 is
     * visible, handleScroll overwrites it with the exact top offset, so it is exact near the top
     * and otherwise only an accumulated sum of dy.
     */
    private int mTotalScrollY;

    private PreferenceUtils mDefaultPreference;

    private AccountService mAccountService;

    private ShopParams mShopParamsBean;
    private StatisticsBean mStatisticsBean;

    private ProductDetailPresenter mPresenter;

    //state
    private ProductInfo mProductInfo;
    private List<SelfProductSpecKidBean> mKidList;
    private List<SelfProductSpecSkuBean> mSkuList;
    /**
     * Net vertical scroll since the page opened. Unlike mTotalScrollY it is never reset, and it
     * feeds only mMaxExposurePage.
     */
    private int mDy;
    /**
     * Next recommendation page to request. It stays 0 until a load-more result arrives and becomes
     * -1 after an empty one; because the scroll listener requires a value above 0, both states
     * block further requests.
     */
    private int mNextRecommendPage;
    /**
     * Set in onCreate to the screen height minus 54dp. It acts as the unit for one exposed page in
     * mMaxExposurePage.
     */
    private float mPageHeight = 0f;
    private float mMaxExposurePage = 1f;

    /**
     * The first two flags track whether read info and product data have arrived. The third records
     * that the read widget has been set up once, so that it is never set up again.
     */
    private boolean mHasUpdateReadInfo;
    private boolean mHasDownloadProductDetailInfo;
    private boolean mHasUpdateReadProgressFirst;
    /**
     * Running read-reward total and the remaining reward count. Both are replaced by
     * readInfoUpdate and adjusted by readGoldCoinUpdate, and both are shown in the read-progress
     * dialog.
     */
    private double mReadTotalCoins;
    private int mReadResidueTimes;

    public static final String PROTOCOL_SPLIT_FIELD = "-";

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On a load failure the error view replaces the content, and any open spec dialog
                // is closed so it cannot act on stale data.
                case HANDLER_MAG_UPDATE_DATA_ERROR:
                    showErrorView();
                    hideChooseSpecDialog();
                    break;
                case HANDLER_MAG_UPDATE_DATA:
                    updateProductView();
                    // A null selection makes the spec row read as a prompt listing each spec key.
                    // The row is shown only when the product has more than one spec choice.
                    setChooseSpecKey(isShowChooseSpecUi(), null);
                    mHasDownloadProductDetailInfo = true;
                    // Marks product data as present before the gate check, so the read widget can
                    // start as soon as read info has also arrived.
                    updateReadProgressFirst();
                    break;
                case HANDLER_MAG_GOTO_BUY:
                    gotoBuy();
                    // This runs after the one-second delay set in getCouponResult. The success
                    // dialog is closed only once buying has started.
                    if (mGetCouponResultDialog != null) {
                        mGetCouponResultDialog.dismiss();
                    }
                    break;
                case HANDLER_MAG_UPDATE_RECOMMEND_LIST:
                    boolean isLoadMore = (msg.arg1 == 1);
                    int page = msg.arg2;

                    List<ProductInfo> list = (List<ProductInfo>) msg.obj;
                    // The recommend tab is revealed only by a non-empty first page.
                    if (page == 1 && list != null && list.size() > 0) {
                        mTitleBar.setTabRecommendVisibility(View.VISIBLE);
                    }
                    mAdapter.addRecommendList(list);
                    // Load-more state 2 is set when a request starts, 1 after a page has arrived
                    // and 3 when an empty page ends paging. For example, page 2 with 10 items sets
                    // the next page to 3.
                    if (isLoadMore) {
                        if (list != null && list.size() > 0) {
                            mNextRecommendPage = page + 1;
                            mAdapter.setLoadMoreState(1);
                        } else {
                            mNextRecommendPage = -1;
                            mAdapter.setLoadMoreState(3);
                        }
                    } else {
                        // A result that is not a load-more but has a page above 1 is treated as a
                        // failed page fetch. The user sees a toast and the state returns to 1, so
                        // the scroll listener can retry.
                        if (page > 1) {
                            ToastUtils2.makeText(SelfProductDetailActivity.this, "加载更多数据错误", Toast.LENGTH_SHORT).show();
                            mAdapter.setLoadMoreState(1);
                        }
                    }
                    break;
                case HANDLER_MAG_SHOW_RECOMMENDATION_TOP:
                    boolean isTopRecommendation = (msg.arg1 == 1);
                    // The top list is added only when the presenter flags it as a top
                    // recommendation; otherwise the message is dropped.
                    if (isTopRecommendation) {
                        List<ProductInfo> productList = (List<ProductInfo>) msg.obj;
                        mAdapter.addRecommendationTopList(productList);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_product_detail);
        EventBus.getDefault().register(this);
        // For example, a 1920px screen at density 3 gives 1920 − 162 = 1758.
        mPageHeight = ScreenUtils2.getScreenHeight() - ScreenUtils2.dip2px(54);
        // An explicit route value of true wins. Otherwise the flag falls back to the per-account
        // zero-purchase qualification stored in preferences.
        if (!showZeroBar) {
            showZeroBar = PreferenceUtils.getSingleAccountPrivatePreference(this).getBoolean("has_zero_buy_new_user_qualifications_key", false);
        }
        init();
    }

    private ProductMediaInfo getProductMediaInfo() {
        return mProductInfo == null ? null : mProductInfo.getProductMediaInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Code 3 is posted on pause and code 1 on leaving the page. Both carry the current media
        // info, or null before any product data has loaded.
        EventBus.getDefault().post(new ProductDetailPageMessage(3, getProductMediaInfo()));
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
            // Read info is fetched again on each resume. Progress only advances here once the
            // first setup has run, and it advances one step without the move animation.
            mPresenter.getProductReadInfo();
            if (mHasUpdateReadProgressFirst) {
                UpdateReadProgressCoordinate();
                updateReadProgress(false, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // The handler queue is cleared before the handler is dropped, so a pending delayed buy
        // message never fires after destroy.
        mAdapter.clean();
        if (mPresenter != null) {
            mPresenter.destroy();
        }

        myHandler.removeCallbacksAndMessages(null);
        myHandler = null;
    }

    @Override
    public void onBackPressed() {
        // While the view-record list is open, back only closes that list and keeps the page.
        if (mViewRecordListView.isShown()) {
            mViewRecordListView.hide();
            return;
        }
        EventBus.getDefault().post(new ProductDetailPageMessage(1, getProductMediaInfo()));
        super.onBackPressed();
    }

    @Override
    public void finish() {
        EventBus.getDefault().post(new ProductDetailPageMessage(1, getProductMediaInfo()));
        super.finish();
    }

    /**
     * 初始化
     */
    private void init() {
        // Views must exist before the listeners are attached, and the shop params must be parsed
        // before the presenter is built, because the presenter takes the product id from them.
        initView();
        initShopParamsBean();
        initListener();
        mDefaultPreference = PreferenceUtils.getDefaultSharedPreference(this);
        mAccountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();

        mPresenter = new ProductDetailPresenter(this, this, mShopParamsBean.getId(), redpackTabId);
        // The routed statistics string is optional: a null result from parsing becomes an empty
        // bean. Source shop 2 and the group and module ids are then always written over it.
        mStatisticsBean = JSON.parseObject(statisticsBean, StatisticsBean.class);
        if (mStatisticsBean == null) {
            mStatisticsBean = new StatisticsBean();
        }
        mStatisticsBean.setProductGroupId(productGroupId);
        mStatisticsBean.setActivityModuleId(activityModuleId);
        mStatisticsBean.setSourceShop(2);
        mPresenter.setData(proFatherSource, showZeroBar,
                orderActivityId, pathId, topicId,
                souceListOrder, entranceSequence, pushArriveId, commoditylabel,
                mStatisticsBean, recommendId, mathsTaskId, sortedType);
        mAdapter.setStatisticId(pathId, mShopParamsBean.getId());

        // The first load shows the loading dialog. Retries from the error view pass false, because
        // the error view shows its own loading state.
        loadData(true);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.PAGE_REACH_STATUS, "start");
            jsonObject.put(StatisticsKeys.PAGE_REACH_TITLE, "商品详情页");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends a page-reach analytics event with status start once per creation, independent of
        // whether the load succeeds.
        SensorsDataAPI.sharedInstance().track(EventNames.PAGE_REACH, jsonObject);
    }

    private void initView() {
        // The status-bar spacer and the title bar start fully transparent; handleScroll fades them
        // in as the page scrolls.
        StatusBarUtils.setFadeStatusBarHeight(this, findViewById(R.id.space_statusbar));
        mSystemStatusBar = findViewById(R.id.space_statusbar);
        mTitleBar = findViewById(R.id.bar_title);
        mBtnClose = findViewById(R.id.iv_close_one);
        mSystemStatusBar.setAlpha(0);
        mTitleBar.setAlpha(0);
        mBtnReturnTop = findViewById(R.id.btn_return_top);
        mLayoutBtnCoupon = findViewById(R.id.layout_bottom_with_coupon);
        mViewBottomInterval = findViewById(R.id.view_bottom_interval);
        mReadProgressView = findViewById(R.id.read_progress_view);
        mBtnNoValid = findViewById(R.id.btn_bottom_no_valid);
        mBuyBtn = findViewById(R.id.buy_btn);
        mTvBuyBtnTitle = findViewById(R.id.tv_buy_btn_title);
        TextStyleUtils.setTextRegular((TextView) findViewById(R.id.tv_buy_btn_title));
        mTvBuyBtnSubtitle = findViewById(R.id.tv_buy_btn_subtitle);
        mRecyclerView = findViewById(R.id.swipe_target);
        mLayoutManager = new QuanLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Item animations are turned off, so adapter updates apply without animated transitions.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new SelfProductDetailAdapter();
        mAdapter.setShowZeroBar(showZeroBar);
        // The adapter calls back into this activity through the SelfProductDetailView methods, for
        // example getCoupon from the in-list coupon button.
        mAdapter.setCallback(this);
        mRecyclerView.setAdapter(mAdapter);

        mErrorView = findViewById(R.id.layout_error);

        mOrderRebateTipBar = findViewById(R.id.bar_order_rebate_tip);
        mViewRecordListView = (ViewRecordListView) findViewById(R.id.listview_view_record);
        mOrderRebateBtn = (GifImageView)findViewById(R.id.btn_redpacket_unget);
    }

    private void initShopParamsBean() {
        // The routed shopParams JSON must parse to a non-null bean, since its id is read straight
        // away. The ids routed in separately then override whatever the JSON held.
        ShopParams bean = JSON.parseObject(shopParams, ShopParams.class);
        setProductId(bean.getId());
        mShopParamsBean = bean;
        mShopParamsBean.setPageId(pageId);
        mShopParamsBean.setModuleId(moduleId);
        mShopParamsBean.setTopicId(topicId);
        mShopParamsBean.setRecommendId(recommendId);
        mShopParamsBean.setMathsTaskId(mathsTaskId);
        mShopParamsBean.setSortedType(sortedType);
    }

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
                // Scrolls so that the section title sits just below the title bar instead of
                // underneath it.
                mLayoutManager.scrollToPositionWithOffset(mAdapter.getDetailTitlePosition(), mTitleBar.getBottom());
            }

            @Override
            public void onClickTabRecommend() {
                mLayoutManager.scrollToPositionWithOffset(mAdapter.getRecommendTitlePosition(), mTitleBar.getBottom());
            }
        });

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reloads product data and read info without the blocking dialog.
                mErrorView.startLoading();
                loadData(false);
            }
        });
        mBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom buy button goes through getCoupon, so an open coupon is claimed
                // before buying.
                getCoupon(BUTTON_TYPE_GOTO_BUY);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mTotalScrollY += dy;
                mDy += dy;
                // This keeps the largest value the net scroll has reached, starting at 1. For
                // example, with mDy 3516 and a page height of 1758, the value is 3.0.
                mMaxExposurePage = Math.max(mMaxExposurePage, mDy / (mPageHeight * 1.0f) + 1);
                handleScroll();
                // The order-rebate tip hides while the user scrolls down. It shows again on upward
                // scrolls and on calls where dy is 0.
                if (dy > 0) {
                    mOrderRebateTipBar.setVisibility(View.INVISIBLE);
                } else {
                    mOrderRebateTipBar.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll-state callbacks can arrive while the activity is being torn down; they
                // are ignored once it is destroyed.
                if (isDestroyed()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    uploadShowStatistics();
                    int totalCount = mLayoutManager.getItemCount();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    // More recommendations are requested when the last visible item is within the
                    // final three. For example, with 40 items that means position 37 or later,
                    // provided no load is running and a next page is known.
                    if (lastVisibleItem >= totalCount - 3 && !mAdapter.isLoadingMore() && mNextRecommendPage > 0) {
                        mPresenter.loadRecommendProduct(
                                mProductInfo.getSourceId(),
                                mProductInfo.getSourceShop(),
                                mNextRecommendPage);
                        mAdapter.setLoadMoreState(2);
                    }
                    // Each settled scroll advances the read progress by one step, with animation
                    // and statistics.
                    updateReadProgress(true, true);
                } else {
                    // Any non-idle scroll state posts a category event for this product's source
                    // id. This needs mProductInfo to be loaded.
                    EventBus.getDefault().post(new CategoryEvent(1,
                            mProductInfo.getSourceId()));
                }
            }
        });

        mBtnReturnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.scrollToPosition(0);
            }
        });

        // Opens the view-record list for this product and path, and records the click with the
        // login state.
        findViewById(R.id.read_record_layout).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                mViewRecordListView.show(mShopParamsBean.getId(), pathId);
                mPresenter.uploadClickStatistics(mAccountService.isLogined(getApplicationContext()), "浏览记录");
            }
        });

        // Reports the click, then shows a dialog with the current reward total and remaining
        // count.
        mReadProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("$element_content", "点击商品赚现金豆");
                    SensorsDataAPI.sharedInstance().track("$AppClick",jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mReadProgressView.showDialog(mReadTotalCoins, mReadResidueTimes);
            }
        });

        mOrderRebateBtn.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                mPresenter.openRedpacket();
            }
        });
    }

    /**
     * Sets the fade of the title bar, status bar and close button, the return-to-top button and
     * the selected tab from the current scroll position.
     */
    private void handleScroll() {
        float alpha;
        int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItem == 0) {
            View view = mLayoutManager.findViewByPosition(0);
            if (view != null) {
                // Alpha stays 0 for the first 30dp of scroll and reaches 1 after another 100dp.
                // For example, at density 3 a top offset of 240px gives (240 − 90) / 300 = 0.5.
                mTotalScrollY = Math.abs(view.getTop());
                if (mTotalScrollY < ScreenUtils2.dip2px(30f)) {
                    alpha = 0;
                } else {
                    float scrollHeight = ScreenUtils2.dip2px(30);
                    float alphaHeight = ScreenUtils2.dip2px(100);
                    alpha = Math.min(1, (mTotalScrollY - scrollHeight) * 1.0f / alphaHeight);
                }
            } else {
                alpha = 1;
            }
        } else {
            alpha = 1;
        }

        // The close button fades out as the title bar fades in, so the two overlap at alpha 0.5
        // halfway through.
        mBtnClose.setAlpha(1 - alpha);
        mTitleBar.setAlpha(alpha);
        mSystemStatusBar.setAlpha(alpha);

        // Integer math: with an 1800px list the button appears once the offset passes 2400px.
        if (mTotalScrollY > mRecyclerView.getHeight() * 4 / 3) {
            mBtnReturnTop.setVisibility(View.VISIBLE);
        } else {
            mBtnReturnTop.setVisibility(View.INVISIBLE);
        }

        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        // 跳过被标题栏遮住的条目
        for (; firstVisibleItem <= lastVisibleItem; firstVisibleItem++) {
            View itemView = mLayoutManager.findViewByPosition(firstVisibleItem);
            // The loop stops at the first item whose bottom is below the title bar. If none
            // qualifies, the index ends one past the last visible item.
            if (itemView != null && itemView.getBottom() > mTitleBar.getBottom()) {
                break;
            }
        }
        // A position of 0 or less disables that section's check. Recommend is tested first, so it
        // wins once both sections have been passed.
        if (mAdapter.getRecommendTitlePosition() > 0 && firstVisibleItem >= mAdapter.getRecommendTitlePosition()) {
            mTitleBar.setTabSelectRecommend();
        } else if (mAdapter.getDetailTitlePosition() > 0 && firstVisibleItem >= mAdapter.getDetailTitlePosition()) {
            mTitleBar.setTabSelectDetail();
        } else {
            mTitleBar.setTabSelectProduct();
        }
    }

    private void loadData(boolean isShowProgressDialog) {
        if (isShowProgressDialog) {
            showLoadingDialog();
        }
        // Product data and read info load in parallel. Their callbacks meet at
        // updateReadProgressFirst.
        mPresenter.loadData();
        mPresenter.getProductReadInfo();
    }

    /**
     * Buys directly only in zero-purchase mode, and then only when there is no spec or when one
     * spec key has one value with a SKU to use. Every other case opens the spec dialog.
     */
    private void gotoBuy() {
        if (showZeroBar) {
            if (mKidList == null || mKidList.size() == 0) {
                // With no spec list the product id itself is bought, with quantity 1.
                handleBuy(mShopParamsBean.getId(), 1);
                return;
            }
            if (mKidList.size() == 1) {
                if (mKidList.get(0).getVidList().size() == 1) {
                    if (mSkuList != null && mSkuList.size() > 0) {
                        handleBuy(mSkuList.get(0).getSourceId(), 1);
                        return;
                    }
                }
            }
        }

        showChooseSpecDialog();
    }

    /**
     * When the user is not logged in, a login prompt is started and this purchase is not resumed
     * afterwards. Otherwise an inventory check follows, and its answer arrives in updateInventory.
     */
    private void handleBuy(String id, long count) {
        if (!LoginChecker.isLogin()) {
            mAccountService.authorizeAutoLogin("自营商详页", this, null);
            return;
        }
        showLoadingDialog();
        mPresenter.getSelfProductInventory(id, count);
    }

    private void showChooseSpecDialog() {
        // The dialog is built once and reused. Its base SKU data is set only here, so products
        // reloaded later (for example after a coupon claim) do not reach an existing dialog.
        if (mChooseSpecDialog == null) {
            mChooseSpecDialog = new ChooseSpecDialog(this, showZeroBar, mProductInfo.getMinSkuPrice());
            mChooseSpecDialog.setChooseSpecDialogListener(new ChooseSpecDialog.ChooseSpecListener() {
                @Override
                public void submit(String sourceId, long count) {
                    mPresenter.uploadClickStatistics(mAccountService.isLogined(getApplicationContext()), "购买");
                    // An empty SKU id from the dialog falls back to the product id.
                    String id = TextUtils.isEmpty(sourceId)
                            ? mShopParamsBean.getId() : sourceId;
                    handleBuy(id, count);
                }

                @Override
                public void dismiss(List<String> selectVidList) {
                    // Closing the dialog writes the chosen values into the spec row, which stays
                    // visible.
                    setChooseSpecKey(true, selectVidList);
                }
            });
            SelfProductSpecSkuBean selfProductSpecSkuBean = new SelfProductSpecSkuBean();
            selfProductSpecSkuBean.setImgUrl(mProductInfo.getImg());
            selfProductSpecSkuBean.setOriginPrice(mProductInfo.getReservePrice());
            double sourcePrice;
            // With a coupon, the base price is the final price and the coupon amount is passed
            // separately. Without one, the coupon-final price is used alone.
            if (mProductInfo.isHasCoupon()) {
                sourcePrice = mProductInfo.getFinalPrice();
                selfProductSpecSkuBean.setCouponPrice(mProductInfo.getSelfCouponPrice());
            } else {
                sourcePrice = mProductInfo.getCouponFinalPrice();
            }
            selfProductSpecSkuBean.setSourcePrice(sourcePrice);
            selfProductSpecSkuBean.setInventory(mProductInfo.getInventory());
            selfProductSpecSkuBean.setMallRebateMoney(mProductInfo.getMallRebateMoney());
            selfProductSpecSkuBean.setMinimum(mProductInfo.getMinimum());

            selfProductSpecSkuBean.setRebateRedpacksBean(ProductDetailActivity.getShowRedpacksBean(mProductInfo.rebateRedpacks));
            mChooseSpecDialog.setData(
                    selfProductSpecSkuBean,
                    mKidList, mSkuList);
        }
        mChooseSpecDialog.show();
    }

    /**
     * Spec choice is needed when there are two or more spec keys, or one key with two or more
     * values. A null list means no spec data.
     */
    private boolean isShowChooseSpecUi() {
        if (mKidList == null) {
            return false;
        }
        if (mKidList.size() > 1) {
            return true;
        }
        if (mKidList.size() == 1) {
            if (mKidList.get(0).getVidList().size() > 1) {
                return true;
            }
        }
        return false;
    }

    private void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.hide();
        }
    }

    private void showErrorView() {
        hideLoadingDialog();
        // The title is left empty and only the retry hint is shown.
        mErrorView.setErrorTip("", "请再次刷新或选购其他商品");
        mErrorView.show();
    }

    private void hideChooseSpecDialog() {
        if (mChooseSpecDialog != null && mChooseSpecDialog.isShowing()) {
            mChooseSpecDialog.dismiss();
        }
    }

    // data都准备好后再显示
    private void updateReadProgressFirst() {
        // This runs only once, and only after both read info and product data are present,
        // whichever arrives second.
        if (mHasUpdateReadInfo && mHasDownloadProductDetailInfo && !mHasUpdateReadProgressFirst) {
            UpdateReadProgressCoordinate();
            updateReadProgress(false, true);
            mHasUpdateReadProgressFirst = true;
            updateReadProgressTip();
        }
    }
    private void UpdateReadProgressCoordinate(){
        float x = mDefaultPreference.getFloat("product_detail_read_view_coordinate_x", 0f);
        float y = mDefaultPreference.getFloat("product_detail_read_view_coordinate_y", 0f);
        // A stored position of (0, 0) means no position was ever saved, so the view keeps its
        // layout place. A zero-duration animation moves it at once.
        if (x != 0 || y != 0) {
            mReadProgressView.animate().setDuration(0).x(x).y(y);
        }
    }

    private void updateReadProgress(boolean moveAnim, boolean statics) {
        // The stored count lies between 0 and 4 and one step is added before display. For example,
        // a stored 2 becomes 3 and shows 60.
        int progress = mDefaultPreference.getInt("product_detail_read_progress", 0);
        progress += 1;
        // Progress is saved only if the view accepts the update. When it does not, the same step
        // is retried next time.
        if (mReadProgressView.setProgress(progress * 20, 0.2f, moveAnim, statics)) {
            // The fifth step (100) reports a completed read to the presenter, and the count then
            // restarts at 0.
            if (progress == 5) {
                mPresenter.postProductReadInfo();
            }

            progress = progress >= 5 ? 0 : progress;
            mDefaultPreference.putInt("product_detail_read_progress", progress);
            mDefaultPreference.commit();
        }
    }

    private void updateReadProgressTip() {
        int tipTimes = mDefaultPreference.getInt("product_detail_read_tip_times", 0);
        // The tip is shown on at most five first setups, counted across all product pages through
        // the shared preference.
        if (tipTimes < 5) {
            mReadProgressView.showTip();
            mDefaultPreference.putInt("product_detail_read_tip_times", tipTimes + 1);
            mDefaultPreference.commit();
        }
    }

    private void jumpBuyPage(String id, long count) {
        // Pay type 1 opens the in-app pay-confirm page, which takes both the product id and the
        // chosen SKU id. Other pay types hand the order to the presenter.
        if (mProductInfo.getPayType() == 1) {
            uploadAddBuyRecord();
            RouteNavigator.navigation(WebUrls.getPayConfirmUrl(mShopParamsBean.getId(), id, count), this);
            hideLoadingDialog();
        } else {
            mPresenter.postYouzanOrder(id, count);
        }
    }

    @Override
    public void jumpBuyPageYouzan(String htmlUrl) {
        hideLoadingDialog();
        uploadAddBuyRecord();
        Postcard postcard = ARouter.getInstance().build("/mall/YouzanActivity")
                .withString("htmlUrl", htmlUrl)
                .withString("statisticsBean", mPresenter.getDstStatisticsBean())
                .withString("shopParams", JSON.toJSONString(mShopParamsBean));
        // pageFrom is 1 for users with the zero-purchase qualification and 4 for all others.
        if (AppSettings.getInstance().hasZeroBuyNewUserQualifications()) {
            postcard.withInt("pageFrom", 1);
        } else {
            postcard.withInt("pageFrom", 4);
        }
        postcard.navigation();
    }

    @Override
    public void updateErrorView() {
        // Presenter failures are routed through the handler so the error view changes on the
        // handler's thread.
        myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA_ERROR);
    }

    /**
     * Stores the product and spec lists for the rest of the page. It then counts one view per
     * product per server date in preferences and queues the view update.
     */
    @Override
    public void updateProductInfo(ProductInfo bean, List<SelfProductSpecKidBean> kidList, List<SelfProductSpecSkuBean> skuList) {
        mProductInfo = bean;
        mKidList = kidList;
        mSkuList = skuList;

        mShopParamsBean.setProductTitle(mProductInfo.getTitle());
        if (mProductInfo != null) {
            // For example, the key reads "product_detail_show_<date>_<sourceId>", so each day
            // starts a fresh count.
            String key = "product_detail_show_" + DateUtils.getStringServerDateShort() + "_" + mProductInfo.getSourceId();
            int showCount = mDefaultPreference.getInt(key, 0);
            showCount++;
            mDefaultPreference.putInt(key, showCount);
            mDefaultPreference.commit();
        }

        myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA);
        // act count 0 marks this first report after a load; reports after scrolling use 1.
        uploadShowStatistics(0);
    }

    private void uploadShowStatistics() {
        uploadShowStatistics(1);
    }

    private void uploadShowStatistics(int actCount) {
        if (mProductInfo != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, "商品详情页");
                // The exposure value is formatted to one decimal place; for example, 2.37 pages is
                // sent as "2.4".
                jsonObject.put(StatisticsKeys.EXPOSURE_PAGE, String.format("%.1f", mMaxExposurePage));
                jsonObject.put(StatisticsKeys.VIEW_PRODUCE_ID, mProductInfo.getSourceId());
                jsonObject.put(StatisticsKeys.SOURCE_PATH, pathId);
                jsonObject.put(StatisticsKeys.EXPOSURE_PRODUCT_COUNT, "");
                jsonObject.put(StatisticsKeys.ACT_COUNT, actCount);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(EventNames.PAGE_EXPOSURE_FREQUENCY, jsonObject);
        }
    }

    private void updateProductView() {

        hideErrorView();
        hideLoadingDialog();

        // The detail tab appears only when there are detail images.
        if (mProductInfo.getDetailImgList().size() > 0) {
            mTitleBar.setTabDetailVisibility(View.VISIBLE);
        }
        mAdapter.setData(mProductInfo);

        // Zero or negative inventory replaces the buy area with a grey off-shelf label and hides
        // the rebate tip.
        if (mProductInfo.getInventory() <= 0) {
            mLayoutBtnCoupon.setVisibility(View.INVISIBLE);
            mViewBottomInterval.setVisibility(View.INVISIBLE);
            mBtnNoValid.setVisibility(View.VISIBLE);
            mBtnNoValid.setText("商品已下架");
            mBtnNoValid.setBackgroundColor(0xFFC4C6CB);
            mOrderRebateTipBar.setVisibility(View.INVISIBLE);
        } else {
            mLayoutBtnCoupon.setVisibility(View.VISIBLE);
            mViewBottomInterval.setVisibility(View.VISIBLE);
            mBtnNoValid.setVisibility(View.INVISIBLE);
            mBuyBtn.setVisibility(View.VISIBLE);
            mOrderRebateTipBar.setVisibility(View.VISIBLE);

            double retailPrice = 0;

            if (showZeroBar) {
                retailPrice = mProductInfo.getCouponFinalPrice();
                double keyAmount = AppSettings.getInstance().getKeyAmountYouzan();
                // A positive rebate amount is capped at the price. For example, price 30 and
                // rebate 50 give rebate 30, leftover 0 and the zero-price title; rebate 20 gives
                // leftover 10 and the buy title.
                keyAmount = keyAmount > 0 && keyAmount > retailPrice ? retailPrice : keyAmount;

                retailPrice = retailPrice - keyAmount;

                String subTitle = "下单最高返 ¥" + NumberFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(keyAmount);
                mTvBuyBtnSubtitle.setText(subTitle);

                if (retailPrice > 0) {
                    mTvBuyBtnTitle.setText("立即购买");
                } else {
                    mTvBuyBtnTitle.setText("0元购");
                }
            } else {
                double originPrice = mProductInfo.getReservePrice(); //吊牌价
                double finalPrice = mProductInfo.getCouponFinalPrice(); // 到手价
                double redpackAmount = mProductInfo.getMallRebateMoney();
                RebateRedpacksBean rebateRedpacksBean = ProductDetailActivity.getShowRedpacksBean(mProductInfo.rebateRedpacks);
                if (rebateRedpacksBean != null) {
                    redpackAmount += rebateRedpacksBean.getReceivedValue();
                }
                // Savings are the tag price minus what is left after red packets. For example, tag
                // 100, final 60 and red packets 10 + 5 leave 45, so the savings are 55.
                double remainPrice = finalPrice - redpackAmount;
                retailPrice = originPrice;
                // A leftover of 0 or less counts the whole tag price as savings, and negative
                // savings are shown as 0.
                if (!(remainPrice <= 0)) {
                    retailPrice = originPrice - remainPrice;
                }
                String subTitle = "立省 ¥" + NumberFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(retailPrice > 0 ? retailPrice : 0);
                mTvBuyBtnSubtitle.setText(subTitle);
                mTvBuyBtnTitle.setText("立即购买");
            }

        }

        mPresenter.uploadShowStatistics(mAccountService.isLogined(this));
    }

    @Override
    public void updateCollect(boolean isCollect) {

    }

    @Override
    public void readGoldCoinUpdate(double readCoinTotal, int residueTimes) {
        // Each reward adds to the total and uses up one remaining time, floored at 0. The text
        // shows this single reward, while the statistic takes the running total and the count from
        // the callback.
        mReadTotalCoins += readCoinTotal;
        mReadResidueTimes = mReadResidueTimes - 1 >= 0 ? mReadResidueTimes - 1 : 0;
        mReadProgressView.updateText(readCoinTotal, mReadResidueTimes);
        mPresenter.readRewardUploadShowStatistics(mAccountService.isLogined(this), residueTimes, mReadTotalCoins);
    }

    @Override
    public void readInfoUpdate(double readCoinTotal, int residueTimes) {
        // Server values replace the local ones, then the first-setup gate is checked.
        mReadTotalCoins = readCoinTotal;
        mReadResidueTimes = residueTimes;
        mReadProgressView.setReadResidueTimes(mReadResidueTimes);
        mHasUpdateReadInfo = true;
        updateReadProgressFirst();
    }

    @Override
    public void updateInventory(String id, long num, long inventory) {
        // For example, asking for 3 with 2 in stock keeps the user on the page and lets the dialog
        // adjust to 2. When stock is enough, the buy page opens.
        if (inventory < num) {
            hideLoadingDialog();
            ToastUtils2.showSingleToast(this, "库存不足，已重新调整数量");
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mChooseSpecDialog != null && mChooseSpecDialog.isShowing()) {
                        mChooseSpecDialog.updateInventory(id, inventory);
                    }
                }
            });
        } else {
            jumpBuyPage(id, num);
        }
    }

    @Override
    public void updateRedpacketBtn(boolean show) {
        // The pop-show event is sent only when the button goes from hidden to shown, not on
        // repeated show calls.
        if (mOrderRebateBtn.getVisibility() != View.VISIBLE && show) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pop_title", "领订单红包浮窗");
                jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "商品详情页");
                SensorsDataAPI.sharedInstance().track(EventNames.POP_SHOW, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        mOrderRebateBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void warmPromptToast(String msg) {
        // Closes any loading dialog left by a pending request before showing the server's message.
        hideLoadingDialog();
        ToastUtils2.showSingleToast(this, msg, true);
    }

    @Override
    public void getCoupon(int type) {
        // A coupon counts as open when the product has one and its taken flag is not 1; an open
        // coupon is claimed first. Otherwise the click goes straight to gotoBuy.
        if (mProductInfo != null && (mProductInfo.isHasCoupon() && mProductInfo.getCouponIsTake() != 1)) {
            if (type == BUTTON_TYPE_COUPON) {
                // Only the in-list coupon button sends a click statistic here; the bottom buy
                // button does not.
                mPresenter.uploadClickStatistics(mAccountService.isLogined(this), "自营-立即领券");
            }
            // Claiming needs a login. Without one, a login prompt starts and the click ends there.
            if (!LoginChecker.isLogin()) {
                mAccountService.authorizeAutoLogin("自营商详页", this, null);
                return;
            }

            mPresenter.takeCoupon(type, mProductInfo.getCouponGroupId());
            showLoadingDialog();
        } else {
            if (type == BUTTON_TYPE_COUPON) {
                mPresenter.uploadClickStatistics(mAccountService.isLogined(this), showZeroBar ? "0元购购买" : "立即购买");
            }
            gotoBuy();
        }
    }

    @Override
    public void getCouponResult(final int type, int code, String message) {

        hideLoadingDialog();

        // The server message is sent as the coupon-success field, whatever the result code is.
        uploadGetCouponStatistics(type, message);
        // Code 1 means the claim succeeded. The product is reloaded to reflect the coupon, and
        // buying starts one second after the success dialog opens.
        if (code == 1) {
            if (mPresenter != null) {
                mPresenter.loadData();
            }
            if (mGetCouponResultDialog == null) {
                mGetCouponResultDialog = new CouponResultDialog(this);
            }
            if (type == BUTTON_TYPE_COUPON) {
                mGetCouponResultDialog.setTipFirst("领取成功");
            } else {
                mGetCouponResultDialog.setTipFirst("已为您领取优惠券");
            }
            if (showZeroBar && !isShowChooseSpecUi()) {
                mGetCouponResultDialog.isShowTipSecondVisible(true);
            }
            mGetCouponResultDialog.show();
            myHandler.sendEmptyMessageDelayed(HANDLER_MAG_GOTO_BUY, 1000);
        } else {
            // A failed claim from the buy or spec button still goes on to buying, while a failure
            // from the coupon button only shows the message.
            if (type != BUTTON_TYPE_COUPON) {
                myHandler.sendEmptyMessage(HANDLER_MAG_GOTO_BUY);
            } else {
                ToastUtils2.showSingleToast(this, message, true);
            }
        }
    }

    @Override
    public void updateRecommendList(boolean isLoadMore, int page, List<ProductInfo> list) {
        // Packs the flag into arg1 (1 or 0) and the page into arg2, so the handler can rebuild the
        // call.
        Message message = myHandler.obtainMessage(HANDLER_MAG_UPDATE_RECOMMEND_LIST);
        message.obj = list;
        message.arg1 = isLoadMore ? 1 : 0;
        message.arg2 = page;
        myHandler.sendMessage(message);
    }

    @Override
    public void updateRecommendTopList(boolean isTopRecommendation, List<ProductInfo> list) {
        Message message = myHandler.obtainMessage(HANDLER_MAG_SHOW_RECOMMENDATION_TOP);
        message.obj = list;
        message.arg1 = isTopRecommendation ? 1 : 0;
        myHandler.sendMessage(message);
    }

    public void uploadGetCouponStatistics(int type, String getCouponStatus) {
        if (mProductInfo == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("get_coupon_id", mProductInfo.getCouponGroupId());
            jsonObject.put("get_coupon_amount", mProductInfo.getSelfCouponPrice());
            jsonObject.put("is_get_coupon_success", getCouponStatus);
            String getCouponButton;
            // The label names the button that started the claim; any unknown type is reported as
            // the buy button.
            switch (type) {
                case BUTTON_TYPE_COUPON:
                    getCouponButton = "优惠券";
                    break;
                case BUTTON_TYPE_SPEC:
                    getCouponButton = "选择规格";
                    break;
                case BUTTON_TYPE_GOTO_BUY:
                default:
                    getCouponButton = "购买按钮";
                    break;
            }
            jsonObject.put("get_coupon_button", getCouponButton);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("self_get_coupon", jsonObject);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage event) {
        // Events are skipped once the base class's isDestroy flag is set.
        if (event == null || isDestroy) {
            return;
        }
        // Account event 3 reloads the product so login-dependent data is refreshed.
        if (event.getWhat() == 3 && mPresenter != null) {
            mPresenter.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMallEvent(MallEvent event) {
        if (event == null || isDestroy) {
            return;
        }
        // Mall event 7 asks the presenter to re-check the red-packet state.
        if (event.getWhat() == 7) {
            mPresenter.checkRedpacket();
        }
    }

    private void setChooseSpecKey(boolean needShow, List<String> selectVidList) {
        StringBuilder sb = new StringBuilder();
        // With no selection, the text prompts with each spec key followed by a space. With a
        // selection it lists the values; for example, values A and B give "已选：A；B". A null
        // selection needs mKidList to be non-null.
        if (selectVidList == null) {
            sb.append("请选择 ");
            for (int i = 0; i < mKidList.size(); i++) {
                sb.append(mKidList.get(i).getK());
                sb.append(" ");
            }
        } else {
            sb.append("已选：");
            for (int i = 0; i < selectVidList.size(); i++) {
                sb.append(selectVidList.get(i));
                sb.append("；");
            }
        }
        String chooseSpecKey = sb.toString();
        if (chooseSpecKey.endsWith("；")) {
            chooseSpecKey = chooseSpecKey.substring(0, chooseSpecKey.length() - 1);
        }
        mAdapter.setChooseSpecKey(needShow, chooseSpecKey);
    }

    private void uploadAddBuyRecord() {
        // Copies the routed source fields onto the shop params before leaving for a pay page.
        // These same params are then passed on to the next page and the buy record.
        mShopParamsBean.setPageId(pageId);
        mShopParamsBean.setModuleId(moduleId);
        mShopParamsBean.setPositonType(productPositionType);


        mShopParamsBean.setPathId(pathId);
        mShopParamsBean.setProFatherSource(proFatherSource);
        mShopParamsBean.setZero(showZeroBar);
        mShopParamsBean.setOrderActivityId(orderActivityId);
        mShopParamsBean.setEntranceSequence(entranceSequence);
        mShopParamsBean.setPushArriveId(pushArriveId);
        mShopParamsBean.setCommoditylabel(commoditylabel);
        mShopParamsBean.setRedpackTabId(redpackTabId);
        mShopParamsBean.setMinSkuPrice(mProductInfo.getMinSkuPrice());
        mShopParamsBean.setPresaleProduct(ProductTextFormatter.isDouble11PreSale(mProductInfo));
        // Without a product id no buy record is sent, though the fields above are still set.
        if (TextUtils.isEmpty(mShopParamsBean.getId())) {
            return;
        }
        MallNetApi mallNetApi = new MallNetApi(this);
        try {
            // The buy record is sent without waiting: the response is ignored, there is no error
            // listener, and exceptions are only printed.
            mallNetApi.addBuyRecord(pathId, proFatherSource, mShopParamsBean, mStatisticsBean, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean fontAdaptation() {
        return false;
    }
}
