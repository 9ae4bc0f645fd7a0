/*
 * Shows a paged coupon-product list with pull-to-refresh and loading when scrolled near the
 * bottom. WithCouponPresenter fetches pages by number and answers through WithCouponView, either
 * with updateProductList or with showErrorView. mCouponCurrentPage holds the next page to request:
 * it is reset to 1 by refresh or retry, so the next response replaces the list, and it is set to
 * -1 at the end, which stops scroll loads. onCreate binds views, then runs initView and loadData,
 * and onDestroy releases the presenter.
 */
package com.obraren.vipgift.main.withcoupon;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonLoadingLayout;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.withcoupon.presenter.WithCouponPresenter;
import com.obraren.vipgift.main.withcoupon.adapter.WithCouponAdapter;

import java.util.List;

/**
 * 优惠券商品列表
 *
 */
@Route(path = "/withcoupon/WithCouponActivity")
public class WithCouponActivity extends BaseLoadingActivity implements OnRefreshListener, WithCouponView {
    /**
     * Filled by ButterKnife.bind in onCreate and null before it.
     */
    @BindView(R.id.title_bar)
    SuperCommonActionbar mTitleBar;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeToLoadLayout mRefreshLayout;

    @BindView(R.id.view_error)
    CommonErrorView mErrorView;

    @BindView(R.id.view_loading)
    CommonLoadingLayout mLoadingLayout;

    private WithCouponPresenter mPresenter;

    /**
     * Next page to fetch: 1 makes the next response replace the list, and -1 means no more pages.
     */
    private int mCouponCurrentPage = 1;

    /**
     * Created in loadData, which onCreate runs right after initView, so it exists before any
     * scroll callback that reads it.
     */
    private WithCouponAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);
        setContentView(R.layout.activity_with_coupon);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {

        mTitleBar.getUnderLine().setVisibility(View.INVISIBLE);
        mTitleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRefreshLayout.setOnRefreshListener(this);

        final QuanLinearLayoutManager layoutManager = new QuanLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // 接近列表底部时加载下一页
                    if (lastVisibleItem >= (totalItemCount - 3) && !mAdapter.isLoading()) {
                        // Skipped once the end is reached and the page is -1.
                        if (mCouponCurrentPage > 0) {
                            mPresenter.getCollectList(mCouponCurrentPage);
                            // Load state 2 is set right after a page request is sent.
                            mAdapter.setLoadState(2);
                        }
                    }
                }
            }
        });
    }

    private void loadData() {
        mLoadingLayout.show();
        mAdapter = new WithCouponAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new WithCouponPresenter(this, this);
        // The first request uses page 1, matching the field's initial value.
        mPresenter.getCollectList(1);

        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.startLoading();
                // Resetting to 1 makes the retried response replace the list, not append to it.
                mCouponCurrentPage = 1;
                mPresenter.getCollectList(1);
            }
        });

    }

    @Override
    public void updateProductList(List<ProductInfo> list) {
        // Responses that arrive after the activity is destroyed are dropped.
        if (isDestroy) {
            return;
        }
        mLoadingLayout.hide();
        hideErrorView();
        hindFreshHead();
        if (mRecyclerView.getVisibility() != View.VISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }

        // An empty first page clears the adapter, and the page number stays at 1.
        if ((list == null || list.isEmpty()) && mCouponCurrentPage == 1) {
            mAdapter.setList(null);
            return;
        }

        // An empty later page marks the end: further scroll loads stop and load state 3 is set.
        if (list == null || list.size() <= 0) {
            mCouponCurrentPage = -1;
            mAdapter.setLoadState(3);
            return;
        }

        if (mCouponCurrentPage == 1) {
            mAdapter.setList(list);
        } else {
            mAdapter.addList(list);
        }
        mAdapter.setLoadState(1);
        // Advances only after a non-empty page: page 1 with 20 items gives a next page of 2.
        mCouponCurrentPage++;

        // 返回数量不足一页时说明已无更多数据
        if (mPresenter != null && list.size() < mPresenter.getPageSize()) {
            mCouponCurrentPage = -1;
            mAdapter.setLoadState(3);
        }

    }


    @Override
    public void showErrorView() {
        if (isDestroy) {
            return;
        }
        // The page number is left unchanged, so a later scroll or a retry asks for the same page
        // again.
        if (mErrorView != null) {
            mLoadingLayout.hide();
            hindFreshHead();
            mErrorView.show();
        }
    }

    private void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.hide();
        }
    }

    /**
     * Clears the refresh header only when a refresh is running.
     */
    private void hindFreshHead() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 so the response replaces the current list.
        mCouponCurrentPage = 1;
        mPresenter.getCollectList(mCouponCurrentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled after destroy; updateProductList checks for null before reading the page size.
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }
}
