/*
 * Combines the refresh and load-more callbacks so that one object can handle both.
 */
package com.obraren.vipgift.business.view.refreshlayout;

public interface OnRefreshLoadMoreListener extends OnLoadMoreListener, OnRefreshListener {
}
