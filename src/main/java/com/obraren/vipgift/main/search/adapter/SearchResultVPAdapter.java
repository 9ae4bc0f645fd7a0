/*
 * Feeds a ViewPager from a list of SearchResultFragment pages; setData replaces the whole list,
 * and each position maps straight to a list index.
 */
package com.obraren.vipgift.main.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obraren.vipgift.main.search.SearchResultFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the search result tabs (全部, 搜券).
 */
public class SearchResultVPAdapter extends FragmentPagerAdapter {

    private final List<SearchResultFragment> mFragments = new ArrayList<>();

    public SearchResultVPAdapter(FragmentManager fm) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps setUserVisibleHint being called on the pages as the
        // shown tab changes.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void setData(List<SearchResultFragment> fragments) {
        // A null list clears every page; the count then drops to zero.
        mFragments.clear();
        if (fragments != null) {
            mFragments.addAll(fragments);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
