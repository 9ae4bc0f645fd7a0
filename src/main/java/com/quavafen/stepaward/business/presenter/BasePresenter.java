package com.quavafen.stepaward.business.presenter;

/**
 * A page's logic, following the page's life.
 */
public interface BasePresenter {
    void pause();

    void resume();

    void destroy();
}
