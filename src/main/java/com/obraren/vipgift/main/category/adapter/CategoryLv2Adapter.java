/*
 * Lists second-level categories, one row per ClassifyBean, each filled by CategoryLv2Holder; this
 * adapter has no selection or click handling.
 */
package com.obraren.vipgift.main.category.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.category.holder.CategoryLv2Holder;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import java.util.List;

/**
 * 分类的二级adapter
 */
public class CategoryLv2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ClassifyBean> mList;

    public void setData(List<ClassifyBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated without a parent, so its layout params are set here to fill the
        // list's width and wrap its content's height.
        ViewGroup.LayoutParams layoutParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView.ViewHolder viewHolder = new CategoryLv2Holder(inflater.inflate(R.layout.category_holder_lv2, null));
        viewHolder.itemView.setLayoutParams(layoutParam);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder made for one position at another; with 3 items it keeps types 0, 1 and 2.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryLv2Holder) holder).setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // Before setData is called the list is empty and nothing is bound.
        return mList != null ? mList.size() : 0;
    }
}
