/*
 * Shows a coupon badge for a product item, such as "5元" with the unit "券", or hides itself when
 * there is no coupon. Each show overload reads a different bean type and calls either
 * showHasCoupon or showCommonContent. The amount shown is also kept in couponValue, which
 * getCouponValue returns and which is reset to 0 whenever no coupon is shown. The layout is
 * inflated and bound in the constructor, so the show methods work right after construction.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

/**
 * 商品列表项优惠券通用布局
 */

public class CommonCouponView extends FrameLayout {

    @BindView(R2.id.common_layout)
    ViewGroup mCommon_layout;

    @BindView(R2.id.tv_value)
    TextView mTvValue;
    @BindView(R2.id.tv_unit)
    TextView mTvUnit;

    /**
     * Holds the amount last shown by showHasCoupon, or 0 after showCommonContent.
     */
    private double couponValue = 0.0;

    protected int getLayoutId() {
        return R.layout.layout_common_coupon;
    }


    public CommonCouponView(@NonNull Context context) {
        this(context, null);
    }

    public CommonCouponView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCouponView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = inflate(getContext(), getLayoutId(), this);
        ButterKnife.bind(this, inflate);
    }

    public void show(HomeItemBean bean) {
        // The coupon is the gap between original and sale price, rounded to a whole yuan: original
        // 29.9 and sale 25 give Math.round(4.9) = 5. That long value picks the long overload and
        // shows "5元".
        if(bean.getOriginPrice() == null || bean.getOriginPrice() == bean.getSalePrice()) {
            showCommonContent(null, null);
        } else {
            showHasCoupon(Math.round(bean.getOriginPrice() - bean.getSalePrice()));
        }
    }

    public void show(ClassifyInfosBean bean) {
        // Both validity and the coupon flag must hold; otherwise the whole view is hidden.
        if(bean.isValid() && bean.isHasCoupon()) {
            showHasCoupon(bean.getCouponPrice());
        } else {
            showCommonContent(null, null);
        }
    }

    public void show(ProductInfo productInfo) {
        if(productInfo.isValid() && productInfo.isHasCoupon()) {
            showHasCoupon(productInfo.getCouponPrice());
        } else {
            showCommonContent(null, null);
        }
    }

    /**
     * The long amount is formatted as is, so 12 shows "12元".
     */
    public void showHasCoupon(long couponPrice) {
        couponValue = couponPrice;
        mTvValue.setText(String.format("%s元", couponPrice));
        mCommon_layout.setVisibility(VISIBLE);
        mTvUnit.setText("券");
        setVisibility(View.VISIBLE);
    }

    public void showHasCoupon(double couponPrice) {
        couponValue = couponPrice;
        String value = String.format("%s元", couponPrice);
        // Drops a trailing ".0" so whole amounts look like the long overload's output: 5.0 shows
        // "5元", while 5.5 stays "5.5元".
        if(value.endsWith(".0元")) {
            value = value.replace(".0元", "元");
        }
        mTvValue.setText(value);
        mCommon_layout.setVisibility(VISIBLE);
        mTvUnit.setText("券");
        setVisibility(View.VISIBLE);
    }

    public double getCouponValue() {
        return couponValue;
    }

    public void showCommonContent(String value, String unit ) {
        couponValue = 0;
        // Passing null for both hides the whole view with GONE, so it takes no layout space; any
        // other pair is shown as given.
        if(value == null && unit == null) {
            setVisibility(View.GONE);
        } else {
            mCommon_layout.setVisibility(VISIBLE);
            mTvValue.setText(value);
            mTvUnit.setText(unit);
            setVisibility(View.VISIBLE);
        }
    }

}
