package com.quavafen.stepaward.business.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * No-op hooks; callers override only the one matching their GlideHelper call, static or GIF
 * success.
 */
public class ImageLoadCallback {

    public void onResourceReady(Drawable resource) {
    }

    public void onGifResourceReady( GifDrawable resource) {
    }
}
