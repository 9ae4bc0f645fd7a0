/*
 * Only the layout resource differs from CommonCouponView: both constructors pass straight through,
 * and getLayoutId supplies the new layout.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.main.R;

/**
 * 新样式的优惠券标签（"券｜x元"），行为同 CommonCouponView，只换布局
 */
public class CommonCouponNewView extends CommonCouponView {

    public CommonCouponNewView(@NonNull Context context) {
        super(context);
    }

    public CommonCouponNewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        // Returned instead of the parent's layout; nothing else about the tag changes here.
        return R.layout.layout_common_coupon_new;
    }
}
