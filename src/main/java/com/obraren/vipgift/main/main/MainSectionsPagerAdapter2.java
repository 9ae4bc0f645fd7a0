package com.obraren.vipgift.main.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager of the mall main screen's tabs. A new tab list keeps the fragments it shares with the
 * old one in place and drops the others.
 */
public class MainSectionsPagerAdapter2 extends DynamicFragmentStatePagerAdapter {

    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    public MainSectionsPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments.clear();
        mFragments.addAll(fragments);
        cacheFragment(mFragments);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /** The fragment of a tab, also before the pager has laid it out (a route's tab is picked as the tabs come in). */
    @Override
    public Fragment getFragmentByPosition(int position) {
        return position >= 0 && position < mFragments.size() ? mFragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    protected boolean dataEquals(Fragment oldFragment, Fragment newFragment) {
        return oldFragment == newFragment;
    }

    @Override
    protected int getDataPosition(Fragment fragment) {
        return mFragments.indexOf(fragment);
    }

    public void destroy() {
        clearCacheFragmentItemInfos();
        mFragments.clear();
    }
}
