/*
 * Pairs a list of tag beans, which supply the tab titles and the page count, with a parallel list
 * of leaderboard fragments, which supply the pages, so the two lists must stay index-aligned.
 * setDataList replaces both lists together and tells the pager to refresh. clean() destroys every
 * fragment it holds and drops both lists, after which getCount reports zero pages.
 */
package com.obraren.vipgift.main.saleRanking.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.main.MainSectionsPagerAdapter;
import com.obraren.vipgift.main.saleRanking.LeaderboardPageFragment;

import java.util.ArrayList;
import java.util.List;

public class LeaderPageAdapter extends MainSectionsPagerAdapter {

    private List<ArticleTagBean> mDataList = new ArrayList<>();

    private List<LeaderboardPageFragment> mFragmentList = new ArrayList<>();

    private PagerSlidingTabStrip mTabStrip;

    public LeaderPageAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * Both lists are stored as passed in, not copied. The fragment list needs at least as many
     * entries as the tag list, in the same order, because getCount is taken from the tags while
     * getItem indexes the fragments.
     */
    public void setDataList(List<ArticleTagBean> dataList, List<LeaderboardPageFragment> fragmentList) {
        mDataList = dataList;
        mFragmentList = fragmentList;

        notifyDataSetChanged();
    }

    public List<LeaderboardPageFragment> getDataList() {
        return mFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position).getLabelName();
    }

    @Override
    public int getCount() {
        // The null check covers the state after clean(), so a pager that queries the adapter then
        // sees zero pages rather than throwing.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public void clean() {
        if (mDataList != null) {
            mDataList = null;
        }
        if (mFragmentList != null) {
            for (LeaderboardPageFragment fragment : mFragmentList) {
                try {
                    // Exceptions from one fragment's onDestroy are swallowed so the loop still
                    // reaches the remaining fragments.
                    fragment.onDestroy();
                } catch (Exception e) {
                }
            }
            mFragmentList = null;
        }
        mTabStrip = null;
    }
}
