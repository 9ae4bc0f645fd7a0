/*
 * Video slide in the product-detail carousel, built in code from a media bean and a cover image
 * URL. A cover image and a centred play button sit over a VideoView, and play hides them and
 * starts the video. When playback ends, the cover returns through showCover. While attached, the
 * view listens on the default EventBus for page messages, which pause, stop or start it. Every
 * attached instance gets each message, so all video slides react together.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.detail.ProductDetailPageMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情轮播里的视频页：封面图加播放按钮，点开后播放；页面暂停、离开或翻页时停下
 */
public class ProductMediaView extends FrameLayout {

    /**
     * Children are added video first, then cover, then play button, so later ones draw on top.
     */
    private final VideoView mVideoView;
    private final ImageView mCoverView;
    private final ImageView mPlayView;
    private final ProductMediaInfo.MediaBean mUrlBean;

    public ProductMediaView(ProductMediaInfo.MediaBean urlBean, String imageUrl, Context context) {
        super(context);
        mUrlBean = urlBean;
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Glide fills the cover asynchronously; the play button is usable before the image
        // arrives.
        Glide.with(context).load(imageUrl).into(mCoverView);
        mPlayView = new ImageView(context);
        mPlayView.setImageResource(R.drawable.product_detail_video_play);
        addView(mPlayView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mPlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        // Reaching the end of the video brings back the cover and play button.
        mVideoView.setOnCompletionListener(mp -> showCover());
    }

    /**
     * The URI is set again on each call, so playback starts from the beginning instead of
     * resuming.
     */
    private void play() {
        mCoverView.setVisibility(View.GONE);
        mPlayView.setVisibility(View.GONE);
        mVideoView.setVideoURI(Uri.parse(mUrlBean.getUrl()));
        mVideoView.start();
    }

    /**
     * Pauses only when playing, so it is harmless after completion or stopPlayback.
     */
    private void showCover() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        mCoverView.setVisibility(View.VISIBLE);
        mPlayView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects a second registration of the same subscriber, so re-attaching checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window both stops event delivery and releases the player.
        EventBus.getDefault().unregister(this);
        mVideoView.stopPlayback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductDetailEvent(ProductDetailPageMessage message) {
        // Destroy stops the player for good; a banner change or hide only pauses behind the cover;
        // show-play restarts from the start. Other message types are ignored.
        switch (message.getWhat()) {
            case ProductDetailPageMessage.WHAT_PRODUCT_DETAIL_PAGE_DESTROY:
                mVideoView.stopPlayback();
                showCover();
                break;
            case ProductDetailPageMessage.WHAT_PRODUCT_DETAIL_PAGE_VIDEO_BANNER_CHANGE:
            case ProductDetailPageMessage.WHAT_PRODUCT_DETAIL_PAGE_VIDEO_HIDE_PAUSE:
                showCover();
                break;
            case ProductDetailPageMessage.WHAT_PRODUCT_DETAIL_PAGE_VIDEO_SHOW_PLAY:
                play();
                break;
        }
    }
}
