/*
 * Shows two recommended products side by side in one row, passing the same source, id and padding
 * flag to both views.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.ProductRecommendView;

public class ProductRecommendHolder extends BaseViewHolder {

    private View mItemView;
    private ProductRecommendView view1;
    private ProductRecommendView view2;

    private int mMargin;

    public ProductRecommendHolder(View itemView, RecyclerView.LayoutParams layoutParams) {
        super(itemView);

        this.mItemView = itemView;
        view1 = itemView.findViewById(R.id.view1);
        view2 = itemView.findViewById(R.id.view2);

        // The same pixel margin is used for the left, right and (except in the first row) top
        // padding.
        mMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);
    }

    public void bindData(ProductInfo productInfo1, ProductInfo productInfo2, String source, String id, boolean isFirstRow, boolean isPadding) {
        // The first row gets no top padding, and every row has zero bottom padding. Only the top
        // edge varies between rows.
        mItemView.setPadding(mMargin, isFirstRow ? 0 : mMargin, mMargin, 0);

        view1.bindData(productInfo1, source, id, isPadding);
        view2.bindData(productInfo2, source, id, isPadding);
    }
}
