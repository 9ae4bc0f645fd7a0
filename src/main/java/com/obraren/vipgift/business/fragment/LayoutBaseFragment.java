/*
 * Inflates the layout from layoutResID() once, caches it in mRootView and binds annotated fields
 * with ButterKnife. It also extends the first-init path with a data fetch. lazyFetchData() runs
 * after the base first-init, and mIsFirst keeps it to one call, provided any override of
 * lazyFetchData still calls super.
 */
package com.obraren.vipgift.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * 由布局资源建立视图的 Fragment（视图建好即按 ButterKnife 绑定）；第一次可见时先 firstInit() 再 lazyFetchData()
 */
public abstract class LayoutBaseFragment extends BaseLoadingFragment {

    private boolean mIsFirst = true;

    /**
     * @return 页面布局；0 表示子类在自己的 onCreateView 里建视图
     */
    protected int layoutResID() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 leaves mRootView to be set by the subclass's own onCreateView.
        if (mRootView == null && layoutResID() != 0) {
            mRootView = inflater.inflate(layoutResID(), container, false);
            ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    @Override
    protected void tryFirstInit() {
        super.tryFirstInit();
        // This check runs on every tryFirstInit call, not only the first, so it relies on
        // lazyFetchData clearing mIsFirst. Requiring a view also keeps the fetch from running in
        // onDestroy after the view is gone.
        if (mIsFirst && getView() != null && !isDestroy) {
            lazyFetchData();
        }
    }

    /**
     * 第一次可见时取数据；之后 isFirst() 为 false
     */
    protected void lazyFetchData() {
        mIsFirst = false;
    }

    public boolean isFirst() {
        return mIsFirst;
    }
}
