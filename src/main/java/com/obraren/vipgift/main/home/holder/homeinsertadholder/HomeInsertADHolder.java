/*
 * Holds an inserted ad row in a RecyclerView. initView finds the ad container and gives the row
 * full width, zero height and 9 dp side margins. newHomeInsertADHolder inflates the row layout
 * against its parent without attaching it.
 */
package com.obraren.vipgift.main.home.holder.homeinsertadholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

/**
 * 首页广告视图Holder
 */
public class HomeInsertADHolder extends BaseInsertADHolder {
    public HomeInsertADHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView() {
        adContainer = itemView.findViewById(R.id.ad_container);
        // Builds the params only when none exist yet, so an existing instance is reused.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0);
            layoutParams.leftMargin = ScreenUtils2.dip2px(9);
            layoutParams.rightMargin = ScreenUtils2.dip2px(9);
        }
        itemView.setLayoutParams(layoutParams);
    }

    public static HomeInsertADHolder newHomeInsertADHolder(ViewGroup viewGroup) {
        // Passing the parent with attach false gives the inflated root proper layout params
        // without adding it to the parent.
        return new HomeInsertADHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_holder_insert_ad, viewGroup, false));
    }
}
