package com.obraren.vipgift.business.activity;

/**
 * 透明背景的页面（弹窗式页面）
 */
public class BaseTransparentActivity extends BaseActivity {

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
