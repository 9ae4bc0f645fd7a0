/*
 * Binds one article card. bindData fills the title, a combined time-and-reads line and a
 * center-cropped image, stores the bean as the item view's tag and reports the show. The
 * constructor sets one click listener that reads that tag, so a click acts on whichever bean was
 * bound last.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

/**
 * 图文卡片（右图）: title, time and reads on the left, one image on the right.
 */
public class HomeFlowImgRightHolder extends RecyclerView.ViewHolder {
    private final TextView mTvTitle;
    private final TextView mTvDate;
    private final ImageView mImgView;

    public HomeFlowImgRightHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvDate = itemView.findViewById(R.id.tv_date);
        mImgView = itemView.findViewById(R.id.iv_img);
        // Reads the bean bindData stored in the tag at click time.
        itemView.setOnClickListener(v -> {
            Object tag = v.getTag();
            if (tag instanceof HomeItemBean) {
                HomeClickUtils.handleClick(v.getContext(), (HomeItemBean) tag);
            }
        });
    }

    public void bindData(HomeItemBean bean) {
        // Must be set on every bind. A recycled holder would otherwise open the previous article
        // on click.
        itemView.setTag(bean);
        mTvTitle.setText(bean.getTitle());
        // With timeDesc "2h" and readAmount "300", the line reads "2h / 300". With only one of
        // them there is no separator, and with neither the text is empty.
        StringBuilder showTime = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getTimeDesc())) {
            showTime.append(bean.getTimeDesc());
        }
        if (!TextUtils.isEmpty(bean.getReadAmount())) {
            if (showTime.length() > 0) {
                showTime.append(" / ");
            }
            showTime.append(bean.getReadAmount());
        }
        mTvDate.setText(showTime);
        Glide.with(mImgView.getContext()).load(bean.getImg()).centerCrop().into(mImgView);
        // Runs on every bind, including when a card scrolls back into view.
        HomeClickUtils.uploadShowStatistics(itemView.getContext(), bean);
    }
}
