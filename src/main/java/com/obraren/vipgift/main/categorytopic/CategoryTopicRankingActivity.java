/*
 * Ranking list page for one category topic, opened through an ARouter route that carries a
 * CategoryDto. initView binds views, closes the page if the dto is missing, then builds the
 * adapter and presenter and wires pull-to-refresh and load-more to the presenter. It also links
 * the floating position counter to scrolling and starts the first load. The iView helper sits
 * between presenter and adapter, and adds a footer of featured categories when there are no more
 * pages. Red packet events on the default EventBus are filtered by tab id. They either show a
 * dialog, refresh the list or update a header above the list.
 */
package com.obraren.vipgift.main.categorytopic;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.base.utils.statusbar.StatusBarHelper;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.view.refreshlayout.OnRefreshLoadMoreListener;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshLayout;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.red.RedEvent;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.view.CommonFlowNumView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 品类专题页面 榜单行页面
 */
@Route(path = "/mall_main/CategoryTopicRankingActivity")
public class CategoryTopicRankingActivity extends BaseTitleBarActivity {

    /**
     * These view fields are null until ButterKnife.bind runs at the start of initView.
     */
    @BindView(R2.id.rl_title_bar)
    ViewGroup rlTitleBar;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_arrow)
    View ivArrow;
    @BindView(R2.id.refresh_recycler_view)
    VipgiftRefreshRecyclerView refreshRecyclerView;
    @BindView(R2.id.layout_flow_num)
    CommonFlowNumView flowNumView;

    /**
     * Set from the route's "categoryDto" extra. When it is null the page shows a toast and closes.
     */
    @Autowired(name = "categoryDto")
    CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto;

    /**
     * Tab id used to match red packet events, to key the manager's pop data and to create the
     * dialog. It is set in initView and stays null if the page exits early.
     */
    private String redpackTabId;

    private CategoryTopicRankingAdapter categoryTopicRankingAdapter;
    private CategoryTopicRankingPresenter presenter;

    /**
     * List view helper shared with the presenter. Once load-more reports that no data is left, it
     * also passes the presenter's categories to the adapter, which shows them as a list footer.
     */
    private CategoryTopicRankingView iView = new CategoryTopicRankingView() {
        @Override
        public void showNoDataLoadMore() {
            super.showNoDataLoadMore();
            adapter.setCategoryTopicFeaturedListView(presenter.getCategories());
        }
    };

    @Override
    protected int backgroundColor() {
        return R.color.color_f6f6f6;
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_category_topic_ranking;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The page does not fit system windows, so the title bar is pushed below the status bar
        // here instead.
        StatusBarHelper.topMargin(this,rlTitleBar);

        // Registration comes before the null check, so onDestroy's unregister matches it even when
        // the page closes early.
        EventBus.getDefault().register(this);

        // Without a dto there is nothing to query. The page returns before the presenter exists,
        // which is why onDestroy checks the presenter for null.
        if (null == categoryDto) {
            ToastUtils2.showSingleToast(this, "跳转错误");
            onBackPressed();
            return;
        }

        redpackTabId = String.valueOf(2010);

        if (!TextUtils.isEmpty(categoryDto.categoryName)) {
            tvTitle.setText(categoryDto.categoryName);
        }

        ivArrow.setOnClickListener(v -> {
            onBackPressed();
            // Reports the click to the analytics SDK after starting the back navigation.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        categoryTopicRankingAdapter = new CategoryTopicRankingAdapter();
        // The presenter loads pages for this category and gets the tab id for red packet data.
        presenter = new CategoryTopicRankingPresenter(iView, categoryDto, redpackTabId);

        // iView needs the list and the adapter before refreshList runs, so loaded rows have a
        // target.
        iView.setRefreshRecyclerView(refreshRecyclerView);
        iView.setAdapter(categoryTopicRankingAdapter);

        refreshRecyclerView.setAdapter(categoryTopicRankingAdapter);
        refreshRecyclerView.setOnVipgiftRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull VipgiftRefreshLayout refreshLayout) {
                presenter.refreshList();
            }

            @Override
            public void onLoadMore(@NonNull VipgiftRefreshLayout refreshLayout) {
                presenter.loadMoreList();
            }
        });
        // Tapping the floating counter jumps back to the first row.
        flowNumView.setFlowNumListener(() -> {
            refreshRecyclerView.getRecyclerView().scrollToPosition(0);
        });
        // The list reports its visible range or pull state, and the counter view mirrors it:
        // showing numbers, hiding or showing its pull form.
        refreshRecyclerView.setUpdateFlowNumCallback(new VipgiftRefreshRecyclerView.FlowNumCallback() {
            @Override
            public void showFlowNum(int minY, int maxY) {
                flowNumView.showNum(minY, maxY);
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
        // Shows the loading state, then asks for the first page.
        refreshRecyclerView.showLoading();
        presenter.refreshList();

    }

    @Override
    protected boolean isFitsSystemWindows() {
        return false;
    }

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        // No shared title bar options; the page uses its own title bar from the layout.
        return null;
    }

    @Override
    protected int statusBarColor() {
        return R.color.color_00000000;
    }

    @Override
    protected int statusBarMColor() {
        // Uses the same status bar color as statusBarColor.
        return statusBarColor();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // the presenter is not created when the page exits early without categoryDto
        if (presenter != null) {
            presenter.destroy();
        }
    }


    /**
     * 显示红包弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRebateRedpackEvent(RedEvent redEvent){
        // Events for other tab ids are dropped. Type 2 opens a red packet dialog. Type 1 either
        // reloads the list (broadcast mode 3) or updates the red packet header. Any other type is
        // ignored.
        if (null == redEvent) {
            return;
        }
        if (!redEvent.equalsTabId(redpackTabId)) {
            return;
        }
        List<RebateRedpacksBean> rebateRedpacksBean = redEvent.rebateRedpacksBean;
        if (redEvent.type == 2) {

            // An empty list opens no dialog.
            if (rebateRedpacksBean != null && rebateRedpacksBean.size() <= 0) {
                return;
            }

            //弹窗类型的数据
            RedpackDialog redpackDialog = new RedpackDialog(this, rebateRedpacksBean, Integer.parseInt(redpackTabId));
            redpackDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Once the dialog is visible, this tab's pending pop data is removed from the
                    // manager.
                    RedpackManager.getInstance().removePopDataByTabId(redpackTabId);
                }
            });
            redpackDialog.show();
        } else if (redEvent.type == 1) {
            // Mode 3 reloads the whole list instead of updating the header.
            if (redEvent.getReceiveBroadcastMode() == 3) {
                presenter.refreshList();
                return;
            }
            updateCanUsedReturnRedData(rebateRedpacksBean);
        }
    }

    /**
     * A null list changes nothing. An empty one is still passed on, and the adapter then removes
     * its header.
     */
    private void updateCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBean) {
        if (null == rebateRedpacksBean){
            return;
        }
        categoryTopicRankingAdapter.setCanUsedReturnRedData(rebateRedpacksBean);
    }
}
