/*
 * Wraps a list footer and translates the list's load state (1, 2 or 3) into the footer's load
 * status (0, 1 or 2).
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.CommonFooterView;

public class ProductLoadMoreHolder extends RecyclerView.ViewHolder {
    CommonFooterView mFooterView;

    public ProductLoadMoreHolder(View itemView) {
        super(itemView);
        // The item view itself must be a CommonFooterView, or this cast throws a
        // ClassCastException.
        mFooterView = (CommonFooterView)itemView;
    }

    // 列表的加载状态 1/2/3 对应底部视图的状态 0/1/2
    public void setState(int state) {
        switch (state) {
            case 1:
                mFooterView.setLoadStatus(0);
                break;
            case 2:
                mFooterView.setLoadStatus(1);
                break;
            case 3:
                mFooterView.setLoadStatus(2);
                break;
            // Any other state leaves the footer at its previous status.
            default:
                break;
        }
    }
}
