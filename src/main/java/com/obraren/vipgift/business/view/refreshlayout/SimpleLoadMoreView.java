/*
 * Supplies the layout and child view ids for a load-more footer. When hint texts have been set, it
 * writes them into the no-more and failure text views before the base class binds the holder, so
 * the footer can show custom messages.
 */
package com.obraren.vipgift.business.view.refreshlayout;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.obraren.vipgift.business.R;

/**
 * 简单的加载成功和失败提示
 */
public class SimpleLoadMoreView extends LoadMoreView {
    private String noMoreHint;
    private String loadFailHint;

    @Override
    public void convert(BaseViewHolder holder) {
        // A null or empty hint leaves whatever text the layout already defines.
        if (!TextUtils.isEmpty(noMoreHint)) {
            holder.setText(R.id.tv_no_more_data, noMoreHint);
        }

        if (!TextUtils.isEmpty(loadFailHint)) {
            // The failure hint gets a fixed suffix that asks the user to tap to retry.
            holder.setText(R.id.tv_fail_prompt, loadFailHint + ",点击重试");
        }

        super.convert(holder);
    }

    public void setNoMoreHint(String noMoreHint) {
        this.noMoreHint = noMoreHint;
    }

    public void setLoadFailHint(String loadFailHint) {
        this.loadFailHint = loadFailHint;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
