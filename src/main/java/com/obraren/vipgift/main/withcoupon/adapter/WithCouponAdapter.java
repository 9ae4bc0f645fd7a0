/*
 * Feeds a RecyclerView with the product list followed by one footer row, or with a single
 * empty-state row when there are no products. setList replaces the list and addList appends a
 * page. Both number the products from 1 and share mProductListFilterSet, which addList uses to
 * skip products already shown. Each change refreshes the whole view. getItemCount and
 * getItemViewType must agree on the layout: rows 0 to n-1 are products, and row n is the footer,
 * whose look follows the state passed to setLoadState.
 */
package com.obraren.vipgift.main.withcoupon.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;
import com.obraren.vipgift.main.withcoupon.holder.WithCouponListNoDataHolder;
import com.obraren.vipgift.main.withcoupon.holder.WithCouponProductHolder;

import java.util.HashSet;
import java.util.List;

public class WithCouponAdapter extends RecyclerView.Adapter {
    private final int VIEW_TYPE_PRODUCT_ITEM = 1;
    private final int VIEW_TYPE_PRODUCT_LIST_NO_DATA = 2;
    //数据底部Footer
    private final int VIEW_TYPE_FOOTER = 3;
    private List<ProductInfo> mProductList;
    private int mLoadMoreState = 0;

    /**
     * Holds the source id of every product in mProductList. addList checks it to drop repeats, and
     * setList rebuilds it from scratch.
     */
    private HashSet<String> mProductListFilterSet = new HashSet<>();

    public void setList(List<ProductInfo> list) {
        // Cleared first so that ids from the old list cannot block items appended to the new one.
        mProductListFilterSet.clear();
        mProductList = list;
        if (mProductList != null) {
            // Numbering starts at 1: a list of three gets positions 1, 2 and 3. setList does not
            // filter repeats inside the list it is given.
            int position = 1;
            for (ProductInfo bean : mProductList) {
                mProductListFilterSet.add(bean.getSourceId());
                bean.setPosition(position++);
            }
        }
        notifyDataSetChanged();
    }

    public void addList(List<ProductInfo> list) {
        int position = 1;
        if (list != null) {
            if (mProductList != null) {
                // Numbering continues after the current list: with 10 products shown, the first
                // new one gets 11. A skipped repeat does not use up a number.
                position += mProductList.size();
            }
            for (ProductInfo bean : list) {
                if (mProductListFilterSet.contains(bean.getSourceId())) {
                    continue;
                }
                bean.setPosition(position++);
                // New items go into the list object passed to setList, so the caller's list grows
                // in place.
                mProductList.add(bean);
                mProductListFilterSet.add(bean.getSourceId());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        RecyclerView.ViewHolder viewHolder = null;
        // For a type other than these three, the holder returned is null.
        switch (type) {
            case VIEW_TYPE_PRODUCT_ITEM:
                CommonProductSingleRowView2 view = new CommonProductSingleRowView2(viewGroup
                        .getContext());
                viewHolder = new WithCouponProductHolder(view);
                break;
            case VIEW_TYPE_PRODUCT_LIST_NO_DATA:
                viewHolder = new WithCouponListNoDataHolder(inflater.inflate(R.layout.withcoupon_no_data_layout, viewGroup, false));
                break;
            case VIEW_TYPE_FOOTER:
                viewHolder = new FooterHolder(inflater.inflate(R.layout.business_common_footer_layout, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof WithCouponProductHolder) {
            WithCouponProductHolder holder = (WithCouponProductHolder) viewHolder;
            // The adapter position indexes the list directly, because products fill rows 0 to n-1
            // ahead of the footer.
            holder.bindData(mProductList.get(position));
        } else if (viewHolder instanceof FooterHolder) {
            FooterHolder holder = (FooterHolder) viewHolder;
            holder.setState(mLoadMoreState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 0 products the only row is the empty state. With 5 products, rows 0 to 4 are
        // products and row 5 is the footer.
        if (position == 0 && getProductListNum() == 0) {
            return VIEW_TYPE_PRODUCT_LIST_NO_DATA;
        } else {
            if (position == getItemCount() - 1) {
                return VIEW_TYPE_FOOTER;
            } else {
                return VIEW_TYPE_PRODUCT_ITEM;
            }
        }

    }

    @Override
    public int getItemCount() {
        // The empty state has no footer beneath it.
        if (getProductListNum() == 0) {
            return 1;
        } else {
            return getProductListNum() + 1;
        }
    }

    public int getProductListNum() {
        return mProductList == null ? 0 : mProductList.size();
    }

    /**
     * 设置列表底部Item加载状态
     */
    public void setLoadState(int state) {
        // Skips the full refresh when the state is unchanged. The stored value reaches the footer
        // when it is next bound.
        if (mLoadMoreState != state) {
            this.mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    /**
     * 用于判断是否是正在加载中
     *
     * @return 返回是否是正在加载状态
     */
    public boolean isLoading() {
        // Only state 2 counts as loading.
        return mLoadMoreState == 2;
    }
}
