/*
 * Price-area countdown that adds nothing to NormalCountDownTextView; both constructors pass
 * straight through, leaving the parent's behaviour unchanged.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品详情价格区的活动倒计时（"剩余 时:分:秒"）
 */
public class ProductDetailZeroCountDownView extends NormalCountDownTextView {

    public ProductDetailZeroCountDownView(Context context) {
        super(context);
    }

    public ProductDetailZeroCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
