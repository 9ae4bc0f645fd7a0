package com.quavafen.stepaward.business.activity;

/**
 * What every page's presenter may tell it about loading.
 */
public interface BaseView {
    void finishRefresh();

    void finishLoadMore();

    void showError();

    void showEmpty();
}
