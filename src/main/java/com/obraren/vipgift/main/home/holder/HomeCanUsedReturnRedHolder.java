/*
 * Binds a list of rebate red packets into a CanUsedReturnRedLayer that is itself the row's view.
 * The two-argument bindData sets margins and a rounded background according to a placement flag.
 * The one-argument form replaces the params with plain full-width ones and leaves the background
 * as it was.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.List;

public class HomeCanUsedReturnRedHolder extends RecyclerView.ViewHolder {
    CanUsedReturnRedLayer mCanUsedReturnRedLayer;
    /**
     * Side margin in pixels from R.dimen.product_holder_double_row_margin, read once at
     * construction.
     */
    private final int flowGoodsTwoMargin;

    public HomeCanUsedReturnRedHolder(View view) {
        super(view);
        mCanUsedReturnRedLayer = (CanUsedReturnRedLayer) view;
        Context context = view.getContext();
        flowGoodsTwoMargin = context.getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);

        // Default background until the two-argument bindData replaces it.
        mCanUsedReturnRedLayer.setBackgroundResource(R.drawable.bg_can_used_return_red);
    }

    public void bindData(boolean hasBottomMargin,List<RebateRedpacksBean> data) {
        // Reuses the params already on the view, so the left and right margins, which the else
        // branch does not touch, carry over from earlier binds.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mCanUsedReturnRedLayer.getLayoutParams();
        if (hasBottomMargin) {
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.leftMargin = flowGoodsTwoMargin;
            params.rightMargin = flowGoodsTwoMargin;
            mCanUsedReturnRedLayer.setBackgroundResource(R.drawable.corners_6_bg_can_used_return_red);
        } else {
            params.topMargin = 0;
            params.bottomMargin = 0;
            mCanUsedReturnRedLayer.setBackgroundResource(R.drawable.corners_tlf_cpt9_bg_can_used_return_red);
        }
        mCanUsedReturnRedLayer.setLayoutParams(params);
        mCanUsedReturnRedLayer.setRebateRedpacksData(data);
    }

    public void bindData(List<RebateRedpacksBean> data) {
        // Fresh params drop any margins the two-argument overload set on a recycled view.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        mCanUsedReturnRedLayer.setLayoutParams(params);
        mCanUsedReturnRedLayer.setRebateRedpacksData(data);
    }
}
