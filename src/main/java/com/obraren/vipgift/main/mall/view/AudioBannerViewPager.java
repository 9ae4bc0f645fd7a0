/*
 * Header carousel for product media: a ViewPager fed by AudioBannerAdapter with video pages first
 * and picture pages after, plus two buttons that jump between the sections and an indicator.
 * mVideoCount is the split point shared by the page listener, updateButtons and the click handler;
 * positions below it count as video. Each page change also posts a banner-change message with the
 * new position on the default EventBus.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.mall.adapter.AudioBannerAdapter;
import com.obraren.vipgift.main.mall.detail.ProductDetailPageMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 商品详情顶部的视频/图片轮播，带"视频"/"图片"切换按钮和指示器
 */
public class AudioBannerViewPager extends FrameLayout {

    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.detail_video_button)
    TextView mTvVideo;
    @BindView(R2.id.detail_picture_button)
    TextView mTvPic;
    @BindView(R2.id.indicator_view)
    StickinessIndicatorView mIndicatorView;

    private final AudioBannerAdapter mAdapter = new AudioBannerAdapter();
    private int mVideoCount;

    public AudioBannerViewPager(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.product_detail_audio_banner, this, true);
        // Binding must follow the inflate so the @BindView fields are non-null before the adapter
        // and listener are set up.
        ButterKnife.bind(this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButtons(position);
                EventBus.getDefault().post(new ProductDetailPageMessage(
                        ProductDetailPageMessage.WHAT_PRODUCT_DETAIL_PAGE_VIDEO_BANNER_CHANGE, position));
            }
        });
    }

    /**
     * 视频在前、图片在后；imgs 是商品的轮播图，媒体信息里已包含
     */
    public void setDataSource(ProductMediaInfo productMediaInfo, List<String> imgs) {
        // A null media object and a null URL list both count as zero videos.
        mVideoCount = (productMediaInfo == null || productMediaInfo.getVideoUrl() == null) ? 0 : productMediaInfo.getVideoUrl().size();
        mAdapter.setData(productMediaInfo);
        // With no videos, both toggle buttons are hidden, since every page is a picture.
        int visibility = mVideoCount > 0 ? View.VISIBLE : View.GONE;
        mTvVideo.setVisibility(visibility);
        mTvPic.setVisibility(visibility);
        // The indicator is re-attached to the pager on every data set.
        mIndicatorView.setViewPager(mViewPager, false);
        // setDataSource does not move the pager, so the buttons are synced with the current page.
        // The listener only fires on later changes.
        updateButtons(mViewPager.getCurrentItem());
    }

    @OnClick({R2.id.detail_video_button, R2.id.detail_picture_button})
    void onClick(View v) {
        if (v.getId() == R.id.detail_video_button) {
            mViewPager.setCurrentItem(0);
        } else {
            // Index mVideoCount is the first picture page; with 2 videos, pictures start at
            // position 2.
            mViewPager.setCurrentItem(mVideoCount);
        }
    }

    private void updateButtons(int position) {
        // With mVideoCount 1, position 0 selects the video button and position 1 onward selects
        // the picture button. With 0 videos, the picture button is always selected.
        boolean onVideo = position < mVideoCount;
        mTvVideo.setSelected(onVideo);
        mTvPic.setSelected(!onVideo);
    }
}
