/*
 * Adapter for the all-categories grid. setData copies the given list into the adapter's own list,
 * where null empties it, and then redraws. Each cell shows a category name, and a tap posts a
 * ClassifyEvent to the default EventBus.
 */
package com.obraren.vipgift.main.classify.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * "全部分类"浮层的宫格：点一个分类切到它的页签（ClassifyEvent 3，数据是页签序号）
 */
public class ClassifyGridAdapter extends RecyclerView.Adapter<ClassifyGridAdapter.GridHolder> {

    private static final String FIRST_TAB_NAME = "今日推荐";

    private final List<ClassifyBean> mList = new ArrayList<>();

    public void setData(List<ClassifyBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.classify_holder_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridHolder holder, int position) {
        ClassifyBean bean = mList.get(position);
        // Unlike ClassifyPageAdapter's titles, the fixed label here replaces the first-tab bean's
        // name even when that name is set.
        holder.name.setText(bean.getIsFristTab() ? FIRST_TAB_NAME : bean.getCategoryName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // reflects the holder's current place. It is NO_POSITION (-1) if the holder is no
                // longer bound.
                EventBus.getDefault().post(new ClassifyEvent(3, holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class GridHolder extends RecyclerView.ViewHolder {
        final TextView name;

        GridHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
