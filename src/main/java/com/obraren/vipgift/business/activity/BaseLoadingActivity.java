/*
 * Adds an isDestroy flag, set in onDestroy before the base teardown runs, alongside the base
 * class's mIsDestroy.
 */
package com.obraren.vipgift.business.activity;

/**
 * 有加载过程的页面：isDestroy 供异步回调判断页面是否已销毁
 */
public class BaseLoadingActivity extends BaseActivity {

    protected boolean isDestroy;

    @Override
    protected void onDestroy() {
        isDestroy = true;
        super.onDestroy();
    }
}
