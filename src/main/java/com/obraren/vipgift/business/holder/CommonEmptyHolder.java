/*
 * A bare RecyclerView holder that only wraps the given view and does no data binding of its own.
 */
package com.obraren.vipgift.business.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 空的列表项
 */
public class CommonEmptyHolder extends RecyclerView.ViewHolder {

    public CommonEmptyHolder(@NonNull View itemView) {
        super(itemView);
    }
}
