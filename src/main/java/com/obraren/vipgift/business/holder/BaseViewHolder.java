/*
 * Extends the BaseQuickAdapter holder only to add an empty onViewRecycled hook. Nothing in this
 * class calls it; an adapter has to invoke it.
 */
package com.obraren.vipgift.business.holder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 列表项持有者的基类：按 id 缓存子视图（BaseQuickAdapter 的 holder）；被回收时收到 onViewRecycled()
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 列表项被回收时调用，子类在此停掉计时、动画等
     */
    public void onViewRecycled() {
    }
}
