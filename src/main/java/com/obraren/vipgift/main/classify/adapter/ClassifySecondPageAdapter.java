/*
 * Backs a ViewPager with a replaceable list of ClassifySecondPageFragment pages, each titled from
 * its "title" argument. setDataList swaps the list and refreshes both the tab strip and the pager.
 * getItemId uses the fragment's identity hash, so a new instance at the same position gets a new
 * id. getItemPosition returns POSITION_NONE for fragments no longer in the list, so the pager
 * drops them.
 */
package com.obraren.vipgift.main.classify.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.main.classify.ClassifySecondPageFragment;

import java.util.ArrayList;
import java.util.List;

public class ClassifySecondPageAdapter extends FragmentPagerAdapter {

    private PagerSlidingTabStrip mTabStrip;
    List<ClassifySecondPageFragment> mFragmentList = new ArrayList<>();

    public ClassifySecondPageAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip) {
        super(fm);
        mTabStrip = tabStrip;
    }

    public void setDataList(List<ClassifySecondPageFragment> list) {
        // A null list is ignored, and the current pages stay.
        if (list != null) {
            mFragmentList = list;

            mTabStrip.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        Bundle args = mFragmentList.get(position).getArguments();
        // Missing arguments or a missing "title" key give an empty title.
        return args == null ? "" : args.getString("title", "");
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

}
