/*
 * Serves pager pages from a list supplied through setDatas, and reports zero pages while no list
 * is set; pager state is neither saved nor restored.
 */
package com.obraren.vipgift.main.main;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obraren.vipgift.business.fragment.BaseFragment;

import java.util.ArrayList;

public class MainFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    
    private ArrayList<BaseFragment> datas;
    
    public MainFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
    
    @Override
    public Fragment getItem(int position) {
        if (datas != null) {
            // Position must be below getCount, or the list lookup throws.
            return datas.get(position);
        }
        return null;
    }
    
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // 不恢复fragment状态
    }

    @Override
    public Parcelable saveState() {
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
    
    /**
     * The list is kept by reference, so the caller's later changes show up after
     * notifyDataSetChanged.
     */
    public void setDatas(ArrayList<BaseFragment> datas){
        this.datas = datas;
    }
    
    /**
     * Empties the shared list in place, so the caller's own reference is emptied too.
     */
    public void destroy(){
        if (datas != null) {
            datas.clear();
            datas = null;
        }
    }
}
