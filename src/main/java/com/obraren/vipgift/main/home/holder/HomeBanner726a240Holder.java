/*
 * Shows a looping image carousel at a 726:240 aspect ratio over an optional background image, with
 * a stretchy page indicator. The constructor styles the indicator and fixes the row height from
 * the screen width. bindBannerDatas loads or clears the background, installs ItemViewFactory and
 * the data list, wires click handling and starts the carousel, showing the indicator only for more
 * than one item. ItemViewFactory inflates each page, loads its image at the stored size and
 * reports a show statistic for it.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.business.view.RoundGifImageView;
import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

/**
 * 726*240轮播广告holder
 */
public class HomeBanner726a240Holder extends RecyclerView.ViewHolder{

    private BannerView mBannerView;
    StickinessIndicatorView mIndicator;
    private ImageView mIvBg;
    private int mWidth;
    private int mHeight;
    private int mImgWidth;
    private int mImgHeight;

    private List<HomeItemBean> mItems;
    public HomeBanner726a240Holder(View itemView) {
        super(itemView);
        mBannerView = itemView.findViewById(R.id.view_banner);
        mIvBg = itemView.findViewById(R.id.iv_bg);

        Resources resources = itemView.getResources();

        mIndicator = itemView.findViewById(R.id.view_indicator);
        mIndicator.setLineHeight(resources.getDimensionPixelSize(R.dimen.cpt_4dp));
        mIndicator.setLineWidth(resources.getDimensionPixelSize(R.dimen.cpt_4dp), resources.getDimensionPixelSize(R.dimen.cpt_20dp));
        mIndicator.setRadius(resources.getDimensionPixelSize(R.dimen.cpt_2dp));
        mIndicator.setPadding(resources.getDimensionPixelSize(R.dimen.cpt_6dp));
        // Two ARGB colours: translucent white with alpha 0x99, and opaque white.
        mIndicator.setColor(0x99ffffff,0xffffffff);

        mWidth = ScreenUtils2.getScreenWidth();
        mImgWidth = mWidth;
        // Integer arithmetic keeps the 726:240 ratio; for example, a width of 1080 gives 1080 *
        // 240 / 726 = 357.
        mImgHeight = mWidth * 240 / 726;
        mHeight = mImgHeight;

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = mHeight;
        itemView.setLayoutParams(layoutParams);
    }

    public void bindBannerDatas(List<HomeItemBean> data,String bgUrl){
        // Without a background URL, any earlier Glide load into the view is cleared, so a recycled
        // holder does not keep showing a stale background.
        if (!TextUtils.isEmpty(bgUrl))
            Glide.with(itemView.getContext()).load(bgUrl).into(mIvBg);
        else
            Glide.with(itemView.getContext()).clear(mIvBg);
        // Kept in a field so the click listener indexes the list that is currently bound.
        mItems = data;
        mBannerView.setViewFactory(new ItemViewFactory());
        mBannerView.setDataList(data);
        mBannerView.setOnBannerClickListener(new BannerView.BannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Subtracting one means BannerView's click positions are treated as starting at 1,
                // so position 1 maps to the first item.
                HomeItemBean bean = mItems.get(position - 1);
                // Items with page id 1000 are flagged as home-banner before handleClick runs, the
                // same flag the factory sets when it creates their page.
                if (bean.getPageId() == 1000){
                    bean.setHomeBanner(true);
                }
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
        // With zero or one item the indicator is INVISIBLE rather than GONE, so it still takes up
        // its space in the layout.
        if (data.size() > 1){
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setViewPager(mBannerView.getViewPager(),true);
        }else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }


    private class ItemViewFactory implements BannerView.BannerViewFactory<HomeItemBean>{

        @Override
        public View create(HomeItemBean data, int position, ViewGroup parent) {
            Context context = parent.getContext();
            // Inflating with a null root means the XML root's layout attributes are not applied;
            // the banner supplies the page's sizing.
            View view = LayoutInflater.from(context).inflate(R.layout.home_holder_banner_item_726, null);
            RoundGifImageView imageView = view.findViewById(R.id.iv_img);
            imageView.setRadius(0);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Loads at the full banner width and height computed in the constructor, using the
            // 726x240 placeholder.
            HomeClickUtils.updateImg(context.getApplicationContext(), imageView, data.getImg(), mImgWidth, mImgHeight,false,"",R.drawable.default_img_banner_726a240,false);

            if (data.getPageId() == 1000){
                data.setHomeBanner(true);
            }
            // A show statistic is sent each time the factory creates a page.
            HomeClickUtils.uploadShowStatistics(context,data);
            return view;
        }
    }
}
