/*
 * Pages a ViewPager through a BaseFragment list given by setFragments, and records the page the
 * pager marks as primary in mCurrentFragment. getItemPosition keeps pages whose fragment is still
 * listed and tells the pager to drop the others, so a changed list removes only the pages that
 * left it. Saved pager state is thrown away, as saveState returns null and restoreState does
 * nothing. destroy calls onDestroy on each listed fragment and then releases the list.
 */
package com.quavafen.stepaward.module.main.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.quavafen.stepaward.business.fragment.BaseFragment;

import java.util.ArrayList;

public class MainSectionsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * This transaction is opened once in the constructor.
     */
    private FragmentTransaction mCurTransaction;
    /**
     * Replaced on every setPrimaryItem call. It is null until the first call, or whenever the
     * primary object is not a BaseFragment.
     */
    public BaseFragment mCurrentFragment;
    private ArrayList<BaseFragment> mFragments;

    public MainSectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        mCurTransaction = fm.beginTransaction();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);

        return object;
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragments != null) {
            return mFragments.get(position);
        }
        return null;
    }


    @Override
    public int getCount() {
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // A page still in the list keeps its fragment; only a fragment no longer listed is destroyed.
        return mFragments != null && mFragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentFragment = object instanceof BaseFragment ? (BaseFragment) object : null;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Any exception from the superclass finishing the pending fragment work is caught and not
        // reported, so the pager carries on without that update.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast expects each page object to be a BaseFragment, which holds while getItem only
        // returns entries of mFragments.
        BaseFragment fragment = (BaseFragment) object;
        super.destroyItem(container, position, fragment);
    }

    public ArrayList<BaseFragment> getFragments() {
        return mFragments;
    }

    public void setFragments(ArrayList<BaseFragment> fragments) {
        mFragments = fragments;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * onDestroy is called directly on each fragment. An exception from one stops the loop for the
     * rest, but the list is still cleared. The list is the caller's own reference, so the caller's
     * copy is emptied too.
     */
    public void destroy() {
        if (mFragments != null) {
            try {
                for (BaseFragment baseFragment : mFragments) {
                    baseFragment.onDestroy();
                }
            } catch (Exception e) {
            }

            mFragments.clear();
            mFragments = null;
            mCurTransaction = null;
        }
    }
}
