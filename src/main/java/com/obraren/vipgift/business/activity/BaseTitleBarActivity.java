/*
 * Builds each page in code as a vertical root. It holds an optional 44 dp white title bar, with a
 * back button and a centered title, above the subclass layout, which fills the remaining height.
 * Subclasses supply titleBarOptions, layoutResID and initView. onCreate inflates the layout, sets
 * the content view and only then calls initView. isPause follows the resume and pause callbacks.
 * onPostCreate applies a status bar color when a subclass returns a resource id.
 */
package com.obraren.vipgift.business.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;

/**
 * 带标题栏的页面：标题栏（返回按钮与标题）在上，子类布局在下；titleBarOptions() 为 null 时不加标题栏
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    protected TextView mTitleView;
    /**
     * 页面在 onPause 与 onResume 之间
     */
    protected boolean isPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(isFitsSystemWindows());
        // The value is used as a resource id; 0 leaves the root without a background.
        if (backgroundColor() != 0) {
            root.setBackgroundResource(backgroundColor());
        }
        TitleBarOptions options = titleBarOptions();
        if (options != null) {
            root.addView(createTitleBar(options), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(44)));
        }
        // Passing the root as parent lets the layout's own root attributes be parsed without
        // attaching it. Those parameters are then replaced below.
        View content = LayoutInflater.from(this).inflate(layoutResID(), root, false);
        // Zero height with weight 1 gives the content all the space left under the title bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // initView runs after setContentView, so views can be looked up inside it.
        initView();
    }

    private View createTitleBar(TitleBarOptions options) {
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(Color.WHITE);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.DKGRAY);
        back.setGravity(Gravity.CENTER);
        back.setPadding(ScreenUtils2.dip2px(12), 0, ScreenUtils2.dip2px(12), 0);
        // The back button calls onBackPressed, so a subclass override of that method changes this
        // button too.
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        mTitleView = new TextView(this);
        // The title is read once here; later changes go through setTitleText.
        mTitleView.setText(options.getTitle());
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setTextSize(17);
        bar.addView(mTitleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return bar;
    }

    /**
     * 改标题栏上的标题（没有标题栏时不做事）
     */
    public void setTitleText(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after the superclass call in both onResume and onPause.
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected boolean isNeedTranslateBar() {
        // Title-bar pages keep an opaque status bar, so the base class does not make it
        // transparent.
        return false;
    }

    protected abstract TitleBarOptions titleBarOptions();

    protected abstract int layoutResID();

    protected abstract void initView();

    /**
     * @return true 时内容让出状态栏的高度
     */
    protected boolean isFitsSystemWindows() {
        return true;
    }

    /**
     * @return 页面背景色的资源 id，0 为不设置
     */
    protected int backgroundColor() {
        return 0;
    }

    /**
     * @return 状态栏颜色的资源 id，0 为系统默认
     */
    protected int statusBarColor() {
        return 0;
    }

    /**
     * @return Android 6.0 起的状态栏颜色的资源 id
     */
    protected int statusBarMColor() {
        return statusBarColor();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        int color = statusBarMColor();
        if (color != 0) {
            // Applied after onCreate has built the content. When statusBarColor and
            // statusBarMColor both return 0, the system color stays.
            getWindow().setStatusBarColor(getResources().getColor(color));
        }
    }
}
