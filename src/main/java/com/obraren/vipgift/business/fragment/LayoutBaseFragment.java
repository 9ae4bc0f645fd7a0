package com.obraren.vipgift.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * 由布局资源建立视图的 Fragment；第一次可见时先 lazyFetchData() 再 firstInit()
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
        if (mRootView == null && layoutResID() != 0) {
            mRootView = inflater.inflate(layoutResID(), container, false);
        }
        return mRootView;
    }

    @Override
    protected void tryFirstInit() {
        if (mIsFirst && getView() != null && !isDestroy) {
            lazyFetchData();
        }
        super.tryFirstInit();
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
