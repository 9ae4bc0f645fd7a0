/*
 * Draws a category leaderboard row in the goods flow: the category title, then one equal-width
 * cell per product that routes taps to product handling. Tapping the title opens the full ranking
 * page. bindData collapses the row and starts a CategoryLeaderBoardLoader while topic.productList
 * is still null, and the loader calls show or hide back on this holder. mModuleBean holds the bean
 * bound now and mLoadingBean the bean whose request is in flight. Together they make late answers
 * for a recycled row leave it alone, and stop a second request for a bean still loading.
 */
package com.obraren.vipgift.main.home.holder.categorytopic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.PriceTextView;

import java.util.List;

/**
 * A category leaderboard in the goods flow (show-position module 67): the category's name and
 * its top products; the title opens the whole leaderboard. Loaded on first show; an empty
 * leaderboard takes no room.
 */
public class HomeFlowInsertCategoryTopicModuleHolder extends RecyclerView.ViewHolder implements CategoryTopicView {

    private final TextView mTvTitle;
    private final LinearLayout mProductList;
    /**
     * The bean bound now; a show or hide for any other bean must not change this row's views.
     */
    private ShowPositionModuleBean mModuleBean;
    /**
     * The bean whose load this holder started and has not heard back on; show and hide clear it.
     */
    private ShowPositionModuleBean mLoadingBean;

    private HomeFlowInsertCategoryTopicModuleHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mProductList = itemView.findViewById(R.id.layout_product_list);
        mTvTitle.setOnClickListener(v -> {
            // Reads mModuleBean at click time, so the title always opens the leaderboard of the
            // bean bound now.
            CategoryTopicModuleBean topic = mModuleBean == null ? null : mModuleBean.categoryTopicModuleBean;
            if (topic == null) {
                return;
            }
            // Only the id and name go to the ranking page, serialized as JSON under the
            // categoryDto key.
            CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto = new CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto();
            categoryDto.categoryId = topic.categoryId;
            categoryDto.categoryName = topic.categoryName;
            ARouter.getInstance().build(PagePaths.CATEGORY_TOPIC_RANKING_PAGE)
                    .withString("categoryDto", JSON.toJSONString(categoryDto)).navigation();
        });
    }

    public static HomeFlowInsertCategoryTopicModuleHolder newHomeFlowInsertCategoryTopicModuleHolder(ViewGroup parent) {
        return new HomeFlowInsertCategoryTopicModuleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_holder_insert_category_topic, parent, false));
    }

    public void bindData(HomeRecycleAdapter adapter, List<ClassifyInfosBean> infosBeanList, ShowPositionModuleBean moduleBean) {
        mModuleBean = moduleBean;
        CategoryTopicModuleBean topic = moduleBean.categoryTopicModuleBean;
        // Not loaded yet: collapse to zero height and clear old cells, so a recycled row shows
        // nothing stale until the answer comes.
        if (topic != null && topic.productList == null) {
            setHeight(0);
            mTvTitle.setText(topic.categoryName);
            mProductList.removeAllViews();
            // Rebinding the same bean before its answer arrives sends no second request; a
            // different bean starts its own load.
            if (mLoadingBean != moduleBean) {
                mLoadingBean = moduleBean;
                new CategoryLeaderBoardLoader(this).getHomeCategoryLeaderBoard(moduleBean);
            }
        } else if (topic == null || topic.productList.isEmpty()) {
            hide(moduleBean);
        } else {
            show(moduleBean);
        }
    }

    @Override
    public void show(ShowPositionModuleBean positionModuleBean) {
        // Clears the pending mark for whichever bean answered, even when the row has moved on, so
        // a later rebind of that bean is not blocked.
        if (positionModuleBean == mLoadingBean) {
            mLoadingBean = null;
        }
        // A late answer for a bean this holder no longer shows only updates that bean; the row
        // stays as it is.
        if (positionModuleBean != mModuleBean) {
            return;
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        CategoryTopicModuleBean topic = positionModuleBean.categoryTopicModuleBean;
        mTvTitle.setText(topic.categoryName);
        mProductList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // One cell per product in the list. The loader asks for three, so a full leaderboard gives
        // three cells.
        for (int i = 0; i < topic.productList.size(); i++) {
            final ProductInfo product = topic.productList.get(i);
            // Rank is 1-based: the first product gets position 1, the third gets 3.
            product.setPosition(i + 1);
            View cell = inflater.inflate(R.layout.home_item_goods_large, mProductList, false);
            Glide.with(itemView.getContext()).load(product.getImg()).centerCrop().into((ImageView) cell.findViewById(R.id.iv_img));
            ((TextView) cell.findViewById(R.id.tv_title)).setText(product.getTitle());
            ((PriceTextView) cell.findViewById(R.id.tv_price)).setCommonTitlePrice(product.getFinalPrice());
            cell.setOnClickListener(v -> HomeClickUtils.handleClick(v.getContext(), product, null));
            // Width 0 with weight 1 splits the row evenly; with three cells each takes a third.
            mProductList.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void hide(ShowPositionModuleBean positionModuleBean) {
        // Same bookkeeping as show: the pending mark is cleared for whichever bean answered.
        if (positionModuleBean == mLoadingBean) {
            mLoadingBean = null;
        }
        // Only a hide for the bound bean collapses the row; a stale one leaves it untouched.
        if (positionModuleBean == mModuleBean) {
            setHeight(0);
        }
    }

    /**
     * Changes the height on the params the row got when inflated with its parent. Height 0 keeps
     * the row in the adapter but takes no space.
     */
    private void setHeight(int height) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = height;
        itemView.setLayoutParams(params);
    }
}
