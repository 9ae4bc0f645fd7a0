/*
 * Shows each KeyBean's keyword text as a row of an item_search_key list layout, reusing rows
 * through a holder stored in the row's tag. setData swaps in a new list and refreshes, and a null
 * list gives zero rows.
 */
package com.obraren.vipgift.main.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.List;

public class KeywordListAdapter extends BaseAdapter
{
    private List<KeyBean> keys;

    /**
     * Keeps the caller's list object itself, so later changes to that list show up only after
     * another refresh.
     */
    public void setData(List<KeyBean> list)
    {
        keys = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return keys == null ? 0 : keys.size();
    }

    @Override
    public Object getItem(int position)
    {
        return keys == null ? null : keys.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ItemViewHolder holder;

        // A view is inflated only when there is no recycled row; the holder saved as its tag lets
        // later calls skip findViewById.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_key, null);
            holder.textView = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder)convertView.getTag();
        }

        // Safe from a null getItem because getCount is zero whenever keys is null, so no row is
        // requested.
        holder.textView.setText(((KeyBean)getItem(position)).getKeyword());

        return convertView;
    }

    class ItemViewHolder
    {
        TextView textView;
    }
}
