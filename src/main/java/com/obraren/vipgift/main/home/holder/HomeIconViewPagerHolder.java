/*
 * Binds a home-page module that shows its items as pages in a height-wrapping ViewPager, with a
 * title bar above and a page indicator below. The constructor creates one adapter for the holder's
 * lifetime. Each bindIconData call reuses that adapter, swapping in the module's items and
 * refreshing it.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.CommonIndicatorView;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeIconPagerAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;

public class HomeIconViewPagerHolder extends RecyclerView.ViewHolder {

    WrapHeightViewPager mViewPager;
    CommonIndicatorView mIndicatorView;
    HomeHolderTitleBar mTitleView;
    HomeIconPagerAdapter mGridLayoutAdapter;

    public HomeIconViewPagerHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.view_title_bar);
        mViewPager = itemView.findViewById(R.id.icon_viewPager);
        mIndicatorView = itemView.findViewById(R.id.icon_indicator);

        Context context = itemView.getContext();
        // One adapter per holder is reused across every bind. The constant 8 is passed straight to
        // its constructor.
        mGridLayoutAdapter = new HomeIconPagerAdapter(context, 8);
        mViewPager.setAdapter(mGridLayoutAdapter);
    }

    public void bindIconData(HomeModuleBean moduleBean){

        mTitleView.setData(moduleBean);

        mGridLayoutAdapter.setData(moduleBean.getItems());
        mGridLayoutAdapter.notifyDataSetChanged();

        // Done on every bind, after the adapter has its new items and has been notified, so the
        // indicator is hooked to the pager with the current data in place.
        mIndicatorView.setIndicatorViewPager(mViewPager);
    }
}
