/*
 * Holds one image's load settings behind getters. The fields are written only inside this class,
 * through the nested builder. That builder has a setter for the disk cache strategy alone, so
 * every other field keeps its initial value: 0, null, or the -1 marks below.
 */
package com.quavafen.stepaward.business.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * How GlideHelper loads one image. Unset values (0, -1, -1f, null) leave Glide's default.
 */
public class ImageOptions {
    private int width;
    private int height;
    private int priority;
    private int diskCacheStrategy;
    /**
     * quality, timeOut, sizeMultiplier and thumbnailSize start at -1 rather than 0, which is the
     * unset mark the class comment names for them.
     */
    private int quality = -1;
    private int timeOut = -1;
    private int errorResourceId;
    private Drawable errorDrawable;
    private int placeholderResourceId;
    private Drawable placeholderDrawable;
    /**
     * The float fields use -1f as unset, so a reader must test for a negative value, not for 0.
     */
    private float sizeMultiplier = -1f;
    private DownsampleStrategy downsampleStrategy;
    private DecodeFormat decodeFormat;
    private Resources.Theme theme;
    private Key signature;
    private int cropOptions;
    private float thumbnailSize = -1f;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPriority() {
        return priority;
    }

    public int getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public int getQuality() {
        return quality;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public int getErrorResourceId() {
        return errorResourceId;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getPlaceholderResourceId() {
        return placeholderResourceId;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

    public DownsampleStrategy getDownsampleStrategy() {
        return downsampleStrategy;
    }

    public DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public Resources.Theme getTheme() {
        return theme;
    }

    public Key getSignature() {
        return signature;
    }

    public int getCropOptions() {
        return cropOptions;
    }

    public float getThumbnailSize() {
        return thumbnailSize;
    }

    /**
     * The builder owns a single ImageOptions and hands out that same object from build. A setter
     * called after build therefore changes options already in use, and repeated builds return one
     * shared instance.
     */
    public static class ImageOptionsBuilder {
        private final ImageOptions options = new ImageOptions();

        /**
         * @param diskCacheStrategy one of the ImageConstants.Cache_* codes
         */
        public ImageOptionsBuilder diskCacheStrategy(int diskCacheStrategy) {
            // The code is stored as given, without a check against the ImageConstants values.
            options.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
