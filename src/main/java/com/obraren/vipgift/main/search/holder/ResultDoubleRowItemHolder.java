/*
 * Shows one two-column row of products. bindData stores both products, the keyword and the
 * entrance in fields, and the click listeners set once in the constructor read those fields at
 * click time, so a recycled holder opens whatever was bound last. Both sides open through
 * ResultSingleItemHolder.openProduct.
 */
package com.obraren.vipgift.main.search.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.HomeFlowGoodsTwoView;

/**
 * Two search results side by side in the two-column list; the right one may be missing.
 */
public class ResultDoubleRowItemHolder extends RecyclerView.ViewHolder {

    private final HomeFlowGoodsTwoView mLeftView;
    private final HomeFlowGoodsTwoView mRightView;
    private ProductInfo mLeft;
    private ProductInfo mRight;
    private String mKeyword;
    private String mSearchEntrance;

    public ResultDoubleRowItemHolder(View itemView) {
        super(itemView);
        mLeftView = itemView.findViewById(R.id.item_left);
        mRightView = itemView.findViewById(R.id.item_right);
        // The listeners read the fields rather than bound arguments because the holder is reused
        // for other rows; a null mRight makes openProduct return without doing anything.
        mLeftView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                ResultSingleItemHolder.openProduct(v.getContext(), mLeft, mKeyword, mSearchEntrance);
            }
        });
        mRightView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                ResultSingleItemHolder.openProduct(v.getContext(), mRight, mKeyword, mSearchEntrance);
            }
        });
    }

    public void bindData(ProductInfo left, ProductInfo right, String keyType, String keyword, String searchType, String searchEntrance) {
        mLeft = left;
        mRight = right;
        mKeyword = keyword;
        mSearchEntrance = searchEntrance;
        mLeftView.renderProductView(left);
        // INVISIBLE rather than GONE keeps the right slot's space, so a lone left product keeps
        // its place in the row.
        if (right == null) {
            mRightView.setVisibility(View.INVISIBLE);
        } else {
            mRightView.setVisibility(View.VISIBLE);
            mRightView.renderProductView(right);
        }
    }
}
