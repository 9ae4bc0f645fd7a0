/*
 * Builds the header row of the zero-price list once, in the constructor. It starts a countdown
 * from an end time stored in per-account preferences and sets the row's margins, and nothing
 * changes later on bind.
 */
package com.obraren.vipgift.main.mine.holder;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.ProductZeroBuyCountDownView;

/**
 * 0元购流量头部
 */
public class MineFlowTitleByZeroHolder extends RecyclerView.ViewHolder {

    public MineFlowTitleByZeroHolder(View itemView) {
        super(itemView);
        ProductZeroBuyCountDownView countDownView = itemView.findViewById(R.id.view_countdown);
        // When the countdown runs out, the countdown view hides itself and the rest of the header
        // stays.
        countDownView.setCountDownCallBack(new ProductZeroBuyCountDownView.CountDownCallBack() {
            @Override
            public void onFinish() {
                countDownView.setVisibility(View.GONE);
            }
        });

        SharedPreferences sharedPreferrence = PreferenceUtils.getSingleAccountPrivatePreference(itemView.getContext());
        // A missing key reads as 0 and hides the countdown instead of starting it; any positive
        // stored time starts it.
        long newUserHomeOverTime = sharedPreferrence.getLong("zero_buy_new_user_qualifications_count_down_key", 0);
        if (newUserHomeOverTime > 0) {
            countDownView.countDownEndTime(newUserHomeOverTime);
        } else {
            countDownView.setVisibility(View.GONE);
        }
        // Margins come from dimension resources and are set once here.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = itemView.getResources().getDimensionPixelSize(R.dimen.cpt_20dp);
        layoutParams.bottomMargin = itemView.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_top);
        itemView.setLayoutParams(layoutParams);
    }
}
