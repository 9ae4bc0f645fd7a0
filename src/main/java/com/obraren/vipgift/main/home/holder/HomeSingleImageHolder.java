/*
 * Shows a single image stretched across a home list item, loaded from a URL with Glide or from a
 * drawable resource, optionally setting the item's height in pixels.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 首页中单张图片展示
 */
public class HomeSingleImageHolder extends RecyclerView.ViewHolder {

    public HomeSingleImageHolder(View itemView) {
        super(itemView);

        // Default params are supplied when none exist, so the bindData overloads can write
        // getLayoutParams().height.
        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        // The item view itself must be an ImageView; FIT_XY stretches the picture to whatever
        // height the caller sets.
        ImageView imageView = (ImageView) itemView;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //背景色 RGB:242,242,242，这里先写死
        itemView.setBackgroundColor(0xFFF2F2F2);
    }

    /**
     * 加载图片，不修改itemView的高度，由外部控制想过展示高度
     * @param imgUrl
     */
    public void bindData(String imgUrl) {
        // An empty or null URL leaves the view as it was, including any image from an earlier
        // bind.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(itemView.getContext()).load(imgUrl).into((ImageView) itemView);
        }
    }


    /**
     * 加载图片，并按照指定高度显示
     * @param imgUrl
     * @param dimensionHeight 单位像素
     */
    public void bindData(String imgUrl, int dimensionHeight) {
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(itemView.getContext()).load(imgUrl).into((ImageView) itemView);
            // The height changes only when a URL is given.
            itemView.getLayoutParams().height = dimensionHeight;
        }
    }

    /**
     * 加载本地图片
     * @param id
     * @param dimensionHeight
     */
    public void bindData(int id, int dimensionHeight) {
        ((ImageView) itemView).setImageResource(id);
        // Unlike the URL overloads, this one always sets the height.
        itemView.getLayoutParams().height = dimensionHeight;
    }
}
