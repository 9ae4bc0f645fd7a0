/*
 * Supplies a wide, thin banner page for an MZBanner carousel. createView inflates the shared
 * coverflow item layout, keeps its image view and rounds its corners, and onBind loads each item's
 * image at a size derived from the screen width. onBind relies on the view stored by createView.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.view.View;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.MZBanner;
import com.obraren.vipgift.business.view.RoundGifImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

/**
 * 通用的横向长banner
 */
public class ThinBannerHolder implements MZBanner.BannerViewHolder<HomeItemBean> {

    private RoundGifImageView bannerImage;

    /**
     * 186 * 660
     */
    int imageWidth = ScreenUtils2.sWidthPixels - ScreenUtils2.dip2px(45F);
    /**
     * Height keeps a 186:660 ratio to the width. For example, a width of 1000 px gives
     * 186*1000/660 = 281, since integer division truncates.
     */
    int imageHeight = 186 * imageWidth / 660;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        View view = View.inflate(context, R.layout.home_holder_banner_coverflow_item, null);
        bannerImage = (RoundGifImageView) view.findViewById(R.id.item_image);
        bannerImage.setRadius(ScreenUtils2.dip2px(4.2f));
        return view;
    }

    @Override
    public void onBind(Context context, int position, HomeItemBean data) {
        HomeClickUtils.updateImg(context.getApplicationContext(), bannerImage, data.getImg(), imageWidth, imageHeight, true);
    }
}
