/*
 * Keeps the context and the page's view for subclasses and gives empty pause and resume hooks;
 * destroy only sets isDestroyed.
 */
package com.quavafen.stepaward.business.presenter;

import android.content.Context;

import com.quavafen.stepaward.business.activity.BaseView;

/**
 * A presenter that holds its page's view until destroy.
 */
public abstract class BasePresenter2<V extends BaseView> implements BasePresenter {

    protected Context context;
    /**
     * Holds the same object as context, so either name works.
     */
    protected Context mContext;
    protected V view;
    protected boolean isDestroyed;

    public BasePresenter2(Context context, V view) {
        this.context = context;
        this.mContext = context;
        this.view = view;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * A subclass that overrides destroy must call super so that isDestroyed gets set.
     */
    @Override
    public void destroy() {
        isDestroyed = true;
    }
}
