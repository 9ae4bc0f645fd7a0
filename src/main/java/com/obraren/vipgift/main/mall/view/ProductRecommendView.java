/*
 * One product cell in the detail page's recommendation list. bindData stores the product and the
 * detail page's product id, fills the image, title and price, or hides the cell when the product
 * is null. A click turns the stored product's action into a route carrying both ids and hands it
 * to RouteNavigator.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

/**
 * 商品详情"为你推荐"里的一个商品：图、标题、到手价，点击打开该商品
 */
public class ProductRecommendView extends LinearLayout {

    private final ImageView mIvImg;
    private final TextView mTvTitle;
    private final TextView mTvPrice;
    private ProductInfo mProductInfo;
    private String mProductId;

    public ProductRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.product_recommend_view, this, true);
        mIvImg = findViewById(R.id.iv_product_img);
        mTvTitle = findViewById(R.id.tv_product_title);
        mTvPrice = findViewById(R.id.tv_product_price);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cell bound with null is invisible, and it ignores a click here as well.
                if (mProductInfo == null) {
                    return;
                }
                // The path id joins both ids, e.g. detail id 12 and source id 34 give "G12_G34";
                // the recommend source and the detail id are then appended as query parameters.
                String target = HomeClickUtils.setPathId(mProductInfo.getAction(), "G" + mProductId + "_G" + mProductInfo.getSourceId())
                        + "&proFatherSource=商详推荐&recordSouceProduceId=" + mProductId;
                RouteNavigator.navigation(target, v.getContext());
            }
        });
    }

    /**
     * @param source    来源（详情页商品 id 所在的页面标识）
     * @param productId 详情页的商品 id
     * @param isPadding 是否留内边距
     */
    public void bindData(ProductInfo productInfo, String source, String productId, boolean isPadding) {
        // Both fields are stored before the null check, so a null bind also clears what an earlier
        // click would use.
        mProductInfo = productInfo;
        mProductId = productId;
        if (productInfo == null) {
            // INVISIBLE keeps the cell's space, so neighbouring cells do not shift.
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        // All four sides get the same padding or none, reset on every bind because the cell may be
        // reused.
        int padding = isPadding ? getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin) : 0;
        setPadding(padding, padding, padding, padding);
        mTvTitle.setText(productInfo.getTitle());
        // With a coupon the price after coupon is shown, otherwise the plain final price; the same
        // rule is used in ProductShareLayer.
        double price = productInfo.isHasCoupon() ? productInfo.getCouponFinalPrice() : productInfo.getFinalPrice();
        mTvPrice.setText("¥" + NumberFormatUtils.keepTwoDecimalsAdjustment(price));
        HomeClickUtils.updateImg(getContext(), mIvImg, productInfo.getImg());
    }
}
