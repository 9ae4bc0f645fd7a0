/*
 * Shows one product detail image per list row and resizes the row to the image's aspect ratio once
 * it loads. The constructor reserves a square placeholder height. bindData clears the row's
 * previous Glide target before starting a new load, so a recycled row does not receive the old
 * image. The custom target shows a loading background on start, sets the loaded drawable as the
 * background with a matching height, and collapses the row to zero height on failure or for narrow
 * images.
 */
package com.obraren.vipgift.main.mall.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

/**
 * 详情图加载的
 */
public class ProductDetailImgHolder extends RecyclerView.ViewHolder {

    private ImageView imageView;

    private SimpleTarget<Drawable> target;


    public ProductDetailImgHolder(View view) {
        super(view);
        // The item view itself must be an ImageView.
        this.imageView = (ImageView) view;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        // This placeholder height equals the screen width until the image arrives.
        layoutParams.height = ScreenUtils2.getScreenWidth();
        imageView.setLayoutParams(layoutParams);

    }

    public void bindData(String item) {
        // Clearing the old target stops its pending callbacks from resizing this reused row. The
        // loading background then replaces the previous image.
        if (target != null) {
            Glide.with(imageView.getContext()).clear(target);
            imageView.setBackgroundResource(R.drawable.product_detail_img_load);
        }
        // Loading into a SimpleTarget rather than the view means Glide neither sizes nor places
        // the image; the callbacks below do both.
        target = Glide.with(imageView.getContext()).load(item).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                RecyclerView.LayoutParams layoutParams;
                if (imageView.getLayoutParams() == null) {
                    layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                }
                layoutParams.width = ScreenUtils2.getScreenWidth();

                // Images narrower than 400 px intrinsic width are hidden by a zero height and are
                // not shown.
                if (resource.getIntrinsicWidth() < 400) {
                    layoutParams.height = 0;
                } else {
                    // Multiplies before dividing to keep integer precision. A 1080 px screen and a
                    // 750x1500 image give 1080*1500/750 = 2160.
                    layoutParams.height = layoutParams.width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                    imageView.setBackground(resource);
                }
                imageView.setLayoutParams(layoutParams);
            }


            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                RecyclerView.LayoutParams layoutParams;
                if (imageView.getLayoutParams() == null) {
                    layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                }
                // Zero height hides the row on failure, and the width is left unchanged.
                layoutParams.height = 0;

                imageView.setLayoutParams(layoutParams);
            }

            @Override
            public void onStart() {
                super.onStart();
                // The loading drawable stays as the background until one of the callbacks above
                // replaces it or hides the row.
                imageView.setBackgroundResource(R.drawable.product_detail_img_load);
            }
        });

    }
}
