package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载失败时的占位视图：提示语与“刷新”按钮；点刷新后由调用方 startLoading() 显示加载中
 */
public class CommonErrorView extends LinearLayout {

    private TextView mTitleView;
    private TextView mTipView;
    private Button mRefreshButton;
    private ProgressBar mLoadingView;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mTitleView = new TextView(context);
        mTitleView.setText("网络不给力");
        mTitleView.setTextColor(Color.DKGRAY);
        mTitleView.setTextSize(15);
        addView(mTitleView);
        mTipView = new TextView(context);
        mTipView.setText("请检查网络后刷新");
        mTipView.setTextColor(Color.GRAY);
        mTipView.setTextSize(13);
        addView(mTipView);
        mRefreshButton = new Button(context);
        mRefreshButton.setText("刷新");
        addView(mRefreshButton);
        mLoadingView = new ProgressBar(context);
        mLoadingView.setVisibility(GONE);
        addView(mLoadingView);
    }

    public void setRefrshBtClickListner(OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }

    /**
     * @param title 为空时保留原标题
     */
    public void setErrorTip(String title, String tip) {
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
        mTipView.setText(tip);
    }

    public void show() {
        mLoadingView.setVisibility(GONE);
        mRefreshButton.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hide() {
        mLoadingView.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void startLoading() {
        mRefreshButton.setVisibility(INVISIBLE);
        mLoadingView.setVisibility(VISIBLE);
    }

    public void clean() {
        mRefreshButton.setOnClickListener(null);
    }
}
