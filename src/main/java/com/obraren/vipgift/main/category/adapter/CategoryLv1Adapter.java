/*
 * Shows the first-level categories as a list of rows, highlights the row at the selected index and
 * reports row taps to the callback by index. Both setData and setSelectedPosition redraw every
 * row. The selected index starts at 0 and is separate from the list, so it keeps its value when
 * new data arrives. Each row stores its bound position as its view tag, and the shared click
 * listener reads it back.
 */
package com.obraren.vipgift.main.category.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.category.callback.CategoryCallback;
import com.obraren.vipgift.main.category.holder.CategoryLv1Holder;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import java.util.List;

/**
 * 一级分类的adapter
 */
public class CategoryLv1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ClassifyBean> mList;
    private CategoryCallback mCallback;
    /**
     * Index of the highlighted row; 0 means the first row is highlighted before any tap.
     */
    private int mSelectedPosition = 0;


    public CategoryLv1Adapter(CategoryCallback callback) {
        mCallback = callback;
    }

    public void setData(List<ClassifyBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // Setting the index that is already selected returns without a redraw; any other value
        // rebinds all rows so the old row loses the highlight and the new one gains it.
        if (mSelectedPosition == position) {
            return;
        }
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * After this, getItemCount reports 0 and taps are no longer forwarded; the view is not
     * notified, so rows already on screen stay until the next redraw.
     */
    public void clean() {
        mList = null;
        mCallback = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup.LayoutParams layoutParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row is inflated without a parent, so its width and height are set explicitly on the
        // next lines.
        RecyclerView.ViewHolder viewHolder = new CategoryLv1Holder(inflater.inflate(R.layout.category_holder_lv1, null));
        viewHolder.itemView.setLayoutParams(layoutParam);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The tag holds the position written in onBindViewHolder, so a recycled row
                // reports the item it currently shows.
                int pos = (int) view.getTag();
                if (mCallback != null) {
                    mCallback.selectCategoryLv1(pos);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryLv1Holder) holder).setData(mList.get(position), position == mSelectedPosition);
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }
}
