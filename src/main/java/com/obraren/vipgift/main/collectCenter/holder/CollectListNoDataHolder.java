/*
 * A plain RecyclerView holder for the empty-list prompt view, with no fields or binding of its
 * own.
 */
package com.obraren.vipgift.main.collectCenter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 收藏列表为空时的提示
 */
public class CollectListNoDataHolder extends RecyclerView.ViewHolder {

    public CollectListNoDataHolder(View itemView) {
        super(itemView);
    }
}
