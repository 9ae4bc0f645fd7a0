/*
 * Wraps the footer view that shows the feed's load state, mapping caller states 1, 2 and 3 to
 * footer load statuses 0, 1 and 2 and ignoring any other value.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.CommonFooterView;

/**
 * 底部 加载 footer
 */
public class HomeFlowLoadHolder extends RecyclerView.ViewHolder {

    CommonFooterView mFooterView;

    public HomeFlowLoadHolder(View itemView) {
        super(itemView);
        // itemView must itself be a CommonFooterView, or this cast throws.
        mFooterView = (CommonFooterView) itemView;
    }

    public void setState(int state) {
        switch (state) {
            // 加载状态
            case 1:
                mFooterView.setLoadStatus(0);
                break;
            case 2:
                mFooterView.setLoadStatus(1);
                break;
            case 3:
                mFooterView.setLoadStatus(2);
                break;
            default:
                break;
        }
    }
}
