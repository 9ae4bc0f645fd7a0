package com.quavafen.stepaward.business.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * A tab page. firstInit runs once, when the page is first shown with its views made.
 */
public abstract class BaseFragment extends Fragment {

    private boolean mIsViewCreated;
    private boolean mIsFirstInitDone;

    /**
     * 首次对用户可见时初始化
     */
    public abstract void firstInit();

    /**
     * @return true when the page handled the back press itself
     */
    public abstract boolean onBackPressed();

    /**
     * The page's tab was tapped again while shown.
     */
    public void onReselected() {
    }

    /**
     * Whether the app may close while this page is shown.
     */
    public boolean isCanFinish() {
        return true;
    }

    protected boolean IsUseEventBus() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (IsUseEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsViewCreated = true;
        tryInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mIsViewCreated) {
            tryInit();
        }
    }

    /**
     * Runs firstInit if the page is shown and has not run it yet; a page calls it itself once
     * its views are made.
     */
    protected void tryInit() {
        if (!mIsFirstInitDone && getUserVisibleHint()) {
            mIsFirstInitDone = true;
            firstInit();
        }
    }

    /**
     * A view of this page, or null before its views are made.
     */
    protected View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (IsUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
