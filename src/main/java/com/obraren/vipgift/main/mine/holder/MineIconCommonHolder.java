/*
 * Shows a module of icon items as a titled grid. The constructor builds a vertical
 * GridLayoutManager with the given span count and an adapter made for the item type. setData first
 * tags each item with page and module details, then sets the title bar from the description and
 * the more link from the module's more action, and last hands the items to the adapter. A null or
 * empty item list hides the whole row instead.
 */
package com.obraren.vipgift.main.mine.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mine.adapter.MineIconCommonAdapter;
import com.obraren.vipgift.main.mine.constant.MineConstants;

import java.util.List;

public class MineIconCommonHolder extends RecyclerView.ViewHolder {
    private MineIconCommonAdapter mAdapter;

    private FrameLayout mFlTitleLayout;
    private TextView mTvTitle;
    private TextView mTvLittleTitle;
    private RecyclerView mRlvItem;

    /**
     * spanCount sets the number of grid columns, itemType goes to the adapter's constructor, and
     * size goes to setSize.
     */
    public MineIconCommonHolder(View itemView, final int size, int spanCount, int itemType) {
        super(itemView);
        mFlTitleLayout = itemView.findViewById(R.id.fl_title_layout);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvLittleTitle = itemView.findViewById(R.id.tv_little_title);
        mRlvItem = itemView.findViewById(R.id.rlv_item);

        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), spanCount);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRlvItem.setLayoutManager(layoutManager);
        mAdapter = new MineIconCommonAdapter(itemType);
        mAdapter.setSize(size);
        mRlvItem.setAdapter(mAdapter);
    }

    private void updateTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            mFlTitleLayout.setVisibility(View.GONE);
        } else {
            mFlTitleLayout.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    /**
     * With no more action this hides the title bar and link, even if updateTitle just showed the
     * bar for a non-empty description.
     */
    private void updateMoreInfo(HomeModuleBean homeModuleBean) {
        if (TextUtils.isEmpty(homeModuleBean.getMoreAction())) {
            mFlTitleLayout.setVisibility(View.GONE);
            mTvLittleTitle.setVisibility(View.GONE);
        } else {
            mFlTitleLayout.setVisibility(View.VISIBLE);
            mTvLittleTitle.setVisibility(View.VISIBLE);
            mTvLittleTitle.setText(getMoreTitle(homeModuleBean.getType()));
            // Each bind sets a new listener, so a recycled holder navigates to the current
            // module's action and not an earlier one.
            mTvLittleTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    RouteNavigator.navigation(homeModuleBean.getMoreAction(), itemView.getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Only MY_ORDER gets the view-all-orders label; every other type, USER_ASSETS included, gets
     * the generic view-more label.
     */
    private String getMoreTitle(int type) {
        switch (type) {
            case MineConstants.ItemType.MY_ORDER:
                return "查看全部订单";
        }
        return "查看更多";
    }

    public void setData(HomeModuleBean homeModuleBean) {
        List<HomeItemBean> homeItemBeans = homeModuleBean.getItems();
        // A null list and an empty list both take the hide branch.
        if (homeItemBeans != null && homeItemBeans.size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            // Positions are 1-based, so the first item gets 1. Page id 1002 and the page name are
            // the same for every item bound here.
            for (int i = 0; i < homeItemBeans.size(); i++) {
                HomeItemBean homeItemBean = homeItemBeans.get(i);
                homeItemBean.setPageId(1002);
                homeItemBean.setPageName("我的");
                homeItemBean.setModuleName(homeModuleBean.getTitle());
                homeItemBean.setModuleId(homeModuleBean.getModuleId());
                homeItemBean.setPosition(i + 1);
            }
            updateTitle(homeModuleBean.getDescription());
            // This runs after updateTitle. If a "more" action exists, it shows the title bar again
            // even when the description is empty. When isMore() is false the more link is hidden
            // and its click listener cleared.
            if (homeModuleBean.isMore()) {
                updateMoreInfo(homeModuleBean);
            } else {
                mTvLittleTitle.setVisibility(View.GONE);
                mTvLittleTitle.setOnClickListener(null);
            }
            // A positive child icon size is treated as dp and converted to pixels (40 becomes 40
            // times the screen density). Zero or a negative value uses the single-argument
            // setData.
            int childIconSize = homeModuleBean.getChildIconSize();
            if (childIconSize > 0) {
                mAdapter.setData(homeItemBeans, ScreenUtils2.dip2px(childIconSize));
            } else {
                mAdapter.setData(homeItemBeans);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
