/*
 * Shows search results and paged product lists for one search tab, chosen by the page id set
 * before the views are built. A search call records analytics, resets paging and filters, and asks
 * SearchPresenter for page one. The presenter answers through the SearchResultView callbacks,
 * which hop to the UI thread and fill SearchResultListAdapter. When the first page comes back
 * empty, the fragment switches to recommendation data on the same page counter. Sort tabs, a price
 * and Tmall filter panel, a cache of page one per sort and direction, and a red-packet layer fed
 * by EventBus all share mSort, mNextPage and the filter fields, so each request reads whatever
 * those fields hold at that moment.
 */
package com.obraren.vipgift.main.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.KeyboardUtils2;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.mall.util.PddUtils;
import com.obraren.vipgift.main.red.RedEvent;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;
import com.obraren.vipgift.main.search.adapter.SearchRecommentWordAdapter;
import com.obraren.vipgift.main.search.adapter.SearchResultListAdapter;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;
import com.obraren.vipgift.main.search.presenter.SearchPresenter;
import com.obraren.vipgift.main.search.view.SearchResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果界面
 */
public class SearchResultFragment extends BaseFragment implements View.OnClickListener, SearchResultView {

    /**
     * Inflated once and reused, so a view recreated for the same fragment keeps its state.
     */
    private View mRootView;
    private View mLoadingLayout;
    private LinearLayout mEmptyLayout;
    private RecyclerView mRecyclerView;
    private AlphaAnimation mAlphaInAnim;
    private SearchPresenter mPresenter;
    private QuanLinearLayoutManager mLayoutManager;

    private RecyclerView mRecommentWordView;
    private SearchRecommentWordAdapter mRecommentWordAdapter;

    /**
     * Vertical scroll total since the list was last idle at its top; only its sign is used, to
     * fold the red-packet layer once the user scrolls down.
     */
    private int mDy;

    private View progressView; //过渡动画
    private SearchResultListAdapter mAdapter;
    private TextView mComprehensiveBtn;
    private TextView mSalesBtn;
    private TextView mPriceTx;
    private TextView mPreferentialRateBtn;
    private TextView mFilterTx;
    private RelativeLayout mFilterLayout;
    private View mFilterView;
    private View mFilterBgView;
    /**
     * Red-packet layer, shown only while packets exist and the presenter reports a positive page
     * total.
     */
    private CanUsedReturnRedLayer mCanUsedReturnRedLayer;
    private EditText mEditTopPrice;
    private EditText mEditBottomPrice;
    private TextView mResetBtn;
    private TextView mYesBtn;
    private FrameLayout mSelectTmallLayout;
    private ImageView mIvSelectTmall;
    private TextView mTvSelectTmall;
    private boolean isPriceTop = true;          //价格是否为升序
    private boolean isSalesTop = false;        //销量是否为升序
    private boolean isPreferentialRate = false;  //优惠率是否为升序
    private boolean isComprehensiveTop = false; //综合是否为升序
    private boolean isShowFilterLayout = false; //是否显示筛选界面

    private Drawable mTopDrawable;
    private Drawable mDownDrawable;
    private Drawable mDefaultDrawable;
    private Drawable mFilterDefaultDrawable;
    private Drawable mFilterSelectDrawable;
    private List<ProductInfo> mProductList = new ArrayList<>();
    private List<ProductInfo> mTmpList = new ArrayList<>();

    private AlphaAnimation mFilterAlphaInAnim;
    private AlphaAnimation mFilterAlphaOutAnim;
    private TranslateAnimation mFilterTranslateInAnim; //从上到下
    private TranslateAnimation mFilterTranslateOutAnim; //从下到上
    private boolean isFilterShowing = false;             //是否处于动画过程中


    /**
     * Sent with every product request; search() sets it to 0 for the two auto-recommend key types
     * and to 1 for any other non-null type.
     */
    private int mNeedFreeShipment = 1;
    private int mSelectColor = 0xffff5a57;
    private int mUnSelectColor = 0xff999999;
    private int mPageId = 13800;    //当前搜索的pageid   13800：全部  13801：搜券
    /**
     * Next page to request: 1 means the next response replaces the list, values above 1 append,
     * and -1 means paging has ended, which the preload check treats as a stop.
     */
    private int mNextPage = 1;
    private int mProductFilterType = 0; //0:默认  1：天猫
    private boolean isSearch = true; //true 查找商品，false 推荐数据
    /**
     * Key is "sort-desc", for example "1-0", mapped to a copy of page one for that order; cleared
     * whenever the keyword or filters change.
     */
    private HashMap<String, List<ProductInfo>> mCacheMap = new HashMap<>(); //缓存过的数据

    private boolean mIsFirstLoadData = true;          //是否是第一次加载数据
    private boolean mIsFirstShowTips = true;          //是否是第一次显示tips
    private boolean mIsScorllTop = false;             //是否需要滚动到顶部
    /**
     * -1 sends no mall restriction; 1 is set when the Tmall filter is confirmed.
     */
    private int mIsMall = -1;


    /**
     * Passed as the first presenter argument to pick the search kind, chosen by mPageId at each
     * call.
     */
    private int SEARCH_TYPE_COUPON = 1; //搜券
    private int SEARCH_TYPE_ALL = 998; //搜索所有
    @BindView(2131428425)
    ImageView mIvTwoRowIcon;
    private boolean isShowTwoRow = false;

    /**
     * Active sort tab: 0 comprehensive, 1 sales, 2 price (or the rate tab on page 13800), 3 the
     * rate tab on other pages; setFilterTab is the only place that changes it after a reset.
     */
    private int mSort;
    /**
     * Price bounds sent to the presenter; -1 means no bound, and an upper bound of
     * Integer.MAX_VALUE means a minimum was given without a maximum.
     */
    private int mStartPrice;
    private int mEndPrice;

