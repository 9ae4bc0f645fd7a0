/*
 * Provides the base fragment for one category tab: a refreshable product list, a sort bar pinned
 * to the top of the page, and a floating position counter. onViewCreated reads the category and
 * the sort options from its arguments and selects the first option. It then gets the view and
 * presenter from subclass hooks, and sends refresh, load-more and sort clicks to the presenter. A
 * scroll listener shows the pinned sort bar only once the list's own sort header has scrolled
 * under it. lazyFetchData starts the first load. EventBus red-packet events for this tab open a
 * dialog, refresh the list, or update the return-red header.
 */
package com.obraren.vipgift.main.base.topic;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.view.refreshlayout.OnRefreshLoadMoreListener;
import com.obraren.vipgift.business.view.refreshlayout.SimpleEmptyView;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshLayout;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.TBVulnerabilityTicketSortEnums;
import com.obraren.vipgift.main.home.view.AProductView;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;
import com.obraren.vipgift.main.red.RedEvent;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractBaseTopicFragment<V extends AProductView> extends LayoutBaseFragment {

    /**
     * Holds the first sort option, marked as selected. It stays null when there are no arguments
     * or the sort JSON is empty, and lazyFetchData then does nothing.
     */
    protected TBVulnerabilityTicketSortEnums initSortEnums;

    /**
     * Bundle keys written by newInstance and read back in onViewCreated.
     */
    protected static final String CATEGORY_NAME = "CATEGORY_NAME";
    protected static final String CATEGORY_ID = "CATEGORY_ID";
    protected static final String SORT_ENUMS_JSON = "SORT_ENUMS_JSON";

    protected String categoryName;
    protected String categoryId;
    @BindView(R2.id.refresh_recyclerview)
    protected VipgiftRefreshRecyclerView refreshRecyclerView;
    @BindView(R2.id.flow_num_view)
    protected CommonFlowNumView flowNumView;
    @BindView(R2.id.page_sort_enums_view)
    protected TBVulnerabilityTicketSortEnumsView pageSortEnumsView;
    protected AbstractBaseTopicAdapter<V> abstractBaseTopicAdapter;

    protected TopicListPresenter<V> presenter;

    /**
     * Must be a numeric string, because the pop branch of handleRebateRedpackEvent passes it to
     * Integer.parseInt.
     */
    protected String redpackTabId;

    /**
     * A pixel distance from the list top that serves two purposes. It is the threshold that header
     * bottoms are compared against, and it is the offset used when a sort click scrolls the list.
     * A negative value turns off that scrolling.
     */
    protected int sorEnumHeight;

    /**
     * Attaches the arguments to a fragment the caller has already built and returns the same
     * object, so a subclass instance can be created first and then filled in here.
     */
    public static AbstractBaseTopicFragment newInstance(AbstractBaseTopicFragment abstractBaseTopicFragment, String categoryName, String categoryId, String sortEnumsJson) {
        Bundle bundle = new Bundle();
        bundle.putString(CATEGORY_NAME, categoryName);
        bundle.putString(CATEGORY_ID, categoryId);
        bundle.putString(SORT_ENUMS_JSON, sortEnumsJson);
        abstractBaseTopicFragment.setArguments(bundle);
        return abstractBaseTopicFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers before any early return. onDestroyView unregisters without a condition, so the
        // register and unregister calls always pair up.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Read from the subclass before the sort options are checked, so the field is set even
        // when setup stops early.
        sorEnumHeight = sorEnumHeight();
        loadingDialog = createDialog();
        // The loading dialog cannot be dismissed by the user while a sort reload is running.
        loadingDialog.setCancelable(false);

        redpackTabId = redpackTabId();
        categoryId = arguments.getString(CATEGORY_ID);
        categoryName = arguments.getString(CATEGORY_NAME);
        String sortEnumsJson = arguments.getString(SORT_ENUMS_JSON);
        List<TBVulnerabilityTicketSortEnums> sortEnums = JSON.parseArray(sortEnumsJson, TBVulnerabilityTicketSortEnums.class);
        // With no sort options, setup stops here. presenter and initSortEnums then stay null,
        // which turns off lazyFetchData and the type-1 events.
        if (sortEnums == null || sortEnums.isEmpty()) {
            return;
        }
        TBVulnerabilityTicketSortEnums sortEnums1 = sortEnums.get(0);
        // The first option starts selected in both directions and uses its up id. For example,
        // sortIdUp 3 makes 3 the sort id of the first request.
        sortEnums1.selectedUp = true;
        sortEnums1.selectedDown = true;
        sortEnums1.sortId = sortEnums1.sortIdUp;
        this.initSortEnums = sortEnums1;
        // The view must exist before the presenter, because the subclass factory takes it as its
        // argument.
        TopicListView<V> topicListView = abstractBaseTopicView();
        presenter = presenter(topicListView);
        refreshRecyclerView.setEmptyView(new SimpleEmptyView(getContext()));
        RecyclerView recyclerView = refreshRecyclerView.getRecyclerView();
        abstractBaseTopicAdapter = createListAdapter(sortEnums, clickedSortEnums -> {
            uploadClickTabSensorsData(clickedSortEnums.sortName);
            // Position 1 is the first data row after the header layout. Placing it sorEnumHeight
            // below the top lines the list up under the visible pinned bar before the reload.
            if (pageSortEnumsView.getVisibility() == View.VISIBLE && sorEnumHeight >= 0) {
                RecyclerView.LayoutManager layoutManager = refreshRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(1, sorEnumHeight);
                }
            }
            showLoadingDialog();
            // The new sort id is set before refreshList, so the refresh requests the sort that was
            // just clicked.
            presenter.setSortId(clickedSortEnums.sortId);
            presenter.refreshList();
        });

        // The topic view is handed the adapter and the recycler view so it can put the presenter's
        // results into them.
        topicListView.setAdapter(abstractBaseTopicAdapter);
        topicListView.setRefreshRecyclerView(refreshRecyclerView);

        refreshRecyclerView.setAdapter(abstractBaseTopicAdapter);

        refreshRecyclerView.setOnVipgiftRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull VipgiftRefreshLayout refreshLayout) {
                presenter.loadMoreList();
            }

            @Override
            public void onRefresh(@NonNull VipgiftRefreshLayout refreshLayout) {
                presenter.refreshList();
            }
        });

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Tapping the floating counter jumps the list back to the top.
        flowNumView.setFlowNumListener(() -> recyclerView.scrollToPosition(0));
        refreshRecyclerView.setUpdateFlowNumCallback(new VipgiftRefreshRecyclerView.FlowNumCallback() {
            @Override
            public void showFlowNum(int position, int total) {
                flowNumView.showNum(position, total);
            }

            @Override
            public void hideFlowNum() {
                flowNumView.hide();
            }

            @Override
            public void showPullFlowNum() {
                flowNumView.showPull();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = refreshRecyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int completelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int visibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // A negative position means no row is laid out, so the pinned bar is hidden.
                    if (visibleItemPosition < 0) {
                        pageSortEnumsView.setVisibility(View.INVISIBLE);
                        return;
                    }
                    // Position 0 is the header layout. With data present, the pinned bar appears
                    // once the header layout's bottom is at or above sorEnumHeight. For example,
                    // with a height of 120, a bottom of 100 shows the bar and a bottom of 300
                    // hides it.
                    if (visibleItemPosition == 0) {
                        if (abstractBaseTopicAdapter.getData().size() > 0) {
                            if (abstractBaseTopicAdapter.getHeaderLayout().getBottom() <= sorEnumHeight) {
                                pageSortEnumsView.setVisibility(View.VISIBLE);
                            } else {
                                pageSortEnumsView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            pageSortEnumsView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Any later first row means the headers, including the in-list sort bar,
                        // are off screen, so the pinned bar takes their place.
                        pageSortEnumsView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Skips the load when onViewCreated stopped early, because there is no presenter or
        // initial sort then.
        if (presenter == null || initSortEnums == null) {
            return;
        }
        uploadClickTabSensorsData(initSortEnums.sortName);
        refreshRecyclerView.showLoading();
        presenter.refreshList();
    }


    /**
     * Runs on the main thread and ignores events for other tabs. Type 2 may open a dialog. Type 1
     * either refreshes the whole list or updates the return-red header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRebateRedpackEvent(RedEvent event) {
        if (event == null) {
            return;
        }
        if (!event.equalsTabId(redpackTabId)) {
            return;
        }
        List<RebateRedpacksBean> rebateRedpacksBeans = event.rebateRedpacksBean;
        if (event.type == 2) { // pop
            // An empty list returns here, while a null list goes on to the dialog check.
            if (rebateRedpacksBeans != null && rebateRedpacksBeans.size() <= 0) {
                return;
            }
            RedpackDialog redpackDialog = null;
            // Shows the dialog only while the manager still has pop data for this tab. The data is
            // removed when the dialog shows, so the same data opens it only once.
            if (RedpackManager.getInstance().getPopDataByTabId(redpackTabId)) {
                redpackDialog = new RedpackDialog(getContext(), rebateRedpacksBeans, Integer.parseInt(redpackTabId));
                redpackDialog.setOnShowListener(dialog -> RedpackManager.getInstance().removePopDataByTabId(redpackTabId));
                redpackDialog.show();
            }
        } else if (event.type == 1 && presenter != null) {
            // Mode 3 reloads the whole list. Every other mode passes the event's list straight to
            // the header without a network call.
            if (event.getReceiveBroadcastMode() == 3) {
                presenter.refreshList();
            } else {
                updateCanUsedReturnRedData(rebateRedpacksBeans);
                return;
            }
        }
    }

    private void updateCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBeans) {
        if (rebateRedpacksBeans == null) {
            return;
        }
        // An empty list reaches the adapter, which then removes the return-red header.
        abstractBaseTopicAdapter.setCanUsedReturnRedData(rebateRedpacksBeans);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops events from reaching views that are being torn down.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    protected abstract TopicListView<V> abstractBaseTopicView();

    protected abstract void uploadClickTabSensorsData(String categoryName);

    protected abstract TopicListPresenter<V> presenter(TopicListView<V> topicListView);

    protected abstract AbstractBaseTopicAdapter<V> createListAdapter(List<TBVulnerabilityTicketSortEnums> sortEnums, TBVulnerabilityTicketSortEnumsView.OnSortClickListener listener);

    /**
     * The value returned here is compared with RedEvent tab ids and must parse as an int.
     */
    protected abstract String redpackTabId();

    /**
     * The value returned here becomes sorEnumHeight. It should be the pixel height that the pinned
     * sort bar covers.
     */
    protected abstract int sorEnumHeight();
}
