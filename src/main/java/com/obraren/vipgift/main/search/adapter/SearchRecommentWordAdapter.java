/*
 * Shows at most eight recommended search words as padded, centered chips built in code, one
 * TextView per item. Binding puts the keyword into both the text and the view's tag. A tap reads
 * that tag and posts a SearchEvent of type SEARCH_BG_RECOMMENT_WORD with the keyword through the
 * default EventBus, so the adapter holds no click callback of its own.
 */
package com.obraren.vipgift.main.search.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.event.SearchEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索推荐词
 */
public class SearchRecommentWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public List<KeyBean> mList;

    public void setData(List<KeyBean> list)
    {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        Context context = parent.getContext();
        LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = new KeywordViewHolder(new TextView(context));

        RecyclerView.LayoutParams layoutParams;

        if (holder.itemView.getLayoutParams() == null)
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        else
            layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // Each chip gets a 9dp left margin and a fixed 24dp height while its width wraps the text.
        layoutParams.leftMargin = ScreenUtils2.dip2px(9);
        layoutParams.height = ScreenUtils2.dip2px(24);

        holder.itemView.setLayoutParams(layoutParams);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Guards against a position past the list, so a shorter list set without a matching
        // refresh is not read out of range.
        if (holder instanceof KeywordViewHolder && mList != null && position < mList.size()) {
            ((KeywordViewHolder)holder).bindData(mList.get(position).getKeyword());
        }
    }

    @Override
    public int getItemCount()
    {
        // A list of 12 words shows only the first 8; a null list shows none.
        return mList != null ? Math.min(mList.size(), 8) : 0;
    }

    class KeywordViewHolder extends RecyclerView.ViewHolder
    {
        TextView textView;

        public KeywordViewHolder(View itemView)
        {
            super(itemView);
            textView = (TextView) itemView;
            // 14dp horizontal padding with no vertical padding; the 24dp height comes from the
            // layout params.
            textView.setPadding(ScreenUtils2.dip2px(14), 0, ScreenUtils2.dip2px(14), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.bg_search_recomment_word_item);
            textView.setTextColor(0xff333333);
            // setTextSize with one argument takes scaled pixels, so this is 12sp.
            textView.setTextSize(12);

            textView.setOnClickListener(new DelayClickListener() {
                @Override
                public void onDelayClick(View view)
                {
                    // The tag is null until bindData runs, so a tap on an unbound chip posts
                    // nothing.
                    if (view.getTag() != null) {
                        EventBus.getDefault().post(new SearchEvent(SearchEvent.SEARCH_BG_RECOMMENT_WORD, view.getTag()));
                    }
                }
            });
        }

        public void bindData(String keyword)
        {
            textView.setText(keyword);
            textView.setTag(keyword);
        }
    }
}
