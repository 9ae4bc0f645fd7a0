/*
 * Shows a full-width BannerView carousel over an optional background image, with a row height
 * chosen by style. bindBannerDatas loads or clears the background, installs ItemViewFactory and
 * the data list, wires clicks and starts the carousel. The factory builds a GIF-capable image view
 * for each page, loads its image at the row size and reports a show statistic.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeBannerLargeHolder extends RecyclerView.ViewHolder{

    private BannerView mBannerView;
    private ImageView mIvBg;
    private int mWidth;
    private int mHeight;

    private List<HomeItemBean> mItems;
    public HomeBannerLargeHolder(View itemView,int style) {
        super(itemView);
        mBannerView = itemView.findViewById(R.id.view_banner);
        mIvBg = itemView.findViewById(R.id.iv_bg);

        mWidth = ScreenUtils2.getScreenWidth();
        // Only styles 0 and 48 set a height; for any other value mHeight keeps its default of 0,
        // and that becomes the row height.
        if (style == 0){
            // For example, a width of 1080 gives 1080 * 180 / 375 = 518 in style 0, or 1080 * 135
            // / 375 = 388 in style 48.
            mHeight = mWidth * 180 / 375;
        }else if (style == 48){
            mHeight = mWidth * 135 / 375;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = mHeight;
        itemView.setLayoutParams(layoutParams);
    }

    public void bindBannerDatas(List<HomeItemBean> datas, String bgUrl){
        if (!TextUtils.isEmpty(bgUrl))
            Glide.with(itemView.getContext()).load(bgUrl).into(mIvBg);
        else
            Glide.with(itemView.getContext()).clear(mIvBg);
        mItems = datas;
        mBannerView.setViewFactory(new HomeBannerLargeHolder.ItemViewFactory());
        mBannerView.setDataList(datas);
        mBannerView.setOnBannerClickListener(new BannerView.BannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // As in the 726x240 banner, click positions are treated as starting at 1, so one
                // is subtracted before indexing the list.
                HomeItemBean bean = mItems.get(position - 1);
                HomeClickUtils.handleClick(mBannerView.getContext(),bean);
            }
        });

        mBannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mBannerView.start();
    }


    private class ItemViewFactory implements BannerView.BannerViewFactory<HomeItemBean>{

        @Override
        public View create(HomeItemBean data, int position, ViewGroup parent) {
            Context context = parent.getContext();
            // The page view is created in code with no layout inflation and is sized to the same
            // width and height as the row.
            GifImageView imageView = new GifImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            HomeClickUtils.updateImg(context.getApplicationContext(), imageView, data.getImg(), mWidth, mHeight,false);


            // A show statistic is sent each time the factory creates a page.
            HomeClickUtils.uploadShowStatistics(context,data);
            return imageView;
        }
    }
}
