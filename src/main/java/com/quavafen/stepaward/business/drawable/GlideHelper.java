/*
 * Wraps Glide in static calls that show images in an ImageView, preload them into Glide's caches,
 * or download one to a local file. The URL display and preload paths share applyOptions, which
 * turns an ImageOptions object into Glide RequestOptions and maps its integer codes through
 * toPriority and toDiskCacheStrategy. The GIF path builds its own fixed options and uses only the
 * crop choice. Success is reported through an optional ImageLoadCallback, while failures are left
 * to Glide's default handling. Each call runs Glide.with(context), so each load is tied to the
 * lifecycle Glide derives from that Context.
 */
package com.quavafen.stepaward.business.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class GlideHelper {

    /**
     * Blocks the calling thread until Glide hands back the downloaded File, so it must run off the
     * main thread. Returns the file's absolute path, or null if the wait is interrupted or the
     * load fails.
     */
    public static String downloadImg(Context context, String url) {
        FutureTarget<File> target = Glide.with(context)
                .asFile()
                .load(url)
                .submit();

        try {
            return target.get().getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike to release the request; the path string is already
            // computed by then, so clearing cannot change the returned value.
            Glide.with(context).clear(target);
        }

        return null;
    }

    /**
     * Boxing to Integer selects Glide's resource-id load; no ImageOptions or callback apply on
     * this path.
     */
    public static void updateImg(Context context, ImageView imageView, int resourceId) {
        Glide.with(context)
                .load(Integer.valueOf(resourceId))
                .into(imageView);
    }

    /**
     * Passes null options and a null callback, so Glide's defaults apply and nothing is notified.
     */
    public static void updateImg(Context context, ImageView imageView, String url) {
        updateImg(context, imageView, url, null, null);

    }

    public static void updateImg(Context context, ImageView imageView, String url, ImageOptions imageOptions) {
        updateImg(context, imageView, url, imageOptions, null);
    }

    /**
     * Options go onto the builder before the listener and target; into(imageView) starts the load
     * and replaces any earlier request on that view.
     */
    public static void updateImg(Context context, ImageView imageView, String url, ImageOptions imageOptions, final ImageLoadCallback callback) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url);
        applyOptions(requestBuilder, imageOptions);

        requestBuilder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Failure is not forwarded to the callback; returning false lets Glide
                        // show the error placeholder, if one was set.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onResourceReady(resource);
                        }
                        // Returning false after notifying lets Glide still put the drawable into
                        // the view, so the callback observes the display rather than replacing it.
                        return false;
                    }
                })
                .into(imageView);
    }



    public static void updateGifImg(Context context, ImageView imageView, String url, ImageOptions imageOptions) {
        updateGifImg(context, imageView, url, imageOptions, null);
    }

    /**
     * Decodes the URL as an animated GIF; of imageOptions only the crop code is read, and every
     * other field is ignored.
     */
    public static void updateGifImg(Context context, ImageView imageView, String url, ImageOptions imageOptions, final ImageLoadCallback callback) {
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(context)
                .asGif()
                .load(url);
        // HIGH priority and AUTOMATIC disk caching are fixed here, whatever imageOptions holds.
        RequestOptions requestOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (imageOptions != null) {
            // Sets the view's scale type as well as the Glide transform; Circle_Crop or any other
            // code changes neither.
            if (imageOptions.getCropOptions() == ImageConstants.Center_Crop) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                requestOptions.centerCrop();
            } else if (imageOptions.getCropOptions() == ImageConstants.Fit_Center) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                requestOptions.fitCenter();
            }
        }

        RequestListener<GifDrawable> listener = new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    // GIF results go to onGifResourceReady, never to onResourceReady.
                    callback.onGifResourceReady(resource);
                }
                return false;
            }
        };

        // Here options are applied after the listener; both are set before into(), which starts
        // the load.
        requestBuilder.listener(listener)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Fetches into Glide's caches without a view, using the same option mapping as updateImg, so a
     * later display with the same URL and options can be served from cache.
     */
    public static void preloadImg(Context context, String url, ImageOptions imageOptions) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url);
        applyOptions(requestBuilder, imageOptions);
        requestBuilder.preload();
    }

    /**
     * Does nothing when imageOptions is null. Unset fields use sentinels: 0 for priority, cache
     * code and resource ids; -1 for quality, timeout, size multiplier and thumbnail size; null for
     * object fields; a non-positive width or height.
     */
    private static void applyOptions(RequestBuilder requestBuilder, ImageOptions imageOptions) {
        if (imageOptions != null) {

            RequestOptions options = new RequestOptions();

            // Both sides must be positive; e.g. 200 by 0 skips the override and Glide sizes from
            // the target.
            if (imageOptions.getWidth() > 0 && imageOptions.getHeight() > 0) {
                options.override(imageOptions.getWidth(), imageOptions.getHeight());
            }
            if (imageOptions.getPriority() != 0) {
                options.priority(toPriority(imageOptions.getPriority()));
            }
            // toDiskCacheStrategy gives null for unknown codes, so a code such as 3 is skipped
            // instead of being passed to Glide.
            if (imageOptions.getDiskCacheStrategy() != 0 && toDiskCacheStrategy(imageOptions.getDiskCacheStrategy()) != null) {
                options.diskCacheStrategy(toDiskCacheStrategy(imageOptions.getDiskCacheStrategy()));
            }
            if (imageOptions.getQuality() != -1) {
                options.encodeQuality(imageOptions.getQuality());
            }
            if (imageOptions.getTimeOut() != -1) {
                options.timeout(imageOptions.getTimeOut());
            }
            if (imageOptions.getErrorResourceId() != 0) {
                options.error(imageOptions.getErrorResourceId());
            }
            // Runs after the resource-id error, so when both are given the drawable is the last
            // error setting applied.
            if (imageOptions.getErrorDrawable() != null) {
                options.error(imageOptions.getErrorDrawable());
            }
            if (imageOptions.getPlaceholderResourceId() != 0) {
                options.placeholder(imageOptions.getPlaceholderResourceId());
            }
            // Same ordering as the error settings: the placeholder drawable is applied after the
            // resource id.
            if (imageOptions.getPlaceholderDrawable() != null) {
                options.placeholder(imageOptions.getPlaceholderDrawable());
            }
            // Exact float comparison with -1f; e.g. 0.5f asks Glide to load at half the target
            // size.
            if (imageOptions.getSizeMultiplier() != -1f) {
                    options.sizeMultiplier(imageOptions.getSizeMultiplier());
            }
            if (imageOptions.getDownsampleStrategy() != null) {
                options.downsample(imageOptions.getDownsampleStrategy());
            }
            if (imageOptions.getDecodeFormat() != null) {
                options.format(imageOptions.getDecodeFormat());
            }
            if (imageOptions.getTheme() != null) {
                    options.theme(imageOptions.getTheme());
            }
            if (imageOptions.getSignature() != null) {
                options.signature(imageOptions.getSignature());
            }

            // At most one transform is chosen; any other crop code, including 0, applies none.
            if (imageOptions.getCropOptions() == ImageConstants.Center_Crop) {
                options.centerCrop();
            } else if (imageOptions.getCropOptions() == ImageConstants.Fit_Center) {
                options.fitCenter();
            } else if (imageOptions.getCropOptions() == ImageConstants.Circle_Crop) {
                options.circleCrop();
            }

            requestBuilder.apply(options);

            // Set on the builder, not in options; e.g. 0.1f first shows a copy at a tenth of the
            // main load's size.
            if (imageOptions.getThumbnailSize() != -1f) {
                requestBuilder.thumbnail(imageOptions.getThumbnailSize());
            }
        }
    }

    /**
     * Callers pass only nonzero codes; an unknown code, e.g. 7, falls back to NORMAL.
     */
    private static Priority toPriority(int priority) {
        switch (priority) {
            case ImageConstants.PRIORITY_LOW:
                return Priority.LOW;
            case ImageConstants.PRIORITY_NORMAL:
                return Priority.NORMAL;
            case ImageConstants.PRIORITY_HIGH:
                return Priority.HIGH;
            case ImageConstants.PRIORITY_IMMEDIATE:
                return Priority.IMMEDIATE;
        }
        return Priority.NORMAL;
    }

    /**
     * Maps codes 5 to 9; any other code returns null, which callers must check as applyOptions
     * does.
     */
    private static DiskCacheStrategy toDiskCacheStrategy(int diskCacheStrategy) {
        switch (diskCacheStrategy) {
            case ImageConstants.Cache_ALL:
                return DiskCacheStrategy.ALL;
            case ImageConstants.Cache_AUTOMATIC:
                return DiskCacheStrategy.AUTOMATIC;
            case ImageConstants.Cache_DATA:
                return DiskCacheStrategy.DATA;
            case ImageConstants.Cache_RESOURCE:
                return DiskCacheStrategy.RESOURCE;
            case ImageConstants.Cache_NONE:
                return DiskCacheStrategy.NONE;
        }
        return null;
    }

}
