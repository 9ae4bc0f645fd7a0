/*
 * Shows the first item of a module as one headline row with an image, a title and a background
 * color, and opens that item on tap. The click listener is set once in the constructor and reads
 * the item from the row's tag, so the tag written by bindData decides what a tap opens.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

public class HomeHeadlineNewHolder extends RecyclerView.ViewHolder {

    private ImageView mIvImg;
    private TextView mTvTitle;

    public HomeHeadlineNewHolder(View itemView) {
        super(itemView);
        mIvImg = itemView.findViewById(R.id.iv_img);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A null tag comes from binding an empty module. The tap is then only tracked and
                // not handled.
                if (view.getTag() != null) {
                    HomeItemBean itemBean = (HomeItemBean) view.getTag();
                    HomeClickUtils.handleClick(view.getContext(), itemBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void bindData(HomeModuleBean data) {
        // With no items, the previous bind's image, title and tag are cleared and the method
        // returns early.
        if (data.isItemEmpty()) {
            Glide.with(mIvImg.getContext()).clear(mIvImg);
            mIvImg.setImageDrawable(null);
            mTvTitle.setText(null);
            itemView.setTag(null);
            return;
        }
        final HomeItemBean itemBean = data.getItems().get(0);
        // Empty colors fall back to a white background and a 0xff222222 title, so a reused row
        // does not keep an earlier item's colors. Non-empty values must parse with
        // Color.parseColor, or it throws IllegalArgumentException.
        if (!TextUtils.isEmpty(itemBean.getBgColor())) {
            itemView.setBackgroundColor(Color.parseColor(itemBean.getBgColor()));
        } else {
            itemView.setBackgroundColor(0xffffffff);
        }

        if (!TextUtils.isEmpty(itemBean.getTitleColor())) {
            mTvTitle.setTextColor(Color.parseColor(itemBean.getTitleColor()));
        } else {
            mTvTitle.setTextColor(0xff222222);
        }
        mTvTitle.setText(itemBean.getTitle());

        Glide.with(mIvImg.getContext()).load(itemBean.getImg()).into(mIvImg);
        itemView.setTag(itemBean);
    }
}
