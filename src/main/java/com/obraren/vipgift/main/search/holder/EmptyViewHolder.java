/*
 * Shows the no-result tip, formatting the searched keyword into the search_result_empty string.
 */
package com.obraren.vipgift.main.search.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;

/**
 * The row that says nothing matched the keyword.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTipView;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        mTipView = itemView.findViewById(R.id.tv_empty_tip);
    }

    public void setData(String keyword) {
        // A null keyword is formatted as "" so the tip never shows the word null.
        mTipView.setText(itemView.getContext().getString(R.string.search_result_empty, keyword == null ? "" : keyword));
    }
}
