/*
 * Callback invoked with the VipgiftRefreshLayout when it asks for more data to load.
 */
package com.obraren.vipgift.business.view.refreshlayout;

import androidx.annotation.NonNull;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull VipgiftRefreshLayout refreshLayout);
}
