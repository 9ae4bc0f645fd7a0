package com.obraren.vipgift.main.search.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "recommended for you" title row between the results and the recommended products.
 */
public class RecommendTipsHolder extends RecyclerView.ViewHolder {

    public RecommendTipsHolder(View itemView) {
        super(itemView);
    }

    /**
     * The two-column list has a grey background under the title, the single-column one a white.
     */
    public void bindType(boolean showDoubleRow) {
        itemView.setBackgroundColor(showDoubleRow ? 0xFFF6F6F6 : 0xFFFFFFFF);
    }
}
