/*
 * Pull-down header for SmartRefreshLayout: the constructor builds a spinner and a hint line, and
 * the library drives it through onStateChanged while the user pulls and through onFinish when a
 * refresh ends. The spinner is switched on when a refresh is released or running, and off at
 * onFinish or on return to None or pull-down. Subclasses change the wording by overriding pullHint
 * and releaseHint, which are read each time the matching state is entered.
 */
package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 通用下拉刷新头：转圈 + 状态文字（下拉刷新 / 释放立即刷新 / 正在刷新）
 */
public class CommonSmartRefreshHeaderView extends SimpleComponent implements RefreshHeader {

    /**
     * Protected so subclasses can change these views, as the two-level header does with hintView's
     * visibility.
     */
    protected final ProgressBar progressBar;
    protected final TextView hintView;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        int size = ScreenUtils2.dip2px(18);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        hintView = new TextView(context);
        hintView.setTextColor(Color.parseColor("#999999"));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        hintView.setPadding(ScreenUtils2.dip2px(6), 0, 0, 0);
        content.addView(hintView);
        // LayoutParams here is the RelativeLayout kind used by SimpleComponent. Aligning to the
        // parent's bottom keeps the 50dp row at the lower edge while the header grows taller
        // during a long pull.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(50));
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(content, params);
        // The minimum equals the row height, so the header is never measured shorter than its
        // content.
        setMinimumHeight(ScreenUtils2.dip2px(50));
        // An overridable method is called during construction, before subclass fields are set, so
        // an override of pullHint must not rely on them.
        hintView.setText(pullHint());
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progressBar.setVisibility(View.GONE);
                hintView.setText(pullHint());
                break;
            // Only the text changes; the spinner keeps whatever visibility it had.
            case ReleaseToRefresh:
                hintView.setText(releaseHint());
                break;
            case ReleaseToTwoLevel:
                hintView.setText("松手进入二楼");
                break;
            case Refreshing:
            case RefreshReleased:
                progressBar.setVisibility(View.VISIBLE);
                hintView.setText("正在刷新...");
                break;
            // Any other state leaves the header as it is.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(View.GONE);
        hintView.setText(success ? "刷新完成" : "刷新失败");
        // SmartRefreshLayout keeps the header open for the returned number of milliseconds, so the
        // done or failed text stays visible for 300ms before the header closes.
        return 300;
    }

    protected String pullHint() {
        return "下拉刷新";
    }

    protected String releaseHint() {
        return "释放立即刷新";
    }
}
