/*
 * A flash-sale product card showing an image, a title, a coupon badge, a "到手" price and a rebate
 * tag, from either a ProductInfo or a HomeItemBean. Both setData overloads follow the same steps.
 * They load the image, set the title, choose between the coupon and plain price by comparing two
 * prices, then rebind the rebate tag. The child views come from inflating
 * home_holder_scare_buying_item into this layout in every constructor.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.tag.ProductTextFormatter;

import pl.droidsonroids.gif.GifImageView;

/**
 *
 * @Description   首页限时抢购view
 */
public class HomeScareBuyingView extends LinearLayout {

    TextView tvTitle;
    GifImageView ivImg;
    PriceTextView tvPrice;
    TextView tvCoupon;
    TextView tvRebate;
    RelativeLayout couponLayout;

    public HomeScareBuyingView(Context context) {
        super(context);
        initView(context);
    }

    public HomeScareBuyingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public HomeScareBuyingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * 初始化view
     * @param context
     */
    private void initView(Context context) {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search the newly added hierarchy.
        View rootView = LayoutInflater.from(context).inflate(R.layout.home_holder_scare_buying_item, this);
        ivImg = (GifImageView) rootView.findViewById(R.id.iv_img);
        tvTitle = (TextView)rootView.findViewById(R.id.tv_title);
        couponLayout = (RelativeLayout) rootView.findViewById(R.id.coupon_layout);
        tvCoupon = (TextView)rootView.findViewById(R.id.tv_coupon);
        tvRebate = (TextView) rootView.findViewById(R.id.tv_rebate);
        tvPrice = (PriceTextView) rootView.findViewById(R.id.tv_price);
    }

    // ui更改规则:到手价使用商品信息的券后价，减去预售价格
    // 如果券后价和原价一样，则不显示优惠券，显示到手价：原价
    public void setData(ProductInfo productInfo) {

        //加载预设图片
        HomeClickUtils.updateImg(ivImg.getContext().getApplicationContext(), ivImg, productInfo.getImg(), 0,0, false);

        tvTitle.setText(productInfo.getTitle());
        Double originPrice = productInfo.getFinalPrice();
        // The coupon branch needs a known final price that differs from the coupon price. A null
        // final price falls to the else branch and is passed to setPrice as it is.
        if (originPrice != null && originPrice.doubleValue() != productInfo.getCouponFinalPrice()) {
            couponLayout.setVisibility(VISIBLE);
            // Rounded to whole yuan: a final price of 59.9 and a coupon price of 49.9 give 10.0,
            // shown as "10元券".
            long couponMoney = Math.round(originPrice.doubleValue() - productInfo.getCouponFinalPrice());
            tvCoupon.setText(String.valueOf(couponMoney) + "元券");
            // The shown price is the coupon price minus any presale reduction, so a coupon price
            // of 49.9 with a reduction of 5 reads 到手 44.9.
            tvPrice.setPrice("到手 ", productInfo.getCouponFinalPrice() - ProductTextFormatter.getPresaleReducePrice(productInfo));
        } else {
            couponLayout.setVisibility(GONE);
            tvPrice.setPrice("到手 ", originPrice);
        }

        bindProductTags(productInfo);
    }

    public void setData(final HomeItemBean itemBean) {
        HomeClickUtils.updateImg(ivImg.getContext().getApplicationContext(), ivImg, itemBean.getImg(), 0,0, false);
        tvTitle.setText(itemBean.getTitle());
        Double finalPrice = itemBean.getOriginPrice();
        if (finalPrice != null && finalPrice.doubleValue() != itemBean.getSalePrice()) {
            couponLayout.setVisibility(VISIBLE);
            // Here it is original price minus sale price, so 99.0 and 79.5 give round(19.5) = 20,
            // shown as "20元券". Unlike the ProductInfo path, no presale reduction is subtracted
            // from the price.
            long couponMoney = Math.round(finalPrice.doubleValue() - itemBean.getSalePrice());
            tvCoupon.setText(String.valueOf(couponMoney) + "元券");
            tvPrice.setPrice("到手 ", itemBean.getSalePrice());
        } else {
            couponLayout.setVisibility(GONE);
            tvPrice.setPrice("到手 ", finalPrice);
        }

        bindHomeItemTags(itemBean);
    }

    /**
     * 绑定商品标签
     * @param productInfo
     */
    private void bindProductTags(ProductInfo productInfo) {
        // Hidden first so a tag from an earlier bind does not linger when this product has none.
        tvRebate.setVisibility(INVISIBLE);
        if (productInfo.isTagEmpty()) {
            return;
        }

        for (ProductInfo.TagBean tag : productInfo.getTagList()) {
            if (!TextUtils.isEmpty(tag.name)) {
                // Only tags at position 4 are shown, and if several qualify, the last one in the
                // list sets the text.
                if (tag.productPosition == 4) {
                    //返利标签
                    tvRebate.setVisibility(VISIBLE);
                    tvRebate.setText(tag.name);
                }
            }
        }
    }

    /**
     * 绑定商品标签
     * @param itemBean
     */
    private void bindHomeItemTags(HomeItemBean itemBean) {
        tvRebate.setVisibility(INVISIBLE);
        if (itemBean.isTagEmpty()) {
            return;
        }
        for (HomeItemBean.Tag tag : itemBean.getTags()) {
            // A null position is skipped before unboxing, which would otherwise throw
            // NullPointerException.
            if (!TextUtils.isEmpty(tag.name) && tag.position != null) {
                if (tag.position.intValue() == 4) {
                    tvRebate.setVisibility(VISIBLE);
                    tvRebate.setText(tag.name);
                }
            }
        }
    }
}
