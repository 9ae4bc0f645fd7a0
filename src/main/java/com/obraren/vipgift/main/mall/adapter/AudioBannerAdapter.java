/*
 * Feeds a ViewPager with one page per entry of the media info's audio banner list: an entry of
 * type 2 becomes a ProductMediaView, and any other type becomes an ImageView loaded by Glide at a
 * square size equal to the screen width. setData must be called before pages are built, because
 * getCount reports zero until media info is present. A failed image load removes that URL from the
 * media info's preview image list and refreshes the pager. Because getItemPosition always answers
 * POSITION_NONE, every refresh makes the pager drop and rebuild all of its pages.
 */
package com.obraren.vipgift.main.mall.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductMediaInfo;
import com.obraren.vipgift.business.bean.ProductUrlBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.ProductMediaView;

public class AudioBannerAdapter extends PagerAdapter {
    private ProductMediaInfo mMediaInfo;

    public AudioBannerAdapter() {
    }

    @Override
    public int getCount() {
        // Zero pages while no media info is set, so getViewByPosition can rely on mMediaInfo being
        // non-null.
        return (mMediaInfo != null) ? mMediaInfo.getAudioBannerList().size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return getViewByPosition(container,position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces the ViewPager to treat every existing page as gone on each notifyDataSetChanged,
        // so setData and removeErrorUrl always rebuild all pages from the current list.
        return POSITION_NONE;
    }

    /**
     * 根据不同的配置，返回不同的view
     *
     * @param position  当前索引
     */
    private View getViewByPosition(ViewGroup container, final int position) {
        // Type 2 entries get a media view, and the page is added to the container here because
        // instantiateItem expects the view to be attached already.
        if (mMediaInfo.getAudioBannerList().get(position).getType() == 2) {
            // The media view's cover image is the second banner entry's URL when the list holds
            // more than one entry, and otherwise the separate video preview image URL.
            String imageUrl = (mMediaInfo.getAudioBannerList().size() > 1) ? mMediaInfo.getAudioBannerList().get(1).getUrl() : mMediaInfo.getVideoPreviewImgUrl();
            ProductMediaView productMediaView = new ProductMediaView(mMediaInfo.getAudioBannerList().get(position), imageUrl, container.getContext());
            container.addView(productMediaView);
            return productMediaView;
        } else {
            final ImageView imageView = new ImageView(container.getContext());
            // The URL is stored on the view so the failure callback can report which URL failed
            // without capturing the position.
            imageView.setTag(R.id.view_banner, mMediaInfo.getAudioBannerList().get(position).getUrl());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            DrawableImageViewTarget target = new DrawableImageViewTarget(imageView) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    imageView.setImageDrawable(resource);
                    // The fade-in starts only when no animation is attached yet, so a later
                    // delivery of a resource to the same view does not restart the 300 ms fade.
                    if (imageView.getAnimation() == null) {//动画只需要设置一次
                        AlphaAnimation anim = new AlphaAnimation(0.0F, 1.0F);
                        anim.setDuration(300L);
                        anim.setInterpolator(new DecelerateInterpolator());
                        anim.setFillAfter(true);
                        imageView.startAnimation(anim);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // Reads back the URL tagged when the view was created.
                    removeErrorUrl((String) imageView.getTag(R.id.view_banner));
                }
            };


            // The page whose index equals the number of video URLs loads at IMMEDIATE priority,
            // and every other page loads at LOW. For example, with one video URL, page 1 is
            // fetched first.
            if (position == mMediaInfo.getVideoUrl().size()) {
                Glide.with(container.getContext())
                        .load(mMediaInfo.getAudioBannerList().get(position).getUrl())
                        .override(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenWidth())
                        .priority(Priority.IMMEDIATE)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(target);
            } else {
                Glide.with(container.getContext())
                        .load(mMediaInfo.getAudioBannerList().get(position).getUrl())
                        .override(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenWidth())
                        .priority(Priority.LOW)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(target);
            }

            container.addView(imageView);
            return imageView;
        }

    }

    private void removeErrorUrl(String url) {
        // The URL is removed only when the preview list is non-empty, but the pager is refreshed
        // in every case.
        if(mMediaInfo.getPreviewImgs().size()>0)
        {
            mMediaInfo.getPreviewImgs().remove(url);
        }
        notifyDataSetChanged();
    }

    public void setData(ProductMediaInfo mediaInfo) {
        // Replaces the data and, through POSITION_NONE, makes the pager rebuild every page.
        mMediaInfo = mediaInfo;
        notifyDataSetChanged();
    }
}
