/*
 * Wraps a list footer that shows the flow list's load status. The item view must be a
 * CommonFooterView, because the constructor casts it.
 */
package com.obraren.vipgift.main.mine.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.CommonFooterView;

public class MineFlowLoadHolder extends RecyclerView.ViewHolder {

    private CommonFooterView mFooterView;

    public MineFlowLoadHolder(View itemView) {
        super(itemView);
        mFooterView = (CommonFooterView) itemView;
        // Footer spans the full list width and wraps its height.
        mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only 0, 1 and 2 reach the footer; any other value leaves its current status unchanged.
     */
    public void setState(int type) {
        switch (type) {
            case 0:
                mFooterView.setLoadStatus(0);
                break;

            case 1:
                mFooterView.setLoadStatus(1);
                break;

            case 2:
                mFooterView.setLoadStatus(2);
                break;
        }
    }

}
