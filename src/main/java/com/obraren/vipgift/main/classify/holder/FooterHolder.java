/*
 * List footer that maps a load state to a CommonFooterView status, and collapses to zero height
 * when hidden.
 */
package com.obraren.vipgift.main.classify.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.CommonFooterView;

/**
 * 分类页列表底部加载
 */
public class FooterHolder extends RecyclerView.ViewHolder {
    /**
     * States run from 0 to 3. setState also accepts 4, which has no named constant.
     */
    public static final int LOAD_STATE_HIDE = 0;
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    CommonFooterView mFooterView;

    public FooterHolder(View itemView) {
        super(itemView);
        // The item view must itself be a CommonFooterView; any other view throws
        // ClassCastException.
        mFooterView = (CommonFooterView) itemView;
    }

    public void setBackground(int background) {
        mFooterView.setBackground(background);
    }

    public void setState(int state) {
        // Width and height are reset on every call, so a footer hidden at height 0 becomes visible
        // again on the next non-hide state. The view must already have layout params.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = RecyclerView.LayoutParams.MATCH_PARENT;
        params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        switch (state) {
            case LOAD_STATE_HIDE:
                // Hiding only zeroes the height and leaves the footer's previous load status
                // untouched.
                params.height = 0;
                break;
            case LOAD_STATE_NORMAL:
                // Footer status codes are one less than the holder states: 1 maps to 0, 2 to 1, 3
                // to 2, and 4 to 3. Unknown values keep the old status but still restore wrap
                // height.
                mFooterView.setLoadStatus(0);
                break;
            case LOAD_STATE_LOADING:
                mFooterView.setLoadStatus(1);
                break;
            case LOAD_STATE_NO_MORE:
                mFooterView.setLoadStatus(2);
                break;
            case 4:
                mFooterView.setLoadStatus(3);
                break;

        }
        itemView.setLayoutParams(params);
    }
}
