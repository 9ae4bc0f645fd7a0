/*
 * Feeds one Mine module's icons to a RecyclerView. setData copies the given list into mItems and
 * refreshes the list. Each bind hands one HomeItemBean and the module's item type to a
 * MineIconView, and first resizes its image when a size was set.
 */
package com.obraren.vipgift.main.mine.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.mine.view.MineIconView;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons of one Mine module (orders, common tools...), laid out by the holder's grid.
 */
public class MineIconCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int mItemType;
    /**
     * This is a private copy, so later changes to the caller's list don't reach the adapter until
     * setData runs again; a null list empties it.
     */
    private final List<HomeItemBean> mItems = new ArrayList<>();
    private int mSize;

    public MineIconCommonAdapter(int itemType) {
        mItemType = itemType;
    }

    /**
     * The icon's edge in pixels; 0 leaves the image's own size.
     */
    public void setSize(int size) {
        mSize = size;
    }

    public void setData(List<HomeItemBean> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * The size is set before setData so the refresh it triggers binds every icon at the new size.
     */
    public void setData(List<HomeItemBean> items, int size) {
        mSize = size;
        setData(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MineIconView view = new MineIconView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the holder only
        // carries the MineIconView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MineIconView view = (MineIconView) holder.itemView;
        if (mSize > 0) {
            view.setIvIconSize(mSize, mSize);
        }
        view.setData(mItems.get(position), mItemType);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