    private boolean isPageLoaded = false; //默认界面数据是否已经加载
    private boolean mNeedLoadData; //界面加载完成后是否需要加载数据

    private String mRecommendKeyword; //用于推荐的关键词

    private String mKeyword;
    private String mKeyType;

    /**
     * Millisecond timestamp created per search and attached to both analytics events and to each
     * result item, tying results back to the search that produced them.
     */
    private String mSearchId;
    private String mSearchEntrance;

    /**
     * Tab id used to pick this tab's RedEvents and to drop its red-packet list data on destroy.
     */
    private String mRedpackTabId = String.valueOf(90020);

    /**
     * Kept even before the views exist, so firstInit can apply packets that arrived early.
     */
    private List<RebateRedpacksBean> mRebateRedpacksList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryInit();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        }
        //复用视图时先从原父布局中移除
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        // Bound on every call because ButterKnife binds to the view passed in, which keeps
        // mIvTwoRowIcon and the click handler attached.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released and nulled here (a tab never selected made none). The event
        // subscription made in onViewCreated is removed here, together with this tab's red-packet
        // list data.
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
        RedpackManager.getInstance().removeListDataByTabId(mRedpackTabId);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void firstInit() {

        init();
        initView();
        initListener();
        isPageLoaded = true;
        if (mRebateRedpacksList.size() > 0) {
            updateCanUsedReturnRedData(mRebateRedpacksList);
        }

        // Replays a search() that arrived before the page was loaded; this path uses the overload
        // without a source and does not request relevance words.
        if (mNeedLoadData) {
            mNeedLoadData = false;
            reset();
            mAdapter.setKeyword(mKeyword);
            showLoading();
            if (mPageId == 13801) {
                mPresenter.getProductDataByAll(SEARCH_TYPE_COUPON, mKeyword, mSort, 1, 1, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
            } else {
                mPresenter.getProductDataByAll(SEARCH_TYPE_ALL, mKeyword, mSort, 1, 1, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
            }
        }
    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so each icon gets its minimum
     * size here; the down arrow takes the up arrow's size.
     */
    private void init() {

        mTopDrawable = getResources().getDrawable(R.drawable.search_ic_price_top);
        mDownDrawable = getResources().getDrawable(R.drawable.search_ic_price_down);
        mDefaultDrawable = getResources().getDrawable(R.drawable.search_ic_price);
        mTopDrawable.setBounds(0, 0, mTopDrawable.getMinimumWidth(), mTopDrawable.getMinimumHeight());
        mDownDrawable.setBounds(0, 0, mTopDrawable.getMinimumWidth(), mTopDrawable.getMinimumHeight());
        mDefaultDrawable.setBounds(0, 0, mDefaultDrawable.getMinimumWidth(), mDefaultDrawable.getMinimumHeight());
        mFilterDefaultDrawable = getResources().getDrawable(R.drawable.search_ic_filter);
        mFilterSelectDrawable = getResources().getDrawable(R.drawable.search_ic_filter_red);
        mFilterDefaultDrawable.setBounds(0, 0, mFilterDefaultDrawable.getMinimumWidth(), mFilterDefaultDrawable.getMinimumHeight());
        mFilterSelectDrawable.setBounds(0, 0, mFilterSelectDrawable.getMinimumWidth(), mFilterSelectDrawable.getMinimumHeight());

        // Created here rather than in onCreate, so any method that reaches mPresenter before
        // firstInit would find it null.
        mPresenter = new SearchPresenter(getContext(), this);
    }

    private void initView() {
        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);
        progressView = mRootView.findViewById(com.obraren.vipgift.business.R.id.animationView);
        progressView.setAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        progressView.getAnimation().start();

        mComprehensiveBtn = (TextView) mRootView.findViewById(R.id.comprehensive_btn);
        mSalesBtn = (TextView) mRootView.findViewById(R.id.sales_btn);
        mFilterTx = (TextView) mRootView.findViewById(R.id.filter_tx);
        mPriceTx = (TextView) mRootView.findViewById(R.id.price_tx);

        mPreferentialRateBtn = (TextView) mRootView.findViewById(R.id.preferential_rate_btn);

        mPreferentialRateBtn.setText(mPageId == 13800 ? "价格" : "价格");


        mFilterLayout = (RelativeLayout) mRootView.findViewById(R.id.filter_layout);
        mFilterBgView = mRootView.findViewById(R.id.filter_layout_bg_view);
        mFilterView = mRootView.findViewById(R.id.filter_view);

        mEditTopPrice = (EditText) mRootView.findViewById(R.id.edit_top_price);
        mEditBottomPrice = (EditText) mRootView.findViewById(R.id.edit_bottom_price);
        mResetBtn = (TextView) mRootView.findViewById(R.id.reset_btn);
        mYesBtn = (TextView) mRootView.findViewById(R.id.yes_btn);
        mSelectTmallLayout = (FrameLayout) mRootView.findViewById(R.id.select_tmall_layout);
        mIvSelectTmall = (ImageView) mRootView.findViewById(R.id.iv_select_tmall_product);
        mTvSelectTmall = (TextView) mRootView.findViewById(R.id.tv_select_tmall);

        mEmptyLayout = (LinearLayout) mRootView.findViewById(R.id.empty_layout);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        mCanUsedReturnRedLayer = (CanUsedReturnRedLayer) mRootView.findViewById(R.id.can_used_return_red_layer);
        mLayoutManager = new QuanLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // mPageId must already be set, since it picks both the adapter label and later the request
        // type.
        mAdapter = new SearchResultListAdapter(mLayoutManager, mPageId == 13800 ? "全部" : "搜券", mSearchEntrance);
        mRecyclerView.setAdapter(mAdapter);

        // Handles three jobs on scroll: folding and reopening the red-packet layer, posting a
        // CategoryEvent, and preloading the next page.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDy += dy;

                if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                    if (mDy > 0 && !mCanUsedReturnRedLayer.isOne()) {
                        mCanUsedReturnRedLayer.changeClose();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Posted on every scroll state change, not only when idle.
                EventBus.getDefault().post(new CategoryEvent(1, mPageId));
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // canScrollVertically(-1) is false only at the very top, which is when the
                    // counter resets and a folded layer reopens.
                    if (!recyclerView.canScrollVertically(-1)) {
                        mDy = 0;
                        if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                            if (mCanUsedReturnRedLayer.isOne()) {
                                mCanUsedReturnRedLayer.changeOpen();
                            }
                        }
                    }

                    //距离底部不足 7 项时预加载下一页
                    if (mLayoutManager.findLastVisibleItemPosition() >= (mLayoutManager.getItemCount() - 7)
                            && !mAdapter.isLoading() && mNextPage > 0) {
                        // Reached when few rows remain, e.g. 20 items with row 13 as the last
                        // visible one gives 13 >= 20 - 7; a page counter of -1 or an adapter
                        // already loading blocks it.
                        if (isSearch) {
                            if (mPageId == 13801) {
                                mPresenter.getProductDataByAll(SEARCH_TYPE_COUPON, mKeyword, mSort, getDescBySort(mSort), mNextPage, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
                            } else {
                                mPresenter.getProductDataByAll(SEARCH_TYPE_ALL, mKeyword, mSort, getDescBySort(mSort), mNextPage, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
                            }
                            // Load state 2 is set right after the request so the next idle event
                            // does not issue it again.
                            mAdapter.setLoadState(2);
                        } else {
                            mPresenter.loadRecommendData(mRecommendKeyword, mNextPage);
                            mAdapter.setLoadState(2);
                        }
                    }
                }
            }
        });

        mRecommentWordView = mRootView.findViewById(R.id.layout_recommend_word);
        LinearLayoutManager wordLayoutManager = new LinearLayoutManager(getContext());
        wordLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommentWordView.setLayoutManager(wordLayoutManager);
        mRecommentWordAdapter = new SearchRecommentWordAdapter();
        mRecommentWordView.setAdapter(mRecommentWordAdapter);
        // Bottom padding is 4dp in two-column mode and 13dp otherwise; changeRow repeats the same
        // rule when the mode flips.
        int topMargin = ScreenUtils2.dip2px(4f);
        int bottomMargin = isShowTwoRow ? ScreenUtils2.dip2px(4f):ScreenUtils2.dip2px(13f);
        mRecommentWordView.setPadding(0,topMargin,0,bottomMargin);

        // In the Pdd build the fast-screening row is hidden entirely.
        if (PddUtils.isPddVipgift()){
            mRootView.findViewById(R.id.ll_fast_screening_layout).setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.iv_two_row_icon)
    void changeRow() {
        isShowTwoRow = !isShowTwoRow;
        mIvTwoRowIcon.setImageResource(isShowTwoRow ? R.drawable.search_ic_two_row : R.drawable.search_ic_single_row);
        mAdapter.setShowDoubleRow(isShowTwoRow);
        int topMargin = ScreenUtils2.dip2px(4f);
        int bottomMargin = isShowTwoRow ? ScreenUtils2.dip2px(4f):ScreenUtils2.dip2px(13f);
        mRecommentWordView.setPadding(0,topMargin,0,bottomMargin);
    }

    private void initListener() {
        mRootView.findViewById(R.id.preferential_rate_btn).setOnClickListener(this);
        mRootView.findViewById(R.id.filter_btn).setOnClickListener(this);
        mRootView.findViewById(R.id.comprehensive_btn).setOnClickListener(this);
        mRootView.findViewById(R.id.sales_btn).setOnClickListener(this);
        mRootView.findViewById(R.id.go_to_classify_btn).setOnClickListener(this);
        mFilterBgView.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        mYesBtn.setOnClickListener(this);
        mSelectTmallLayout.setOnClickListener(this);

    }

    /***
     * 选择筛选商品类型
     */

    private void selectProductFilter(int position) {
        // Position 0 clears the Tmall choice and 1 toggles it; any other value changes nothing, so
        // the type is only 0 or 1.
        if (position == 0) {//默认
            mIvSelectTmall.setVisibility(View.INVISIBLE);
            mTvSelectTmall.setTextColor(0xff434343);
            mSelectTmallLayout.setBackgroundResource(R.drawable.product_filter_normal_bg);
            mProductFilterType = 0;
        } else if (position == 1) {//天猫
            if (mProductFilterType == 1) {
                mIvSelectTmall.setVisibility(View.INVISIBLE);
                mTvSelectTmall.setTextColor(0xff434343);
                mSelectTmallLayout.setBackgroundResource(R.drawable.product_filter_normal_bg);
                mProductFilterType = 0;
            } else {
                mIvSelectTmall.setVisibility(View.VISIBLE);
                mTvSelectTmall.setTextColor(0xffff4d4d);
                mSelectTmallLayout.setBackgroundResource(R.drawable.product_filter_select_bg);
                mProductFilterType = 1;
            }
        }
    }

    /**
     * isShowFilterLayout is set before the guard-free part so the filter button's next tap hides
     * the panel.
     */
    private void showFilterView() {
        // Taps during the 300 ms fade are ignored, since isFilterShowing is true from the fade's
        // start to its end.
        if (isFilterShowing) {
            return;
        }
        isShowFilterLayout = true;
        if (mFilterAlphaInAnim == null) {
            mFilterAlphaInAnim = new AlphaAnimation(0, 1);
            mFilterAlphaInAnim.setDuration(300);
            mFilterAlphaInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isFilterShowing = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isFilterShowing = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        if (mFilterTranslateInAnim == null) {
            // Slides the panel from one full height above its place down to its resting place.
            mFilterTranslateInAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, 0.00f,
                    Animation.RELATIVE_TO_SELF, -1.00f, Animation.RELATIVE_TO_SELF, 0.00f);
            mFilterTranslateInAnim.setDuration(300);
        }

        mFilterLayout.setVisibility(View.VISIBLE);
        mFilterBgView.setVisibility(View.VISIBLE);
        mFilterView.setVisibility(View.VISIBLE);
        mFilterBgView.startAnimation(mFilterAlphaInAnim);
        mFilterView.startAnimation(mFilterTranslateInAnim);
    }

    /**
     * Hiding finishes in two listeners: the fade hides the layout and background, and the slide
     * hides the panel itself.
     */
    private void hideFilterView() {
        if (isFilterShowing) {
            return;
        }
        isShowFilterLayout = false;
        if (mFilterAlphaOutAnim == null) {
            mFilterAlphaOutAnim = new AlphaAnimation(1, 0);
            mFilterAlphaOutAnim.setDuration(300);
            mFilterAlphaOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isFilterShowing = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isFilterShowing = false;
                    // The layout stays visible until the fade ends so the animation can be seen;
                    // INVISIBLE keeps its layout space.
                    mFilterLayout.setVisibility(View.INVISIBLE);
                    mFilterBgView.setVisibility(View.INVISIBLE);
                    isFilterShowing = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        if (mFilterTranslateOutAnim == null) {
            mFilterTranslateOutAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, 0.00f,
                    Animation.RELATIVE_TO_SELF, 0.00f, Animation.RELATIVE_TO_SELF, -1.00f);
            mFilterTranslateOutAnim.setDuration(300);
            mFilterTranslateOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hidden only after the slide ends, so the panel is seen moving up first.
                    mFilterView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        mFilterBgView.startAnimation(mFilterAlphaOutAnim);
        mFilterView.startAnimation(mFilterTranslateOutAnim);
    }


    /**
     * Must be called before the views are built; initView, the adapter label and every request
     * read it.
     */
    public void setPageId(int pageId) {
        mPageId = pageId;
    }

    //设置搜索入口
    public void setSearchEntrance(String entrance) {
        mSearchEntrance = entrance;
    }

    /**
     * Sends a start_search event, stores the keyword and type, then either defers until the page
     * is loaded or resets and requests page one.
     */
    public void search(String source, String keyWord, String keyType) {
        //神策统计
        mSearchId = String.valueOf(System.currentTimeMillis());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.FINISH_SEARCH_KEYWORD, keyWord);
            jsonObject.put(StatisticsKeys.SEARCH_TYPE, mPageId == 13800 ? "全部" : "搜券");
            jsonObject.put(StatisticsKeys.SEARCH_WAY, keyType);
            jsonObject.put(StatisticsKeys.SEARCH_ID, mSearchId);
            jsonObject.put(StatisticsKeys.SEARCH_ENTRANCE, mSearchEntrance);
            SensorsDataAPI.sharedInstance().track("start_search", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mKeyword = keyWord;
        mKeyType = keyType;

        // A null key type leaves the previous shipment value unchanged.
        if (mKeyType != null) {
            mNeedFreeShipment = mKeyType.equals("autoRecommend") || mKeyType.equals("cart_autoRecommend") ? 0 : 1;
        }
        // Before firstInit the views and presenter do not exist, so the search is only remembered.
        if (!isPageLoaded) {
            mNeedLoadData = true;
            return;
        }
        // reset() sets mSort to 0 and clears price and mall filters, so page one always uses
        // comprehensive order with desc 1 and no filter.
        reset();

        showLoading();
        mAdapter.setKeyword(keyWord);
        if (mPageId == 13801) {
            mPresenter.getProductDataByAll(source, SEARCH_TYPE_COUPON, keyWord, mSort, 1, 1, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
        } else {
            mPresenter.getProductDataByAll(source, SEARCH_TYPE_ALL, keyWord, mSort, 1, 1, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
        }
        // Fills the horizontal word row through updateRelevanceView.
        mPresenter.loadRelevanceKey(keyWord);
    }

    public void search(String keyWord, String keyType) {
        search(null, keyWord, keyType);
    }

    /**
     * Restores paging, first-load flags, sort and cache even before the views exist; the UI part
     * is skipped until then.
     */
    public void reset() {

        mNextPage = 1;
        mIsFirstLoadData = true;
        mIsFirstShowTips = true;
        mIsScorllTop = false;
        mSort = 0;
        mCacheMap.clear();
        // mEditBottomPrice is null until initView runs, which marks the views as not yet built.
        if (mEditBottomPrice == null) {
            return;
        }

        mEditBottomPrice.setText("");
        mEditTopPrice.setText("");

        mEndPrice = -1;
        mStartPrice = -1;

        mIvSelectTmall.setVisibility(View.INVISIBLE);
        mTvSelectTmall.setTextColor(0xff434343);
        mSelectTmallLayout.setBackgroundResource(R.drawable.product_filter_normal_bg);
        mProductFilterType = 0;

        mIsMall = -1;
        mFilterTx.setCompoundDrawables(null, null, mFilterDefaultDrawable, null);
        mFilterTx.setTextColor(mUnSelectColor);
        mFilterTx.setText("筛选");

        resetPage();

        // Leaves the adapter empty so the loading layout shows until page one arrives.
        mAdapter.setData(new ArrayList<ProductInfo>(), mKeyType, mKeyword);
    }

    /**
     * Runs on the UI thread; empty results on the first load switch to recommendations, later
     * empty results end paging, and non-empty results are tagged and set or appended.
     */
    @Override
    public void updateListView(final List<ProductInfo> products) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                updateCanUsedReturnRedLayerVisible();
                String mSearchIdIn;
                // Falls back to the current time when no search id has been made.
                if (TextUtils.isEmpty(mSearchId)) {
                    mSearchIdIn = String.valueOf(System.currentTimeMillis());
                } else {
                    mSearchIdIn = mSearchId;
                }
                JSONObject jsonObjectFinishSearch = new JSONObject();
                try {
                    jsonObjectFinishSearch.put(StatisticsKeys.FINISH_SEARCH_KEYWORD, mKeyword);
                    jsonObjectFinishSearch.put(StatisticsKeys.SEARCH_TYPE, mPageId == 13800 ? "全部" : "搜券");
                    jsonObjectFinishSearch.put(StatisticsKeys.SEARCH_WAY, mKeyType);
                    jsonObjectFinishSearch.put(StatisticsKeys.SEARCH_ID, mSearchIdIn);
                    jsonObjectFinishSearch.put(StatisticsKeys.SEARCH_ENTRANCE, mSearchEntrance);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Null and an empty list are handled the same way.
                if (products == null || (products != null && products.size() == 0)) { //完成搜索，无结果
                    if (mIsFirstLoadData) {
                        showEmptyView();
                        isSearch = false;
                        mAdapter.setLoadState(2); //改为加载推荐数据
                        if (mKeyword != null) {
                            // Recommendations use only the first space-separated word, e.g. "red
                            // shoes" becomes "red".
                            mRecommendKeyword = mKeyword.split(" ")[0];
                        }
                        mPresenter.loadRecommendData(mRecommendKeyword, 1);
                        showListView();
                    } else {
                        if (mNextPage == 1) {
                            mAdapter.setData(new ArrayList<ProductInfo>(), mKeyType, mKeyword);
                        }
                        mNextPage = -1;
                        mAdapter.setLoadState(3);         //加载到此为止不再请求
                    }
                    try {
                        jsonObjectFinishSearch.put(StatisticsKeys.IS_RETURN, false);
                        jsonObjectFinishSearch.put(StatisticsKeys.RETURN_NUMBER, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only the first-load branch keeps the counter at 1 here, because the other
                    // branch has just set it to -1, so an empty later page is not tracked.
                    if (mNextPage == 1) {
                        SensorsDataAPI.sharedInstance().track(EventNames.NEW_FINISH_SEARCH, jsonObjectFinishSearch);
                    }
                } else {                                                                //完成搜索，有返回结果
                    if (mIsFirstLoadData) {
                        hideEmptyView();
                        isSearch = true;
                    }

                    try {
                        jsonObjectFinishSearch.put(StatisticsKeys.IS_RETURN, true);
                        jsonObjectFinishSearch.put(StatisticsKeys.RETURN_NUMBER, products.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < products.size(); i++) {
                        ProductInfo productBean = products.get(i);
                        productBean.setItemType(4);
                        productBean.setPageId(mPageId);
                        // Position continues from the adapter count, minus one when the empty row
                        // is shown, e.g. 20 items with no empty row give positions 20, 21 and so
                        // on.
                        productBean.setPosition(mAdapter.getItemCount() + i - (mAdapter.isShowEmptyView() ? 1 : 0));
                        productBean.setSearchId(mSearchIdIn);

                    }

                    mAdapter.setLoadState(1);
                    // Only page one is cached, under the current sort and direction.
                    if (mNextPage == 1) {
                        mAdapter.setData(products, mKeyType, mKeyword);
                        saveCache(products);
                        //神策统计
                        SensorsDataAPI.sharedInstance().track(EventNames.NEW_FINISH_SEARCH, jsonObjectFinishSearch);
                    } else {
                        mAdapter.addData(products);
                    }

                    // Set by filter confirmation and by cache misses in loadTabData, so those
                    // fresh results start at the top.
                    if (mIsScorllTop) {
                        mIsScorllTop = false;
                        mRecyclerView.scrollToPosition(0);
                    }
                }

                // Otherwise the counter stops at the presenter's page total: with a total of 3,
                // receiving page 3 sets -1 and load state 3, while page 1 moves it to 2; a total
                // of -1 means unknown and never stops paging.
                if (mIsFirstLoadData && !isSearch) {
                    // Recommendation page one was requested above, and its response advances the counter.
                } else if (mPresenter.mProductListPageTotalCount != -1 && mNextPage >= mPresenter.mProductListPageTotalCount) {
                    mNextPage = -1;
                    mAdapter.setLoadState(3);
                } else {
                    mNextPage++;
                }

                // The first response also selects the comprehensive tab, which sets mSort to 0.
                if (mIsFirstLoadData) {
                    mIsFirstLoadData = false;
                    showListView();

                    setFilterTab(R.id.comprehensive_btn);
                }
            }
        });
    }


    @Override
    public void updateTotalCount(int totalCount) {

    }

    @Override
    public void setRecommenList(final List<ProductInfo> list) {
        // Posted to the UI thread; the null check covers callbacks arriving before initView.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.setRecommendList(list);
                }

            }
        });
    }

    @Override
    public void updateRecommendKeyList(final List<RecommendKeyBean> list) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.setRecommendKeyList(list);
                }

            }
        });
    }

    /**
     * An existing list for the key is cleared and refilled in place, otherwise a copy is stored,
     * so later changes to the passed list do not reach the cache.
     */
    private void saveCache(List<ProductInfo> list) {
        List<ProductInfo> mCache = mCacheMap.get(mSort + "-" + getDescBySort(mSort));
        if (mCache != null) {
            if (mCache.size() > 0) {
                mCache.clear();
            }
            mCache.addAll(list);
        } else {
            List<ProductInfo> cache = new ArrayList<>();
            cache.addAll(list);
            mCacheMap.put(mSort + "-" + getDescBySort(mSort), cache);
        }
    }

    /**
     * Returns 0 when the flag for the sort is true and 1 when false, matching the flag ? 0 : 1
     * arguments of loadTabData; e.g. sort 1 with isSalesTop true gives "1-0". Sort 2 and 3 both
     * read isPreferentialRate, and any other sort returns 1.
     */
    private int getDescBySort(int sort) {
        int desc = 1;
        switch (sort) {
            case 0:
                desc = isComprehensiveTop ? 1 : 0;
                break;
            case 1:
                desc = isSalesTop ? 1 : 0;
                break;
            case 2:
                desc = isPreferentialRate ? 1 : 0;
                break;
            case 3:
                desc = isPreferentialRate ? 1 : 0;
                break;
            default:
                return desc;
        }
        // Inverts the value set above, so a true flag ends as 0.
        desc = desc == 1 ? 0 : 1;
        return desc;
    }

    @Override
    public void updateRecommendData(final List<ProductInfo> list) {
        // Recommendations share mNextPage with the product list.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // An empty answer ends paging; the empty layout is shown only when it was the
                // first page.
                if (list == null || (list != null && list.size() <= 0)) {
                    mAdapter.setLoadState(3);
                    if (mNextPage == 1) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    }
                    mNextPage = -1;
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        ProductInfo productInfo = list.get(i);
                        productInfo.setItemType(3);
                        productInfo.setPageId(mPageId);
                    }

                    // Items are marked type 3, unlike search results, which are type 4.
                    if (mNextPage == 1) {
                        mAdapter.setData(list, mKeyType, mKeyword);
                    } else {
                        mAdapter.addData(list);
                    }
                    mAdapter.setLoadState(1);
                    mNextPage++;
                    mEmptyLayout.setVisibility(View.INVISIBLE);
                }
            }

        });
    }

    @Override
    public void updateRelevanceView(final List<KeyBean> list) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // isDestroy comes from BaseFragment and stops updates after the fragment is gone.
                if (isDestroy) {
                    return;
                }
                // The row hides when the list is null or empty.
                if (list == null || list.size() < 1) {
                    mRecommentWordView.setVisibility(View.GONE);
                } else {
                    mRecommentWordView.setVisibility(View.VISIBLE);
                    mRecommentWordAdapter.setData(list);
                }
            }
        });
    }

    @Override
    public void close() {
        // Finishes the host only when the context is an Activity.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedEvent event) {
        if (event == null) {
            return;
        }

        // Events for other tabs are ignored.
        if (!event.equalsTabId(mRedpackTabId)) {
            return;
        }

        if (event.type == 1) {
            // With receive mode 3 the whole search is rerun with the current keyword and type; the
            // null checks require views and a prior search.
            if (event.getReceiveBroadcastMode() == 3) {
                if (mCanUsedReturnRedLayer != null && mKeyword != null && mKeyType != null) {
                    search(mKeyword, mKeyType);
                    return;
                }
            }

            updateCanUsedReturnRedData(event.rebateRedpacksBean);
        }
    }

    /**
     * 更新可用返现金额
     *
     * @param rebateRedpacks 要显示的红包
     */
    public void updateCanUsedReturnRedData(final List<RebateRedpacksBean> rebateRedpacks) {

        // Null leaves both the stored list and the layer unchanged.
        if (rebateRedpacks == null) {
            return;
        }
        // Stored before the view check so firstInit can apply it later.
        mRebateRedpacksList = rebateRedpacks;
        if (mCanUsedReturnRedLayer == null) {
            return;
        }

        if (rebateRedpacks.size() > 0) {
            mCanUsedReturnRedLayer.setVisibility(View.VISIBLE);
            // Posted so the data is set on a later UI pass, after the visibility change.
            mCanUsedReturnRedLayer.post(new Runnable() {
                @Override
                public void run() {
                    mCanUsedReturnRedLayer.setRebateRedpacksData(rebateRedpacks);
                }
            });
        } else {
            if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        }

        // Can override the visibility set above: without a positive page total the layer is hidden
        // even when packets exist.
        updateCanUsedReturnRedLayerVisible();
    }

    private void updateCanUsedReturnRedLayerVisible() {
        // mProductListPageTotalCount is -1 or 0 before any results, which keeps the layer hidden.
        if (mPresenter.mProductListPageTotalCount > 0 && mRebateRedpacksList.size() > 0) {
            mCanUsedReturnRedLayer.setVisibility(View.VISIBLE);
        } else {
            if (mCanUsedReturnRedLayer.getVisibility() == View.VISIBLE) {
                mCanUsedReturnRedLayer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores sort directions and hides the filter, list and empty layouts; showListView makes
     * the list visible again.
     */
    private void resetPage() {
        isPriceTop = true;
        isComprehensiveTop = false; //综合是否为升序
        isSalesTop = false;        //销量是否为升序
        isPreferentialRate = false;
        isShowFilterLayout = false; //是否显示筛选界面

        // The list stays INVISIBLE until showListView fades it in.
        mFilterLayout.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
        mEmptyLayout.setVisibility(View.INVISIBLE);
        mPriceTx.setCompoundDrawables(null, null, mDefaultDrawable, null);

    }

    private void showListView() {
        // Created once and reused for every fade-in.
        if (mAlphaInAnim == null) {
            mAlphaInAnim = new AlphaAnimation(0, 1);
            mAlphaInAnim.setDuration(300);
            mAlphaInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible at the start because resetPage left the list INVISIBLE.
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        mRecyclerView.startAnimation(mAlphaInAnim);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch handles one control; setFilterTab at the end then records the tapped tab, so
        // the mSort checks inside see the previous tab.
        int btnId = v.getId();

        if (btnId == R.id.comprehensive_btn) {   //综合
            if (mFilterLayout.getVisibility() == View.VISIBLE) {
                hideFilterView();
            }

            // Only a second tap on the active tab flips the direction; a first tap keeps the
            // stored direction, e.g. tapping sales from comprehensive loads sort 1 with desc 1.
            if (mSort == 0) {
                isComprehensiveTop = !isComprehensiveTop;
                mNextPage = 2;
            }
            // While recommendations are shown no request is made, but setFilterTab below still
            // changes the tab and mSort.
            if (isSearch)
                loadTabData(0, isComprehensiveTop ? 0 : 1);

        } else if (btnId == R.id.sales_btn) {   //销量
            if (mFilterLayout.getVisibility() == View.VISIBLE) {
                hideFilterView();
            }
            if (mSort == 1) {
                isSalesTop = !isSalesTop;
                mNextPage = 2;
            }
            if (isSearch)
                loadTabData(1, isSalesTop ? 0 : 1);

        } else if (btnId == R.id.price_btn) {   //价格
            if (mFilterLayout.getVisibility() == View.VISIBLE) {
                hideFilterView();
            }

            if (mSort == 2) {
                isPriceTop = !isPriceTop;
                mNextPage = 2;
            }

            // The icon follows isPriceTop even when the tab was not active before.
            if (isPriceTop) {
                mPriceTx.setCompoundDrawables(null, null, mTopDrawable, null);
            } else {
                mPriceTx.setCompoundDrawables(null, null, mDownDrawable, null);
            }

            if (isSearch)
                loadTabData(2, isPriceTop ? 0 : 1);
        } else if (btnId == R.id.preferential_rate_btn) {  //优惠率
            if (mFilterLayout.getVisibility() == View.VISIBLE) {
                hideFilterView();
            }
            // On page 13800 this tab uses sort 2, elsewhere sort 3, matching setFilterTab.
            if (mPageId == 13800) {
                if (mSort == 2) {
                    isPreferentialRate = !isPreferentialRate;
                    mNextPage = 2;
                }
                if (isSearch)
                    loadTabData(2, isPreferentialRate ? 0 : 1);
            } else {
                if (mSort == 3) {
                    isPreferentialRate = !isPreferentialRate;
                    mNextPage = 2;
                }
                if (isSearch)
                    loadTabData(3, isPreferentialRate ? 0 : 1);
            }
        } else if (btnId == R.id.filter_btn) { //筛选
            // Each early return calls trackViewOnClick itself, since the call at the end is
            // skipped.
            if (isFilterShowing) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The toggle is re-set inside showFilterView and hideFilterView.
            isShowFilterLayout = !isShowFilterLayout;
            if (isShowFilterLayout) {
                showFilterView();
            } else {
                hideFilterView();
            }
        } else if (btnId == R.id.filter_layout_bg_view) { //筛选背景
            hideFilterView();
            KeyboardUtils2.hideKeyBoard(getContext(), mFilterLayout);
        } else if (btnId == R.id.yes_btn) { //筛选确定
            // Lower bound: an empty field becomes -1 if no lower bound was set before, else 0.
            int mBottomPrice;
            if (TextUtils.isEmpty(mEditBottomPrice.getText())) {
                if (mStartPrice == -1) {
                    mBottomPrice = -1;
                } else {
                    mBottomPrice = 0;
                }
            } else {
                // At most 9 digits keeps the value below Integer.MAX_VALUE, so parseInt cannot
                // overflow.
                if (mEditBottomPrice.getText().toString().length() <= 9) {
                    mBottomPrice = Integer.parseInt(mEditBottomPrice.getText().toString());
                } else {
                    ToastUtils2.showSingleToast(getContext(), "最低价过高，请重新输入");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
            int mTopPrice;
            // An empty upper field gives -1 only when no upper bound existed and the lower one is
            // -1; otherwise the range is open above.
            if (TextUtils.isEmpty(mEditTopPrice.getText())) {
                if (mEndPrice == -1 && mBottomPrice == -1) {
                    mTopPrice = -1;
                } else {
                    mTopPrice = Integer.MAX_VALUE; //未填最高价时不设上限
                }
            } else {
                if (mEditTopPrice.getText().toString().length() <= 9) {
                    mTopPrice = Integer.parseInt(mEditTopPrice.getText().toString());
                } else {
                    ToastUtils2.showSingleToast(getContext(), "最高价过高，请重新输入");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }

            // E.g. 50 to 20 is rejected, while 50 with an empty maximum gives 50 to
            // Integer.MAX_VALUE and passes.
            if (mTopPrice < mBottomPrice) {
                ToastUtils2.showSingleToast(getContext(), "最高价不能小于最低价");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showLoading();
            // Cached pages were loaded with the old filter, so they are dropped before page one is
            // fetched again.
            mCacheMap.clear();
            mNextPage = 1;
            mIsScorllTop = true;

            // A maximum with no minimum gets 0 as its minimum, e.g. empty and 100 become 0 to 100.
            if (mTopPrice >= 0 && mBottomPrice == -1) {
                mBottomPrice = 0;
            }

            mEndPrice = mTopPrice;
            mStartPrice = mBottomPrice;

            // The Tmall choice is applied only on confirmation, never when it is toggled.
            if (mProductFilterType == 1) {
                mIsMall = 1;
                mPresenter.getProductDataByAll(mPageId == 13801 ? SEARCH_TYPE_COUPON : SEARCH_TYPE_ALL, mKeyword, mSort, getDescBySort(mSort), mNextPage, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
            } else {
                mIsMall = -1;
                mPresenter.getProductDataByAll(mPageId == 13801 ? SEARCH_TYPE_COUPON : SEARCH_TYPE_ALL, mKeyword, mSort, getDescBySort(mSort), mNextPage, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
            }


            hideFilterView();
            mFilterTx.setTextColor(mSelectColor);
            mFilterTx.setCompoundDrawables(null, null, mFilterSelectDrawable, null);
            mFilterTx.setText("已筛选");

            KeyboardUtils2.hideKeyBoard(getContext(), mFilterLayout);

        } else if (btnId == R.id.reset_btn) {    //筛选重置
            // Does nothing when no price or mall filter is active.
            if (mEndPrice != -1 || mStartPrice != -1 || mIsMall != -1) {

                mNextPage = 1;
                // Requests page one with all filters off, using the current sort and direction;
                // the loading layout is not shown.
                mPresenter.getProductDataByAll(mPageId == 13801 ? SEARCH_TYPE_COUPON : SEARCH_TYPE_ALL, mKeyword, mSort, getDescBySort(mSort), mNextPage, -1, -1, -1, mNeedFreeShipment);

                mEditBottomPrice.setText("");
                mEditTopPrice.setText("");

                mEndPrice = -1;
                mStartPrice = -1;

                mIvSelectTmall.setVisibility(View.INVISIBLE);
                mTvSelectTmall.setTextColor(0xff434343);
                mSelectTmallLayout.setBackgroundResource(R.drawable.product_filter_normal_bg);
                mProductFilterType = 0;

                mIsMall = -1;
                mFilterTx.setCompoundDrawables(null, null, mFilterDefaultDrawable, null);
                mFilterTx.setTextColor(mUnSelectColor);
                mFilterTx.setText("筛选");
                mCacheMap.clear();
            }

        } else if (btnId == R.id.select_tmall_layout) { //天猫
            // Only the Tmall layout is registered as a listener in initListener.
            selectProductFilter(1);
        } else if (btnId == R.id.select_has_coupon_layout) { //有券
            selectProductFilter(2);
        } else if (btnId == R.id.go_to_classify_btn) {
            // Opens the main activity by router path with a tab value in the extras.
            ARouter.getInstance()
                    .build("/mall_main/main/MainActivity")
                    .withInt("tabValue", 1999)
                    .navigation();
        }

        // Ids that are not sort tabs match no branch and leave mSort unchanged.
        setFilterTab(btnId);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The cache key uses the same "sort-desc" form that saveCache builds from mSort and
     * getDescBySort.
     */
    private void loadTabData(int sort, int desc) {
        // On a cache hit the adapter gets a fresh copy, so the adapter list and the cached list
        // are different objects. mNextPage is set to 2, since only page one is cached. On a miss, page 1 is
        // requested and the list scrolls to the top once results arrive.
        mTmpList = mCacheMap.get(sort + "-" + desc);
        if (mTmpList != null && mTmpList.size() > 0) {
            mTmplistTwo = new ArrayList<>();
            mTmplistTwo.addAll(mTmpList);
            mAdapter.setData(mTmplistTwo, mKeyType, mKeyword);
            mNextPage = 2;
            mRecyclerView.scrollToPosition(0);
        } else {
            showLoading();
            mNextPage = 1;
            mIsScorllTop = true;
            if (mPageId == 13801) {
                mPresenter.getProductDataByAll(SEARCH_TYPE_COUPON, mKeyword, sort, desc, mNextPage, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
            } else {
                mPresenter.getProductDataByAll(SEARCH_TYPE_ALL, mKeyword, sort, desc, mNextPage, mIsMall, mStartPrice, mEndPrice, mNeedFreeShipment);
            }
        }
    }

    /**
     * Holds the copy given to the adapter on a cache hit.
     */
    private List<ProductInfo> mTmplistTwo;

    /**
     * Sets mSort and highlights the tapped tab; on page 13800 the price id and the rate id both
     * give sort 2.
     */
    private void setFilterTab(int viewId) {
        if (viewId == R.id.price_btn) {
            mSort = 2;
            mPriceTx.setTextColor(mSelectColor);
            mSalesBtn.setTextColor(mUnSelectColor);
            mComprehensiveBtn.setTextColor(mUnSelectColor);
            mPreferentialRateBtn.setTextColor(mUnSelectColor);
        } else if (viewId == R.id.filter_btn) {
            //筛选按钮不改变排序
        } else if (viewId == R.id.comprehensive_btn) {
            mSort = 0;
            mPriceTx.setTextColor(mUnSelectColor);
            mSalesBtn.setTextColor(mUnSelectColor);
            mComprehensiveBtn.setTextColor(mSelectColor);
            mPreferentialRateBtn.setTextColor(mUnSelectColor);
        } else if (viewId == R.id.sales_btn) {
            mSort = 1;
            mPriceTx.setTextColor(mUnSelectColor);
            mSalesBtn.setTextColor(mSelectColor);
            mComprehensiveBtn.setTextColor(mUnSelectColor);
            mPreferentialRateBtn.setTextColor(mUnSelectColor);
        } else if (viewId == R.id.preferential_rate_btn) {
            if (mPageId == 13800) {
                mSort = 2;
            } else {
                mSort = 3;
            }
            mPriceTx.setTextColor(mUnSelectColor);
            mSalesBtn.setTextColor(mUnSelectColor);
            mComprehensiveBtn.setTextColor(mUnSelectColor);
            mPreferentialRateBtn.setTextColor(mSelectColor);

        }
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.INVISIBLE);
    }

    private void showEmptyView() {
        mAdapter.showEmptyView();
    }

    private void hideEmptyView() {

        // The check avoids hiding a row that is not shown.
        if (mAdapter.isShowEmptyView()) {
            mAdapter.hideEmptyView();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
