/*
 * Binds a row of two product cards. The holder finds the left and right HomeFlowGoodsTwoView once
 * in its layout and forwards the page title and each side's bean to them.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.view.HomeFlowGoodsTwoView;

/**
 * A row of two product cards. A missing right product leaves its slot empty but keeps its space.
 */
public class HomeFlowGoodsTwoHolder extends RecyclerView.ViewHolder {

    private final HomeFlowGoodsTwoView mLeftView;
    private final HomeFlowGoodsTwoView mRightView;

    public HomeFlowGoodsTwoHolder(View itemView) {
        super(itemView);
        mLeftView = itemView.findViewById(R.id.view_goods_left);
        mRightView = itemView.findViewById(R.id.view_goods_right);
    }

    public void setPageTitle(String pageTitle) {
        mLeftView.setPageTitle(pageTitle);
        mRightView.setPageTitle(pageTitle);
    }

    /**
     * The HomeItemBean form passes both beans straight through, null included, and does not touch
     * visibility itself.
     */
    public void bindData(HomeItemBean left, HomeItemBean right) {
        mLeftView.bindData(left);
        mRightView.bindData(right);
    }

    public void bindData(ClassifyInfosBean left, ClassifyInfosBean right) {
        bind(mLeftView, left);
        bind(mRightView, right);
    }

    /**
     * Applies to the ClassifyInfosBean form only. A null bean hides the card, and a non-null one
     * shows it again.
     */
    private static void bind(HomeFlowGoodsTwoView view, ClassifyInfosBean bean) {
        if (bean == null) {
            // INVISIBLE rather than GONE keeps the empty half of the row, so the left card keeps
            // its width.
            view.setVisibility(View.INVISIBLE);
            return;
        }
        // Needed because holders are recycled: a view hidden for an earlier row would otherwise
        // stay hidden when it is bound to a product.
        view.setVisibility(View.VISIBLE);
        view.bindData(bean);
    }
}
