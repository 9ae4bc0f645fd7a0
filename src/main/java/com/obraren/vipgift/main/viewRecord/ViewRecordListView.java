/*
 * Browsing-history panel that starts hidden. show() stores the product and path ids, makes the
 * panel visible with the loading view, and requests page 1 through MallNetApi. hide() sets the
 * panel to GONE; it is also called on a tap outside the list and on a ViewRecordMessage with
 * WHAT_HIDE_VIEW_RECORD. Responses are parsed off the UI thread and applied on it. Page 1 replaces
 * mList and later pages are added into it, and every update passes the whole list to the adapter
 * with mProductId and mPathId. Pull-to-refresh, the error retry button and an idle scroll near the
 * end all go through loadPage.
 */
package com.obraren.vipgift.main.viewRecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.CommonSwipeHeaderView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.viewRecord.adapter.ViewRecordAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.List;

/**
 * The browsing-history panel of the product detail pages: slides over the page and lists the
 * products viewed before, paged; a row click opens that product and hides the panel.
 */
public class ViewRecordListView extends FrameLayout implements OnRefreshListener, ViewRecordListener {

    /**
     * Also the end-of-list test: fewer than 20 items on a page means no further pages are
     * requested.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.home_swipe_layout)
    SwipeToLoadLayout mSwipeLayout;
    @BindView(R.id.swipe_refresh_header)
    CommonSwipeHeaderView mSwipeHeader;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading_layout)
    RelativeLayout mLoadingView;
    @BindView(R.id.animationView)
    ImageView mLoadingAnimView;
    @BindView(R.id.layout_error)
    LinearLayout mErrorLayout;
    @BindView(R.id.tv_error)
    TextView mErrorDescTv;
    @BindView(R.id.btn_error)
    FrameLayout mBtnError;
    @BindView(R.id.btn_error_tv)
    TextView mBtnErrorTv;
    @BindView(R.id.btn_error_loading)
    ImageView mBtnErrorLoading;
    @BindView(R.id.anim_view)
    ViewGroup mTranAnimView;

    private ViewRecordAdapter mAdapter;
    private MallNetApi mNetApi;
    /**
     * Set by show() and passed to the adapter with every data update.
     */
    private String mProductId;
    private String mPathId;
    /**
     * The first page's list, which later pages are appended to and which is handed to the adapter
     * each time.
     */
    private List<ProductInfo> mList;
    /**
     * The next page to request, or -1 after a short page. Only values above 1 let the scroll
     * trigger load more.
     */
    private int mNextPage = 1;

    public ViewRecordListView(Context context) {
        this(context, null);
    }

    public ViewRecordListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_record_list_view, this, true);
        ButterKnife.bind(this);
        mNetApi = new MallNetApi(context.getApplicationContext());
        mAdapter = new ViewRecordAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mSwipeLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires when scrolling stops with one of the last three rows visible, while no
                // load-more is running and page 1 was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3
                        && !mAdapter.isLoadingMore() && mNextPage > 1) {
                    // The footer switches to loading before the request so a second idle scroll
                    // does not request the same page again.
                    mAdapter.setLoadMoreState(ViewRecordAdapter.LOAD_STATE_LOADING);
                    loadPage(mNextPage);
                }
            }
        });
        // A tap on the dimmed area outside the list closes the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Because it is clickable, the content area consumes its own taps, so only taps outside it
        // reach the listener that hides the panel.
        mTranAnimView.setClickable(true);
        // Starts hidden; show() is the only method here that makes it visible.
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, so this check makes a repeated
        // attach harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from holding and calling a view that is no longer
        // on screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the panel over the product productId and loads the first page.
     */
    public void show(String productId, String pathId) {
        mProductId = productId;
        mPathId = pathId;
        setVisibility(VISIBLE);
        // Clears any error left from an earlier showing, and the loading view stays up until page
        // 1 answers.
        mErrorLayout.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
        // Reset before loading so updatePaging counts from 1 for this showing.
        mNextPage = 1;
        loadPage(1);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ViewRecordMessage message) {
        // Other message kinds and a null message are ignored.
        if (message != null && message.getWhat() == ViewRecordMessage.WHAT_HIDE_VIEW_RECORD) {
            hide();
        }
    }

    @OnClick(R.id.btn_error_tv)
    public void onClick(View view) {
        // The retry button swaps its text for a spinner. showError restores the text if the retry
        // fails, and updateViewByRefresh hides the whole error layout if it succeeds.
        mBtnErrorTv.setVisibility(GONE);
        mBtnErrorLoading.setVisibility(VISIBLE);
        loadPage(1);
    }

    @Override
    public void onRefresh() {
        // Resetting lets paging restart even after the last page set mNextPage to -1.
        mNextPage = 1;
        loadPage(1);
    }

    private void loadPage(final int page) {
        try {
            mNetApi.getViewRecordList(page, PAGE_SIZE, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A missing productList key parses as "[]", an empty list, which counts as the
                    // last page.
                    final List<ProductInfo> list = JSON.parseArray(response.optString("productList", "[]"), ProductInfo.class);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page captured for this request decides between replace and
                            // append.
                            if (page == 1) {
                                updateViewByRefresh(true, list);
                            } else {
                                updateViewByMore(false, list);
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            showError(page);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // A request that throws while being built ends in the same error handling, on the
            // calling thread.
            e.printStackTrace();
            showError(page);
        }
    }

    @Override
    public void updateViewByRefresh(boolean isRefresh, List<ProductInfo> list) {
        mLoadingView.setVisibility(GONE);
        mErrorLayout.setVisibility(GONE);
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // The list object itself is kept, so later pages are added into the same list the adapter
        // was given.
        mList = list;
        mAdapter.setData(mList, mProductId, mPathId);
        updatePaging(list);
    }

    @Override
    public void updateViewByMore(boolean isRefresh, List<ProductInfo> list) {
        // If page 1 never arrived, mList is null and this page's items are dropped, but paging
        // still moves on from this page's size.
        if (mList != null && list != null) {
            mList.addAll(list);
            mAdapter.setData(mList, mProductId, mPathId);
        }
        updatePaging(list);
    }

    private void updatePaging(List<ProductInfo> list) {
        // Example: a page of 20 items moves mNextPage from 1 to 2 with LOAD_STATE_NORMAL; a later
        // page of 5 sets -1 with LOAD_STATE_NO_MORE.
        if (list == null || list.size() < PAGE_SIZE) {
            mNextPage = -1;
            mAdapter.setLoadMoreState(ViewRecordAdapter.LOAD_STATE_NO_MORE);
        } else {
            mNextPage++;
            mAdapter.setLoadMoreState(ViewRecordAdapter.LOAD_STATE_NORMAL);
        }
    }

    private void showError(int page) {
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        // A first-page failure shows the error layout with the retry text. A later failure only
        // resets the footer and leaves mNextPage as it was, so the next trigger asks for the same
        // page.
        if (page == 1) {
            mLoadingView.setVisibility(GONE);
            mErrorLayout.setVisibility(VISIBLE);
            mBtnErrorTv.setVisibility(VISIBLE);
            mBtnErrorLoading.setVisibility(GONE);
        } else {
            mAdapter.setLoadMoreState(ViewRecordAdapter.LOAD_STATE_NORMAL);
        }
    }
}
