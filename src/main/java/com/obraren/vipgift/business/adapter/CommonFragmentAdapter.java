package com.obraren.vipgift.business.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * @Description:根据Tab列表加载fragment的通用适配器
 */

public class CommonFragmentAdapter<T extends TabItem> extends FragmentStatePagerAdapter {

    public CommonFragmentAdapter(FragmentManager fm, @Nullable List<T> tabs) {
        super(fm);
        this.commonFragmentAdapterTabs = tabs;
    }

    @Nullable
    private final List<T> commonFragmentAdapterTabs;

    /**
     * Return the {@link Fragment} to be displayed at {@code position}.
     *
     * @param position Position index of the fragment to display
     */
    @Override
    public Fragment getItem(int position) {
        // With a null list the count is 0, so no position should ever reach here.
        return commonFragmentAdapterTabs == null ? null : commonFragmentAdapterTabs.get(position).fragment();
    }


    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return commonFragmentAdapterTabs == null ? 0 : commonFragmentAdapterTabs.size();
    }


    /**
     * This method may be called by the ViewPager to obtain a title string
     * to describe the specified page.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return commonFragmentAdapterTabs == null ? "" : commonFragmentAdapterTabs.get(position).title();
    }

    /**
     * This method should always return {@link #POSITION_NONE}.
     *
     * @param object object to check
     * @return {@link #POSITION_NONE}
     */
    @Override
    public int getItemPosition(Object object) {
        // Makes the ViewPager drop and rebuild every page on notifyDataSetChanged, so a changed
        // tab list is always shown.
        return POSITION_NONE;
    }

}
