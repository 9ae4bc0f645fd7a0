/*
 * Holder for a home list item that fills nearly a full screen height and is itself a
 * HomeArticleViewPager. The constructor fixes the item height; bindData then builds five
 * RecyclerView pages, each with its own HomeArticleAdapter, and hands them to a new
 * HomeArticlePagerAdapter on the pager.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.home.view.HomeArticleAdapter;
import com.obraren.vipgift.main.home.view.HomeArticlePagerAdapter;
import com.obraren.vipgift.main.home.view.HomeArticleViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerHolder extends RecyclerView.ViewHolder{
    HomeArticleViewPager viewPager;
    HomeArticlePagerAdapter mPagerAdapter;

    public HomeViewPagerHolder(View itemView) {
        super(itemView);
        // The cast expects RecyclerView layout params; when none are set yet, match-parent width
        // and wrap-content height are used before the height is overridden.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        // Screen height minus the pixel sizes of 44 dp and 49 dp; if those come to 132 and 147 px
        // on a 2000 px screen, the item is 1721 px tall.
        layoutParams.height =  ScreenUtils2.getScreenHeight() - ScreenUtils2.dip2px(44) - ScreenUtils2.dip2px(49);
        itemView.setLayoutParams(layoutParams);
        // The item view itself must be a HomeArticleViewPager, otherwise this cast throws.
        viewPager = (HomeArticleViewPager)itemView;
    }

    /**
     * Each call creates new pages and a new adapter, replacing whatever the pager showed before.
     */
    public void bindData(){
        List<RecyclerView> dataList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            RecyclerView recyclerView = new RecyclerView(itemView.getContext());
            recyclerView.setLayoutManager(new QuanLinearLayoutManager(itemView.getContext()));
            // A null item animator turns off add, remove and change animations in each page.
            recyclerView.setItemAnimator(null);
            HomeArticleAdapter adapter = new HomeArticleAdapter();
            recyclerView.setAdapter(adapter);
            dataList.add(recyclerView);
        }

        mPagerAdapter = new HomeArticlePagerAdapter();
        mPagerAdapter.setDataList(dataList);
        viewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
    }
}
