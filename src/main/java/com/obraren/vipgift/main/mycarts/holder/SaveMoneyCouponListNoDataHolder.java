package com.obraren.vipgift.main.mycarts.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.SaveMoneyShoppingCardTipActivity;

/**
 * The row shown when the cart holds no coupons; its link explains how the cart saves money.
 */
public class SaveMoneyCouponListNoDataHolder extends RecyclerView.ViewHolder {

    public SaveMoneyCouponListNoDataHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.tv_save_money_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveMoneyShoppingCardTipActivity.start(v.getContext());
            }
        });
    }
}
