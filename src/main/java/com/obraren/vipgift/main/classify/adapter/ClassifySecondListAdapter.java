/*
 * Adapter for a two-column staggered product list followed by one footer row. The footer always
 * sits at index mDataList.size(), so the count is size + 1 and an empty list still shows the
 * footer. The footer's look follows mLoadMoreState, which callers change through setLoadState and
 * query through isLoading.
 */
package com.obraren.vipgift.main.classify.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.holder.ClassifyItemHolder;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.view.HomeFlowGoodsTwoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类一个排序页签的两列商品流，末尾是加载更多
 */
public class ClassifySecondListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_VIEW = 1;
    private static final int FOOTER_VIEW = 2;

    /**
     * The category and leaf ids given at construction are written into each product as it is
     * bound.
     */
    private final int mCategoryId;
    private final int mCategoryLeaf;
    private final List<ClassifyInfosBean> mDataList = new ArrayList<>();
    private int mLoadMoreState = FooterHolder.LOAD_STATE_NORMAL;

    public ClassifySecondListAdapter(int categoryId, int categoryLeaf) {
        mCategoryId = categoryId;
        mCategoryLeaf = categoryLeaf;
    }

    public void setData(List<ClassifyInfosBean> data) {
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * New items are appended after the current ones, and the whole list is redrawn rather than
     * only the new range.
     */
    public void addData(List<ClassifyInfosBean> data) {
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts products only, not the footer.
     */
    public int getInfoListNum() {
        return mDataList.size();
    }

    public void setLoadState(int newState) {
        // Redraws only when the state actually changes, so repeated calls with the same state cost
        // nothing.
        if (mLoadMoreState != newState) {
            mLoadMoreState = newState;
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return mLoadMoreState == FooterHolder.LOAD_STATE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW) {
            RecyclerView.ViewHolder holder = new FooterHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.business_common_footer_layout, parent, false));
            // Full span stretches the footer across both columns instead of taking one.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            holder.itemView.setLayoutParams(params);
            return holder;
        }
        return new ClassifyItemHolder(new HomeFlowGoodsTwoView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).setState(mLoadMoreState);
        } else if (holder instanceof ClassifyItemHolder) {
            ClassifyInfosBean bean = mDataList.get(position);
            // Each bind mutates the shared bean, so the ids stay on the object even outside this
            // list.
            bean.setCategoryId(mCategoryId);
            bean.setCategoryLeafId(mCategoryLeaf);
            ((ClassifyItemHolder) holder).setData(bean);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 products, positions 0 to 3 are items and position 4 is the footer.
        return position == mDataList.size() ? FOOTER_VIEW : ITEM_VIEW;
    }

    @Override
    public int getItemCount() {
        return mDataList.size() + 1;
    }
}
