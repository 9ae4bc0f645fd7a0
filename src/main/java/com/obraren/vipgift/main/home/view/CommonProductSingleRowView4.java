/*
 * Single-column row on layout common_product_single_row_view_4 that supplies shop name and shop
 * icon views, which turns on those base render steps. It also marks each item as a search item
 * before its title is drawn.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.tag.ProductTitleRenderer;

public class CommonProductSingleRowView4 extends CommonProductSingleRowView {


    @BindView(R2.id.tv_shop_name)
    protected TextView tvShopName;

    /**
     * Holds the shop icon despite its name, and is returned by getShopIconView.
     */
    @BindView(R2.id.iv_shop_icon)
    protected ImageView ivShopName;

    public CommonProductSingleRowView4(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView4(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view_4;
    }

    @Override
    public ImageView getShopIconView() {
        return ivShopName;
    }

    @Override
    public TextView getShopNameView() {
        return tvShopName;
    }

    @Override
    protected void renderTitleTag(CommonItemBean productInfo, TextView titleView, boolean isFreeTake) {
        // This writes to the passed bean, so the flag stays set on it after the call. It can then
        // affect any other place that renders the same bean.
        productInfo.isSearchItem = true;
        ProductTitleRenderer.renderProductViewTitleTag(productInfo, titleView, columnCount,isFreeTake, zeroBuyTagBitmap);
    }
}
