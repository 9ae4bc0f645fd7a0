/*
 * Supplies the pages of an MZBanner carousel. createView inflates the coverflow item layout, keeps
 * its image view and rounds that image's corners. onBind then loads each item's image into the
 * kept view at a size derived from the screen width, so createView must run before onBind.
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

public class CoverflowBannerHolder implements MZBanner.BannerViewHolder<HomeItemBean> {

    private RoundGifImageView bannerImage;

    /**
     * 270 * 666
     */
    int imageWidth = ScreenUtils2.sWidthPixels - ScreenUtils2.dip2px(42F);
    /**
     * Height keeps a 270:666 ratio to the width. For example, a width of 1000 px gives
     * 270*1000/666 = 405, since integer division truncates. Multiplying before dividing keeps the
     * result from collapsing to 0.
     */
    int imageHeight = 270 * imageWidth / 666;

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
