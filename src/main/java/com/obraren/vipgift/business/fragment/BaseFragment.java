package com.obraren.vipgift.business.fragment;

import androidx.fragment.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.obraren.vipgift.business.activity.BaseActivity;

/**
 * 商城 Fragment 的基类：第一次对用户可见时调用 {@link #firstInit()}，标签切换时收到 onSelected/onUnSelected
 */
public class BaseFragment extends Fragment {

    protected View mRootView;
    protected boolean isVisibleToUser;
    protected boolean isDestroy;
    /**
     * firstInit() 是否已经调用过
     */
    protected boolean hasInit;

    /**
     * 第一次对用户可见时调用一次
     */
    public void firstInit() {
    }

    protected void tryFirstInit() {
        if (!hasInit && !isDestroy && getView() != null) {
            hasInit = true;
            firstInit();
        }
    }

    public boolean hasInit() {
        return hasInit;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isResumed()) {
            tryFirstInit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        if (isVisibleToUser) {
            tryFirstInit();
        }
    }

    /**
     * 所在标签被选中
     */
    public void onSelected() {
        isVisibleToUser = true;
        tryFirstInit();
    }

    /**
     * 所在标签被切走
     */
    public void onUnSelected() {
        isVisibleToUser = false;
    }

    /**
     * MainActivity 建立标签页时标出默认选中的那一个
     */
    public void setHasSelect(boolean hasSelect) {
        isVisibleToUser = hasSelect;
        if (hasSelect && isResumed()) {
            tryFirstInit();
        }
    }

    /**
     * 所在页面收到新的 Intent（如再次打开同一标签）
     */
    public void onNewIntent(Intent intent) {
    }

    /**
     * @return false 时所在页面不应被关闭（如还有下层内容可返回）
     */
    public boolean isCanFinish() {
        return true;
    }

    /**
     * @return true 表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    public void showErrorView() {
    }

    public void hideErrorView() {
    }

    public void showLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void onDestroy() {
        isDestroy = true;
        super.onDestroy();
    }
}
