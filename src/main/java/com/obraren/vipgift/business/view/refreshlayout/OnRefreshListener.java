/*
 * Callback invoked with the VipgiftRefreshLayout when it asks for a refresh.
 */
package com.obraren.vipgift.business.view.refreshlayout;

import androidx.annotation.NonNull;

public interface OnRefreshListener {
    void onRefresh(@NonNull VipgiftRefreshLayout refreshLayout);
}
