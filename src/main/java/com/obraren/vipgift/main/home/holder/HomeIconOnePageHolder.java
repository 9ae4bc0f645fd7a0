/*
 * Shows a module's icons in a five-column grid that is itself the item view. It passes the adapter
 * the item list along with a count.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.WrapHeightGridView;
import com.obraren.vipgift.main.home.adapter.HomeIconGridAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

public class HomeIconOnePageHolder extends RecyclerView.ViewHolder {

    WrapHeightGridView mGridView;
    HomeIconGridAdapter mAdapter;

    public HomeIconOnePageHolder(View itemView) {
        super(itemView);
        // The item view must be a WrapHeightGridView; any other view throws ClassCastException
        // here.
        mGridView = (WrapHeightGridView) itemView;
        mGridView.setNumColumns(5);

        mAdapter = new HomeIconGridAdapter(itemView.getContext());
        mGridView.setAdapter(mAdapter);
    }

    public void bindIconData(final HomeModuleBean module) {
        // The count is the module's showNumber, or 10 when that is null; for example, a showNumber
        // of 5 passes 5.
        int size = 10;
        if (module.getShowNumber() != null) {
            size = module.getShowNumber();
        }

        mAdapter.setData(module.getItems(), size);
        mAdapter.notifyDataSetChanged();
    }
}
