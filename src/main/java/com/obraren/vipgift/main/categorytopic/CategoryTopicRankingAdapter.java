/*
 * Adapter for the ranking rows. It draws each product with CommonProductSingleRowView5, adds a
 * sales label and a rank badge for positions 1 to 5, and sends show statistics and click handling
 * to HomeClickUtils. It owns two optional extra views: a red packet header and a featured-category
 * footer. Each is created on first use, reused on later calls, and removed and nulled when an
 * empty or null list arrives.
 */
package com.obraren.vipgift.main.categorytopic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.List;

/**
 * Holds the footer view while it is attached; null when no footer is shown.
 */
public class CategoryTopicRankingAdapter extends BaseQuickAdapter<ClassifyInfosBean, CommonNewProductHolder> {

    private CategoryTopicFeaturedListView categoryTopicFeaturedListView;

    public CategoryTopicRankingAdapter() {
        // Layout id 0 is passed because createBaseViewHolder builds the row view in code instead
        // of inflating a layout.
        super(0);
    }

    @Override
    protected CommonNewProductHolder<CommonProductSingleRowView5> createBaseViewHolder(ViewGroup parent, int viewType) {
        return new CommonNewProductHolder<>(new CommonProductSingleRowView5(parent.getContext()));
    }

    /**
     * Holds the red packet header while it is attached; null otherwise.
     */
    private CanUsedReturnRedLayer canUsedReturnRedLayer;

    public void setCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksBean) {
        if (null == rebateRedpacksBean || rebateRedpacksBean.isEmpty()){
            //移除头部
            if (canUsedReturnRedLayer != null) {
                removeHeaderView(canUsedReturnRedLayer);
                canUsedReturnRedLayer = null;
            }
            return;
        }

        // hasShow on the first entry is reset to false before the list is handed to the layer.
        rebateRedpacksBean.get(0).hasShow = false;

        if (canUsedReturnRedLayer == null) {
            canUsedReturnRedLayer = new CanUsedReturnRedLayer(mContext);
            canUsedReturnRedLayer.setBackgroundResource(R.drawable.corners_8_solid_ffffff);

            addHeaderView(canUsedReturnRedLayer);
            // Scrolls to the top only when the header is first added, so it comes into view.
            getRecyclerView().scrollToPosition(0);
        }
        canUsedReturnRedLayer.setRebateRedpacksData(rebateRedpacksBean);
    }

    /**
     * 显示专题推荐图
     * @param categories 分类集合
     */
    public void setCategoryTopicFeaturedListView(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> categories) {
        if (null == categories || categories.isEmpty()) {
            if (categoryTopicFeaturedListView != null) {
                removeFooterView(categoryTopicFeaturedListView);
                categoryTopicFeaturedListView = null;
            }
            return;
        }
        if (categoryTopicFeaturedListView == null) {
            categoryTopicFeaturedListView = new CategoryTopicFeaturedListView(mContext);
            addFooterView(categoryTopicFeaturedListView);
        }
        // The existing footer is updated instead of a second one being added.
        categoryTopicFeaturedListView.setCategoryTopicFeaturedListView(categories);

        // Scrolls to the last adapter position so the footer is seen. For example, 10 rows plus 1
        // header plus 1 footer gives 12 - 1 = 11.
        getRecyclerView().scrollToPosition(getData().size() + getHeaderLayoutCount() + getFooterLayoutCount() - 1);
    }

    @Override
    protected void convert(@NonNull CommonNewProductHolder holder, ClassifyInfosBean item) {

        // A HomeItemBean is built from the row data on every bind and shared by the statistics
        // call and the click handler.
        HomeItemBean itemBean = new HomeItemBean();

        itemBean.acceptClassInfosBean(item);

        //统计itemView显示
        HomeClickUtils.uploadShowStatistics(mContext, itemBean);

        holder.itemView.setOnClickListener(v -> {
            HomeClickUtils.handleClick(v.getContext(), itemBean);
        });

        holder.renderProductView(item);

        TextView tvSellAmounts = (TextView) holder.getView(R.id.tv_sell_amounts);
        String sellAmounts = NumberFormatUtils.formatNumber(item.getSellAmounts());
        // An empty formatted count hides the label but keeps its space, so the row layout does not
        // shift.
        if (TextUtils.isEmpty(sellAmounts)) {
            tvSellAmounts.setVisibility(View.INVISIBLE);
        } else {
            tvSellAmounts.setVisibility(View.VISIBLE);
            tvSellAmounts.setText(String.format("爆卖%s件", sellAmounts));
        }

        ImageView ivSubscript = (ImageView) holder.getView(R.id.iv_subscript);
        // Ranks 1 to 5 get their own badge drawable. Every other value hides the badge, which also
        // clears a badge left on a recycled holder.
        switch (item.getPosition()) {
            case 1:
                ivSubscript.setImageResource(R.drawable.category_topic_ranking_subscript_no1);
                ivSubscript.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivSubscript.setImageResource(R.drawable.category_topic_ranking_subscript_no2);
                ivSubscript.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivSubscript.setImageResource(R.drawable.category_topic_ranking_subscript_no3);
                ivSubscript.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivSubscript.setImageResource(R.drawable.category_topic_ranking_subscript_no4);
                ivSubscript.setVisibility(View.VISIBLE);
                break;
            case 5:
                ivSubscript.setImageResource(R.drawable.category_topic_ranking_subscript_no5);
                ivSubscript.setVisibility(View.VISIBLE);
                break;
            default:
                ivSubscript.setVisibility(View.GONE);
                break;
        }
    }
}
