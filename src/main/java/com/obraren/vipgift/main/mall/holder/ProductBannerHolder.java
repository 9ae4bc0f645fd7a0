/*
 * Wraps an AudioBannerViewPager as a list row, fixes its height to the screen width, and forwards
 * media info and image URLs to it on bind.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.main.mall.view.AudioBannerViewPager;

import java.util.List;

/**
 * 商品详情Banner
 */
public class ProductBannerHolder extends RecyclerView.ViewHolder {

    private final AudioBannerViewPager mAudioBannerViewPager;

    public ProductBannerHolder(AudioBannerViewPager itemView) {
        super(itemView);
        this.mAudioBannerViewPager = itemView;

        ViewGroup.LayoutParams layoutParams = mAudioBannerViewPager.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Height equals the screen width, so a full-width row is square. Fallback params use a
        // MATCH_PARENT width.
        layoutParams.height = ScreenUtils2.getScreenWidth();

        mAudioBannerViewPager.setLayoutParams(layoutParams);
    }

    public void bindBannerDatas(ProductMediaInfo productMediaInfo, List<String> imgs) {
        // Both sources pass straight through, and the holder keeps no data of its own.
        mAudioBannerViewPager.setDataSource(productMediaInfo, imgs);

    }
}
