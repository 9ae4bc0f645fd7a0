/*
 * Feeds a ViewPager from a list of BaseFragment pages given through setDatas, and reports zero
 * pages while no list is set. Pager state is never kept: saveState returns null and restoreState
 * ignores what it is given, so this adapter restores no pages from a saved bundle.
 */
package com.quavafen.stepaward.module.main.adapter;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quavafen.stepaward.business.fragment.BaseFragment;

import java.util.ArrayList;

public class MainFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<BaseFragment> datas;

    public MainFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (datas != null) {
            // ArrayList.get throws for a position outside the list, so the pager must only ask for
            // positions below getCount.
            return datas.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    public ArrayList<BaseFragment> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<BaseFragment> datas) {
        this.datas = datas;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * setDatas keeps the caller's reference rather than a copy, so this also empties the caller's
     * list. Afterwards getCount is 0.
     */
    public void destroy() {
        if (datas != null) {
            datas.clear();
            datas = null;
        }
    }
}
