/*
 * Base activity that injects routed parameters through ARouter on creation and can make the status
 * bar transparent. On every resume it reports the class name and title to PageTracker. It owns one
 * lazily built loading dialog, shown and hidden through showLoadingDialog and hideLoadingDialog.
 * onDestroy sets mIsDestroy so the dialog is not shown afterwards. getResources pins the font
 * scale to 1 unless a subclass turns fontAdaptation off.
 */
package com.obraren.vipgift.business.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.business.utils.PageTracker;

/**
 * 商城页面的基类：注入 ARouter 传来的参数、沉浸式状态栏、加载对话框、页面销毁标记，页面显示时记入 {@link PageTracker}
 */
public class BaseActivity extends AppCompatActivity {

    protected boolean mIsDestroy;
    private Dialog mLoadingDialog;
    protected String mProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so routed fields are filled before a subclass
        // continues its own onCreate.
        ARouter.getInstance().inject(this);
        if (isNeedTranslateBar()) {
            StatusBarUtils2.setTranslate(this, true);
        }
    }

    /**
     * @return true 时状态栏透明、内容延伸到状态栏下
     */
    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to a page reports it again. A null title becomes the
        // text "null" through String.valueOf.
        PageTracker.getInstance().trackPage(getClass().getName(), String.valueOf(getTitle()));
    }

    public void showLoadingDialog() {
        // Skipped once the activity is finishing or destroyed, because a dialog needs a live
        // window.
        if (mIsDestroy || isFinishing()) {
            return;
        }
        // Built once and reused. It is cancelable, so the back key can dismiss it while work is
        // still running.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setCancelable(true);
            FrameLayout content = new FrameLayout(this);
            ProgressBar progressBar = new ProgressBar(this);
            content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingDialog.setContentView(content);
        }
        // Calls do not nest: a single hide dismisses the dialog however many shows came before.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 商品页记下所展示商品的 id
     */
    public void setProductId(String productId) {
        mProductId = productId;
    }

    /**
     * @return true 时页面文字不随系统字体缩放（字体缩放固定为 1）
     */
    protected boolean fontAdaptation() {
        return true;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Rewrites the configuration only when the scale differs. Example: a system font scale of
        // 1.3 is reset to 1.0, so sp text keeps its designed size.
        if (fontAdaptation() && resources.getConfiguration().fontScale != 1f) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the dialog is hidden and before the superclass teardown, so a
        // late showLoadingDialog call returns early.
        mIsDestroy = true;
        hideLoadingDialog();
        super.onDestroy();
    }
}
