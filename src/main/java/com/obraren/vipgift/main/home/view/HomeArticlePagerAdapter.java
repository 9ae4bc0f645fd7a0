/*
 * Backs a ViewPager with a list of ready-made views. Each page object is the view itself, added to
 * the container when the page is created and removed when it is destroyed.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of HomeArticleViewPager: each page is one of the given views.
 */
public class HomeArticlePagerAdapter extends PagerAdapter {

    private final List<View> mDataList = new ArrayList<>();

    public void setDataList(List<? extends View> dataList) {
        // Replaces the whole list. No notifyDataSetChanged is called here, so the caller must call
        // it for the pager to see the change.
        mDataList.clear();
        mDataList.addAll(dataList);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the view itself as the page object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mDataList.get(position);
        // The same view instance is reused and sits in the container only while its page is alive.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
