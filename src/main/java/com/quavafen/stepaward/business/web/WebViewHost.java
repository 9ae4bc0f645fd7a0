package com.quavafen.stepaward.business.web;

import android.app.Activity;

/**
 * WebView宿主需实现的接口
 */
public interface WebViewHost {

    /**
     * 设置标题栏按钮
     * @param btnRightStr 需要显示的按钮内容
     */
    public void setActionButtons(String btnRightStr);

    /**
     * 获取webview对应的Activity
     */
    public Activity getActivity();

    public void close();

    /**
     * 拉刷新控制
     * @param enable 是否启动拉刷新
     */
    public void enablePullToRefresh(boolean enable);

    /**
     * 用于控制在webview中回退时候，是否可以传递回退事件到activity
     * @param isEnable 设置该开关能否使用
     */
    public void enableOnBackPressed(boolean isEnable);

    /**
     * 控制是否在activity的onResume和onPause对webview执行相应的方法
     * @param isEnable 设置该开关能否使用
     */
    public void enableOnResumeOnPause(boolean isEnable);


    /**
     * 获取webview的title
     */
    public String getWebviewTitle();

    /**
     * 重新加载
     */
    void reload();

    /**
     * 设置是否在用户登录成功后，重新刷新WebView
     * 
     * @param enable 是否启用登录重新加载
     */
    void enableReloadWhenLogin(boolean enable);


}
