/*
 * Shows one red-packet coupon row with its value and use condition. Tapping anywhere on the row
 * asks MallView to show the red-packet rules. A null coupon hides the row.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.MallView;
import com.obraren.vipgift.main.mall.bean.CouponInfo;

/**
 * 商品详情的红包满减券：面额和使用条件，点击查看红包规则
 */
public class ProductRedPacketHolder extends RecyclerView.ViewHolder {

    private final TextView mTvValue;
    private final TextView mTvDesc;
    private final MallView mMallView;

    public ProductRedPacketHolder(View itemView, MallView mallView) {
        super(itemView);
        mMallView = mallView;
        // Overrides any params from inflation so the row fills the list width.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvValue = itemView.findViewById(R.id.tv_redpacket_value);
        mTvDesc = itemView.findViewById(R.id.tv_redpacket_desc);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMallView != null) {
                    mMallView.showRedPacketRule();
                }
            }
        });
    }

    public void bindData(String sourceId, CouponInfo couponInfo) {
        if (couponInfo == null) {
            // Visibility is set both ways, so a recycled row that was hidden shows again once a
            // coupon arrives.
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        mTvValue.setText("¥" + couponInfo.getCouponValue());
        // A positive threshold shows the minimum-spend condition, e.g. low price 99 gives 满99元可用.
        // Zero or less falls back to the coupon title.
        mTvDesc.setText(couponInfo.getLowPrice() > 0 ? "满" + couponInfo.getLowPrice() + "元可用" : couponInfo.getTitle());
    }
}
