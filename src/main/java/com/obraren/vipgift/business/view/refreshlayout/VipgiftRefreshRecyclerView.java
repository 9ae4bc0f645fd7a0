/*
 * Wraps a RecyclerView in VipgiftRefreshLayout, and layers an optional empty view and a loading
 * overlay above them in this FrameLayout. Pull-down refresh comes from the refresh layout. That
 * layout's own load-more is switched off; load-more comes instead from the adapter's
 * SimpleLoadMoreView at the end of the list. Both events go to one OnRefreshLoadMoreListener, with
 * the refresh layout as argument. Until setAdapter is called, scrolling reports nothing and
 * finishRefresh treats the list as empty.
 */
package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraren.vipgift.business.view.CommonLoadingLayout;

/**
 * 下拉刷新 + 上拉加载更多的列表：VipgiftRefreshLayout 里放 RecyclerView，加载更多由列表末尾的
 * SimpleLoadMoreView 触发；另有无数据提示、首次加载的转圈和楼层数回调
 */
public class VipgiftRefreshRecyclerView extends FrameLayout {

    private final VipgiftRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final CommonLoadingLayout loadingLayout;
    private View emptyView;
    private BaseQuickAdapter<?, ?> adapter;
    private OnRefreshLoadMoreListener listener;
    private FlowNumCallback flowNumCallback;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new VipgiftRefreshLayout(context);
        // SmartRefreshLayout's load-more is off so that only the adapter's load-more view triggers
        // onLoadMore, never both.
        refreshLayout.setEnableLoadMore(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingLayout = new CommonLoadingLayout(context);
        // Hidden until showLoading is called. It is the last child, so when shown it covers the
        // list and any empty view.
        loadingLayout.hide();
        addView(loadingLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The listener field is read when the refresh happens, so a listener set after
        // construction still receives refreshes.
        refreshLayout.setOnRefreshListener(layout -> {
            if (listener != null) {
                listener.onRefresh(refreshLayout);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // RecyclerView also calls onScrolled with dy 0 after layout changes; that case
                // takes the downward branch and reports the position.
                updateFlowNum(dy);
            }
        });
    }

    /**
     * 上滑显示“回到顶部”，下滑显示“当前/总数”（不超过已加载的条数），没有数据时隐藏
     */
    private void updateFlowNum(int dy) {
        if (flowNumCallback == null || adapter == null) {
            return;
        }
        // Any upward scroll switches to the pull display without looking at positions.
        if (dy < 0) {
            flowNumCallback.showPullFlowNum();
            return;
        }
        int total = adapter.getData().size();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (total > 0 && layoutManager instanceof LinearLayoutManager) {
            // Converts the last visible adapter position into a count of items seen. With one
            // header and last visible position 5, last is 5. A visible load-more footer at
            // position 11 with 10 items is clamped to 10. NO_POSITION (-1) with no headers gives
            // 0.
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() - adapter.getHeaderLayoutCount() + 1;
            flowNumCallback.showFlowNum(Math.max(0, Math.min(last, total)), total);
        } else {
            // Empty data, or a layout manager that is not a LinearLayoutManager, hides the
            // counter.
            flowNumCallback.hideFlowNum();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setAdapter(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
        // Each call installs a fresh load-more view and listener on the given adapter, which must
        // be non-null.
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // BaseQuickAdapter calls this when the end of the list is reached; the listener is read at
        // that moment, so it may be set later.
        adapter.setOnLoadMoreListener(() -> {
            if (listener != null) {
                listener.onLoadMore(refreshLayout);
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public void setOnVipgiftRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setUpdateFlowNumCallback(FlowNumCallback flowNumCallback) {
        this.flowNumCallback = flowNumCallback;
    }

    /**
     * 无数据时盖在列表上的视图（列表仍可下拉刷新）
     */
    public void setEmptyView(View emptyView) {
        if (this.emptyView != null) {
            removeView(this.emptyView);
        }
        this.emptyView = emptyView;
        // Starts hidden; finishRefresh decides when it shows.
        emptyView.setVisibility(GONE);
        // Inserted just below the loading overlay, which puts it above the refresh layout and
        // under the spinner. Any previous empty view is removed first, so only one is attached;
        // emptyView must be non-null.
        addView(emptyView, indexOfChild(loadingLayout), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        loadingLayout.show();
    }

    /**
     * 结束下拉刷新和首次加载的转圈，按列表是否有数据显示无数据提示
     */
    public void finishRefresh() {
        // Ends only the pull-down refresh; the adapter's load-more state is not touched here.
        refreshLayout.finishRefresh();
        loadingLayout.hide();
        if (emptyView != null) {
            // The check reads the adapter's current data, so callers update the data before
            // calling this.
            boolean empty = adapter == null || adapter.getData().isEmpty();
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    /**
     * Drives the position display: showFlowNum(items seen, total) on downward scroll,
     * showPullFlowNum on upward scroll, and hideFlowNum when there is nothing to count.
     */
    public interface FlowNumCallback {
        void showFlowNum(int position, int total);

        void hideFlowNum();

        void showPullFlowNum();
    }
}
