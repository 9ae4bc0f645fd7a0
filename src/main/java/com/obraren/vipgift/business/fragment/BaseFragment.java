/*
 * Combines the pager's visible hint, resume and pause, the hidden state and tab selection into one
 * visibility flag. It fires onVisible or onInvisible only when that flag changes. A one-shot
 * firstInit() runs through tryFirstInit once the view is prepared and the page is visible. hasInit
 * limits it to one call per onCreate, and onDestroy makes a last attempt. Loading dialogs come
 * from this page's own dialog when one is set, or otherwise from the hosting BaseActivity.
 */
package com.obraren.vipgift.business.fragment;

import androidx.fragment.app.Fragment;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.obraren.vipgift.business.activity.BaseActivity;

/**
 * 商城 Fragment 的基类：第一次对用户可见时（有视图却从未可见的页面在销毁前）调用 {@link #firstInit()}，标签切换时收到 onSelected/onUnSelected
 */
public class BaseFragment extends Fragment {

    protected View mRootView;
    /**
     * Change this only through setVisibleToUser, so the callbacks stay in step with its value.
     */
    protected boolean isVisibleToUser;
    /**
     * Set in onDestroy and cleared again in onCreate, so an instance that is added again starts
     * fresh.
     */
    protected boolean isDestroy;
    /**
     * firstInit() 是否已经调用过
     */
    protected boolean hasInit;
    /**
     * Set by tryInit. isPrepared() also accepts an attached view, so subclasses that never call
     * tryInit still qualify once onCreateView has returned a view.
     */
    private boolean isPrepared;
    /**
     * 所在标签是否被选中；懒加载的标签建立时为 false，选中前不做恢复时的加载
     */
    protected boolean hasSelect = true;
    /**
     * An optional dialog owned by this page. When it is null, show and hide fall back to the
     * activity's dialog. If it is still showing in onDestroy, it is dismissed there.
     */
    protected Dialog loadingDialog;
    /**
     * setHasSelect(true) 之后、下次恢复时补发 onSelected()
     */
    private boolean selectOnResume;

    /**
     * 第一次对用户可见时调用一次（有视图却从未可见的页面在销毁前调用）
     */
    public void firstInit() {
    }

    protected void tryFirstInit() {
        // hasInit stops repeat calls, isDestroy stops work on a destroyed page, and isPrepared()
        // makes sure a view exists.
        if (!hasInit && !isDestroy && isPrepared()) {
            // hasInit is set before firstInit() runs, so a call that re-enters tryFirstInit from
            // inside firstInit does nothing.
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
        setVisibleToUser(isVisibleToUser);
        // The hint alone is not enough. A page marked visible before it resumes waits for onResume
        // to run firstInit.
        if (isVisibleToUser && isResumed()) {
            tryFirstInit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, a page counts as visible only if the pager marks it visible and no fragment
        // transaction has hidden it. For example, a pager neighbour whose hint is false stays
        // invisible.
        setVisibleToUser(getUserVisibleHint() && !isHidden());
        lazyLoadProxyFragmentOnResume();
    }

    /**
     * 记下是否对用户可见；变化时调用 onVisible() / onInvisible()
     */
    private void setVisibleToUser(boolean visible) {
        // Comparing first means a repeated call with the same value fires no callback; for
        // example, onPause after onUnSelected fires nothing.
        boolean changed = visible != isVisibleToUser;
        isVisibleToUser = visible;
        if (changed) {
            if (visible) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * 变为对用户可见
     */
    protected void onVisible() {
    }

    /**
     * 变为对用户不可见
     */
    protected void onInvisible() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always clears visibility, so a visible page gets onInvisible when it is paused.
        setVisibleToUser(false);
    }

    /**
     * 页面恢复时：可见就做首次初始化（还没做过的话）；子类可在未选中时跳过
     */
    protected void lazyLoadProxyFragmentOnResume() {
        if (isVisibleToUser) {
            tryFirstInit();
        }
        // The flag is cleared before onSelected() is called, so the pending selection is delivered
        // only once.
        if (selectOnResume) {
            selectOnResume = false;
            onSelected();
        }
    }

    /**
     * 子类在 onCreateView 里建好视图后调用：视图已就绪，可见时即做首次初始化
     */
    protected void tryInit() {
        isPrepared = true;
        // If the view is ready before the page is visible and resumed, firstInit waits for
        // setUserVisibleHint, onResume or onSelected.
        if (isVisibleToUser && isResumed()) {
            tryFirstInit();
        }
    }

    /**
     * @return 视图是否已建好（tryInit() 已调用或视图已挂上）
     */
    protected boolean isPrepared() {
        return isPrepared || getView() != null;
    }

    public boolean hasSelect() {
        return hasSelect;
    }

    /**
     * 所在标签被选中
     */
    public void onSelected() {
        hasSelect = true;
        // Selecting forces visibility and calls tryFirstInit without checking isResumed, so a
        // selected tab whose view is ready initialises at once.
        setVisibleToUser(true);
        tryFirstInit();
    }

    /**
     * 所在标签被切走
     */
    public void onUnSelected() {
        hasSelect = false;
        setVisibleToUser(false);
    }

    /**
     * 所在标签已选中时再次被点击
     */
    public void onReselected() {
    }

    /**
     * MainActivity 建立标签页时标出默认选中的那一个：翻页器不为起始页报告选中，所以它在恢复时收到 onSelected()
     */
    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
        setVisibleToUser(hasSelect);
        // Passing false also drops any selection still waiting for resume.
        selectOnResume = hasSelect;
        // Visibility is set immediately. If the page is already resumed, the queued onSelected()
        // is delivered now through lazyLoadProxyFragmentOnResume instead of waiting for the next
        // resume.
        if (hasSelect && isResumed()) {
            lazyLoadProxyFragmentOnResume();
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

    /**
     * 本页自己的加载对话框（中间一个转圈）
     */
    protected Dialog createDialog() {
        // Builds a plain Dialog holding a centred ProgressBar, but does not assign it to
        // loadingDialog; a subclass must store it there for show and hide to use it.
        // requireContext throws if the fragment is not attached.
        Dialog dialog = new Dialog(requireContext());
        FrameLayout content = new FrameLayout(requireContext());
        content.addView(new ProgressBar(requireContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(content);
        return dialog;
    }

    /**
     * 有本页的 loadingDialog 时用它，否则用所在页面的
     */
    public void showLoadingDialog() {
        if (loadingDialog != null) {
            // Skips showing once the page is destroyed, and avoids calling show() again on a
            // dialog that is already showing.
            if (!isDestroy && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            // There is no isDestroy check here, so hiding still works during teardown.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoadingDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pager that rebuilds its pages (MainSectionsPagerAdapter) adds the same fragment again after its onDestroy.
        isDestroy = false;
        // hasInit and isPrepared are reset as well, so the re-added page runs firstInit again once
        // its new view is prepared.
        hasInit = false;
        isPrepared = false;
    }

    @Override
    public void onDestroy() {
        // A page that got its view but was never shown (a pager's neighbour) gets firstInit() now: the pages' own
        // onDestroy releases what firstInit() sets up.
        tryFirstInit();
        // isDestroy is set only after the last tryFirstInit, because tryFirstInit returns early
        // once it is true.
        isDestroy = true;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
