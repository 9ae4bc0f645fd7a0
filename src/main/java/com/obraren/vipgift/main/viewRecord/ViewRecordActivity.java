/*
 * Paged list of the products the user has viewed. onCreate binds the views, shows the loading
 * layout and requests page 1 through MallNetApi. Each response is parsed on the callback thread
 * and applied on the UI thread: page 1 replaces the adapter's list, later pages are appended, and
 * updatePaging then advances mNextPage or stops paging. Pull-to-refresh and the error view's retry
 * both restart from page 1, while an idle scroll near the end requests mNextPage. A failure on
 * page 1 shows the full error view; a later failure only resets the footer state.
 */
package com.obraren.vipgift.main.viewRecord;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonLoadingLayout;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.viewRecord.adapter.ViewRecordPageAdapter;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的浏览记录: the products the user viewed, newest first, grouped by day and paged.
 */
@Route(path = PagePaths.VIEW_RECORD_PAGE)
public class ViewRecordActivity extends BaseLoadingActivity implements OnRefreshListener, ViewRecordListener {

    /**
     * This is also the end-of-list test: a page with fewer than 20 items is treated as the last
     * one.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mRefreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.error_view)
    CommonErrorView mErrorView;
    @BindView(R.id.common_loading_view)
    CommonLoadingLayout mLoadingLayout;

    private ViewRecordPageAdapter mAdapter;
    private MallNetApi mNetApi;

    /**
     * The next page to request, or -1 once a short page showed there are no more.
     */
    private int mNextPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);
        setContentView(R.layout.activity_view_record);
        ButterKnife.bind(this);
        initView();
        mNetApi = new MallNetApi(getApplicationContext());
        // The loading layout covers the list until the first response or error hides it.
        mLoadingLayout.show();
        loadPage(1);
    }

    private void initView() {
        SuperCommonActionbar titleBar = findViewById(R.id.title_bar);
        titleBar.getTitleTextView().setText(R.string.view_record_title);
        titleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        final QuanLinearLayoutManager layoutManager = new QuanLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ViewRecordPageAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with one of the last three rows visible; with 20
                // rows, that means once index 17 shows. mNextPage > 1 holds only after a full
                // page, so this never fires before page 1 arrives or after the last page (-1).
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3
                        && !mAdapter.isLoading() && mNextPage > 1) {
                    // The footer moves to state 2 before the request goes out. The isLoading check
                    // above stops another idle scroll from sending a second request while the
                    // adapter reports loading.
                    mAdapter.setLoadState(2);
                    loadPage(mNextPage);
                }
            }
        });
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.startLoading();
                loadPage(1);
            }
        });
    }

    private void loadPage(final int page) {
        try {
            mNetApi.getViewRecordList(page, PAGE_SIZE, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A missing productList key parses as "[]", an empty list, which updatePaging
                    // then treats as the last page.
                    final List<ProductInfo> list = JSON.parseArray(response.optString("productList", "[]"), ProductInfo.class);
                    // Adapter and views are only changed on the UI thread.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page captured for this request decides between replace and
                            // append, not the current mNextPage.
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
                            showErrorView(page);
                        }
                    });
                }
            });
        } catch (Exception e) {
            // A request that throws while being built goes through the same error handling as a
            // failed response, here on the calling thread.
            e.printStackTrace();
            showErrorView(page);
        }
    }

    @Override
    public void updateViewByRefresh(boolean isRefresh, List<ProductInfo> list) {
        // Each update checks isDestroy so a response arriving after the activity is torn down
        // changes nothing.
        if (isDestroy) {
            return;
        }
        mLoadingLayout.hide();
        mErrorView.hide();
        hideFreshHead();
        mAdapter.setList(list);
        updatePaging(list);
    }

    @Override
    public void updateViewByMore(boolean isRefresh, List<ProductInfo> list) {
        if (isDestroy) {
            return;
        }
        mAdapter.addList(list);
        updatePaging(list);
    }

    private void updatePaging(List<ProductInfo> list) {
        // Example: page 1 returns 20 items, so mNextPage goes from 1 to 2 and the footer gets
        // state 1. Page 2 then returns 7 items, so mNextPage becomes -1 and the footer gets state
        // 3, which stops the scroll trigger. A null list counts as a short page.
        if (list == null || list.size() < PAGE_SIZE) {
            mNextPage = -1;
            mAdapter.setLoadState(3);
        } else {
            mNextPage++;
            mAdapter.setLoadState(1);
        }
    }

    private void showErrorView(int page) {
        if (isDestroy) {
            return;
        }
        hideFreshHead();
        // Only a first-page failure replaces the screen with the error view. A load-more failure
        // puts the footer back to state 1 and leaves mNextPage unchanged, so the next trigger asks
        // for the same page.
        if (page == 1) {
            mLoadingLayout.hide();
            mErrorView.show();
        } else {
            mAdapter.setLoadState(1);
        }
    }

    private void hideFreshHead() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting first lets updatePaging count from 1 again. Without it, a refresh after the
        // last page would increment -1 to 0, and load-more would stay off.
        mNextPage = 1;
        loadPage(1);
    }
}
