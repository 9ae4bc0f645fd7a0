package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;

/**
 * The title row above the info flow or the goods of a topic: a HomeHolderTitleBar.
 */
public class HomeFlowTitleHolder extends RecyclerView.ViewHolder {

    private final HomeHolderTitleBar mTitleView;

    public HomeFlowTitleHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.view_title_bar);
    }

    public void bindData(HomeModuleBean bean) {
        mTitleView.setData(bean);
    }
}
