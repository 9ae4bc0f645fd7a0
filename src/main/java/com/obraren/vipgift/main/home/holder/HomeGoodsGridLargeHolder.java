/*
 * Rebuilds the module's product grid on every bind. After the title bar is set, all old cells are
 * removed and rows of two weighted cells are inflated. Each cell loads its image, title and sale
 * price, gets a click handler and reports its show. The module's background color then paints the
 * list, or white when it has none.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;
import com.obraren.vipgift.main.home.view.PriceTextView;

import java.util.List;

/**
 * 商品九宫格大样式（每两个为一行）: the module's products two to a row, each with its image,
 * title and sale price.
 */
public class HomeGoodsGridLargeHolder extends RecyclerView.ViewHolder {

    private static final int COLUMNS = 2;

    private final HomeHolderTitleBar mTitleView;
    private final LinearLayout mGoodsList;

    public HomeGoodsGridLargeHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.view_title_bar);
        mGoodsList = itemView.findViewById(R.id.layout_goods_list);
    }

    public void bindGoodsData(HomeModuleBean bean) {
        mTitleView.setData(bean);
        // Holders are recycled, so without this the cells of the previously bound module would
        // stay in front of the new ones.
        mGoodsList.removeAllViews();
        List<HomeItemBean> items = bean.getItems();
        // With null items the list stays empty and only the title bar is bound.
        if (items == null) {
            return;
        }
        int count = items.size();
        // The cap applies only when showNumber is non-null and positive. With 5 items and
        // showNumber 4, there are 4 cells in 2 rows. With showNumber null or 0, all 5 are shown
        // and the last row holds one cell.
        if (bean.getShowNumber() != null && bean.getShowNumber() > 0) {
            count = Math.min(count, bean.getShowNumber());
        }
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at each even index, so index 0 and 1 share a row, as do 2 and 3.
            // The row variable is therefore never null when a cell is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(itemView.getContext());
                row.setWeightSum(COLUMNS);
                mGoodsList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final HomeItemBean item = items.get(i);
            // The 1-based position is overwritten on every bind, unlike HomeModuleBean, which
            // fills in only unset positions.
            item.setPosition(i + 1);
            View cell = inflater.inflate(R.layout.home_item_goods_large, row, false);
            Glide.with(itemView.getContext()).load(item.getImg()).centerCrop().into((ImageView) cell.findViewById(R.id.iv_img));
            ((TextView) cell.findViewById(R.id.tv_title)).setText(item.getTitle());
            ((PriceTextView) cell.findViewById(R.id.tv_price)).setCommonTitlePrice(item.getSalePrice());
            cell.setOnClickListener(v -> HomeClickUtils.handleClick(v.getContext(), item));
            // Zero width with weight 1 against a weight sum of 2 gives each cell half the row, so
            // a lone last cell takes half the width, not all of it.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            HomeClickUtils.uploadShowStatistics(itemView.getContext(), item);
        }
        mGoodsList.setBackgroundColor(TextUtils.isEmpty(bean.getBgColor()) ? Color.WHITE : Color.parseColor(bean.getBgColor()));
    }
}
