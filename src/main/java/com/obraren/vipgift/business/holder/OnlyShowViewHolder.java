/*
 * A holder for static rows that need no data binding; its factory builds an invisible placeholder
 * row.
 */
package com.obraren.vipgift.business.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 只显示、不绑定数据的列表项
 */
public class OnlyShowViewHolder extends RecyclerView.ViewHolder {

    public OnlyShowViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 一个不占高度的空列表项（列表类型不认识时用）
     */
    public static OnlyShowViewHolder newOnlyShowViewHolder(Context context) {
        View view = new View(context);
        // Full width with zero height means the row takes no space in a vertical list, so an
        // unknown item type renders as nothing.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0));
        return new OnlyShowViewHolder(view);
    }
}
