package com.quavafen.stepaward.business.activity;

import android.os.Bundle;

import com.quavafen.stepaward.business.presenter.BasePresenter;

/**
 * A page with a presenter, made before the page's views and told of its pause, resume and end.
 */
public abstract class BaseSimpleActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    protected abstract P getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = getPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }
}
