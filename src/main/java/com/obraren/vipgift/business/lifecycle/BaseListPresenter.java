/*
 * Drives paging for a list view. currentPage starts at firstPage, goes up by one after each
 * non-empty page and is reset on refresh. Subclasses issue the request in loadMoreList and keep it
 * in requestList so that destroy() can cancel it. They report the outcome through loadDataSuccess
 * or loadDataFail.
 */
package com.obraren.vipgift.business.lifecycle;

import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.list.BaseListView;
import com.obraren.vipgift.business.net.CancellableRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表的 presenter：子类在 loadMoreList() 里请求第 currentPage 页，结果交给
 * loadDataSuccess / loadDataFail；refreshList() 从第一页重新取
 *
 * @param <V> 列表视图
 * @param <T> 列表项数据
 */
public abstract class BaseListPresenter<V extends BaseListView<T, ?, ?>, T> {

    protected int firstPage = 1;
    /**
     * Initialised from firstPage's default value. A subclass that changes firstPage must also
     * reset currentPage, for example by calling refreshList.
     */
    protected int currentPage = firstPage;
    protected final List<CancellableRequest> requestList = new ArrayList<>();
    protected V view;

    public BaseListPresenter(V view) {
        this.view = view;
    }

    public abstract void loadMoreList();

    public void refreshList() {
        currentPage = firstPage;
        loadMoreList();
    }

    /**
     * 一页取到了：第一页结束刷新；空页表示没有更多，否则翻到下一页
     */
    protected void loadDataSuccess(List<T> datas) {
        // For example, when the first page arrives with currentPage at 1, the data replaces the
        // list, the refresh ends and currentPage becomes 2.
        boolean isFirstPage = currentPage == firstPage;
        view.showData(datas, isFirstPage);
        if (isFirstPage) {
            view.finishRefresh();
        }
        // A null or empty page leaves currentPage unchanged, so the next load asks for the same
        // page again.
        if (datas == null || datas.isEmpty()) {
            view.showNoDataLoadMore();
        } else {
            currentPage++;
            view.loadMoreComplete();
        }
    }

    protected void loadDataFail(String message) {
        // Failure is posted to the UI thread, whereas loadDataSuccess updates the view on the
        // calling thread. Success must therefore be reported from the UI thread.
        ThreadUtils.runInUIThread(() -> {
            if (currentPage == firstPage) {
                view.finishRefresh();
            }
            view.loadMoreFail(message);
        });
    }

    public void destroy() {
        // Cancels the pending requests and empties the list, but keeps the view reference.
        CancellableRequest.cancel(requestList);
        requestList.clear();
    }
}
