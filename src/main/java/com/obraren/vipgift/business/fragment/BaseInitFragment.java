/*
 * Lets subclasses supply a root view and two set-up hooks, while BaseFragment's visibility
 * tracking decides when initData runs.
 */
package com.obraren.vipgift.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * 建立视图时 initView()，第一次可见时 initData()
 */
public abstract class BaseInitFragment extends BaseFragment {

    protected abstract View inflaterRootView();

    protected abstract void initView();

    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is cached, so a view that is recreated later skips inflation and
        // initView(), and the same View object is returned again.
        if (mRootView == null) {
            mRootView = inflaterRootView();
            initView();
        }
        return mRootView;
    }

    @Override
    public void firstInit() {
        initData();
    }
}
