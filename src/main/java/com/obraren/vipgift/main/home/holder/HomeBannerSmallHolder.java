/*
 * Shows a home-list row as an auto-playing image banner whose height is fixed from the screen
 * width. The constructor sizes the row once. bindBannerDatas hands the list to the BannerView,
 * installs a factory that builds one rounded image per page, maps clicks back to items and starts
 * playback. The click listener reads mItems, so a click resolves against the list from the latest
 * bind.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.view.RoundGifImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

public class HomeBannerSmallHolder extends RecyclerView.ViewHolder {

    private BannerView mBannerView;
    private List<HomeItemBean> mItems;
    private int mWidth;
    private int mHeight;

    public HomeBannerSmallHolder(View itemView) {
        super(itemView);
        mBannerView = itemView.findViewById(R.id.rv_banner);
        int fullWidth = 345;
        int fullHeight = 90;
        // Scales a 345-wide slot on a 375-wide design to the real screen; on a 1080 px screen,
        // 1080 * 345 / 375 = 993.6, truncated to 993.
        mWidth = (int) (ScreenUtils2.getScreenWidth() * fullWidth * 1.0d / 375);
        // Keeps the 345:90 aspect ratio: 993 * 90 / 345 = 259 px after integer division.
        mHeight = mWidth * fullHeight / fullWidth;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // A view that has no layout params yet gets full-width defaults, so the row height can
        // still be forced.
        if (params == null) {
            params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        params.height = mHeight;
        itemView.setLayoutParams(params);
    }

    public void bindBannerDatas(List<HomeItemBean> datas) {
        mItems = datas;
        mBannerView.setViewFactory(new BannerImageFactory());
        mBannerView.setDataList(datas);
        mBannerView.setOnBannerClickListener(new BannerView.BannerClickListener() {
            @Override
            public void OnBannerClick(int clickPosition) {
                // The banner reports positions one above the list index, so position 1 maps to
                // mItems index 0.
                HomeItemBean homeItemBean = mItems.get(clickPosition - 1);
                HomeClickUtils.handleClick(mBannerView.getContext(), homeItemBean);
            }
        });
        mBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mBannerView.start();
    }

    private class BannerImageFactory implements BannerView.BannerViewFactory<HomeItemBean> {

        @Override
        public View create(HomeItemBean data, int position, ViewGroup parent) {
            Context context = parent.getContext();
            RoundGifImageView imageView = new RoundGifImageView(context);
            imageView.setRadius(ScreenUtils2.dip2px(3));
            // FIT_XY stretches the image to the full page, which is loaded at mWidth by mHeight.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            HomeClickUtils.updateImg(context.getApplicationContext(), imageView, data.getImg(), mWidth, mHeight, false);
            // An exposure is reported each time the banner asks the factory for a page view, not
            // once per bind.
            HomeClickUtils.uploadShowStatistics(context, data);
            return imageView;
        }
    }

}
