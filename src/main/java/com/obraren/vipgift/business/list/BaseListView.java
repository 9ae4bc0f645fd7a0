/*
 * Holds the adapter and the refresh view that a list presenter drives page by page. Each page's
 * items arrive through showData, and then the refresh spinner and the adapter's load-more footer
 * are settled through the other calls. Every method other than the two setters uses one of the
 * fields without a null check, so both setters must run first.
 */
package com.obraren.vipgift.business.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;

import java.util.List;

/**
 * 分页列表的视图层：BaseListPresenter 把每页的数据交给它，它更新 adapter 和刷新列表
 *
 * @param <T>  列表项数据
 * @param <VH> 列表项 holder
 * @param <A>  列表的 adapter
 */
public abstract class BaseListView<T, VH extends BaseViewHolder, A extends BaseQuickAdapter<T, VH>> {

    protected A adapter;
    protected VipgiftRefreshRecyclerView refreshRecyclerView;

    public void setAdapter(A adapter) {
        this.adapter = adapter;
    }

    public void setRefreshRecyclerView(VipgiftRefreshRecyclerView refreshRecyclerView) {
        this.refreshRecyclerView = refreshRecyclerView;
    }

    /**
     * 第一页替换列表，之后的页接在后面；null 当作空页
     */
    public void showData(List<T> datas, boolean isFirstPage) {
        if (isFirstPage) {
            // On the first page a null list still goes to setNewData unchanged; on later pages a
            // null list is skipped instead.
            adapter.setNewData(datas);
        } else if (datas != null) {
            adapter.addData(datas);
        }
    }

    public void finishRefresh() {
        refreshRecyclerView.finishRefresh();
    }

    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * 没有下一页了
     */
    public void showNoDataLoadMore() {
        adapter.loadMoreEnd();
    }

    public void loadMoreFail(String message) {
        adapter.loadMoreFail();
    }
}
