/*
 * Base for transparent, dialog-style pages: sets the layout from layoutResID when non-zero, then
 * calls initView, and does not make the status bar transparent.
 */
package com.obraren.vipgift.business.activity;

import android.os.Bundle;

/**
 * 透明背景的页面（弹窗式页面）：onCreate 里放入 layoutResID() 的布局后调用 initView()
 */
public class BaseTransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutResID() != 0) {
            setContentView(layoutResID());
        }
        // Called even when no layout was set, so a subclass returning 0 can build its content
        // here.
        initView();
    }

    /**
     * @return 页面布局；0 表示子类自己放内容
     */
    protected int layoutResID() {
        return 0;
    }

    protected void initView() {
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
