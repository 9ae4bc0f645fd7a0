/*
 * Binds a fixed three-slot product strip. ButterKnife binds the views once in the constructor.
 * bindData loads the module background, then walks the three image, shadow and logo slots in
 * parallel, filling slot i from item i. Items beyond the third are not shown.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Three product images side by side on the module's background, each with its shop logo; a
 * slot without an item is hidden.
 */
public class HomeGoodsThreeImageHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.shadow_one) View mShadowOne;
    @BindView(R2.id.iv_img_one) ImageView mIvImgOne;
    @BindView(R2.id.shadow_two) View mShadowTwo;
    @BindView(R2.id.iv_img_two) ImageView mIvImgTwo;
    @BindView(R2.id.shadow_three) View mShadowThree;
    @BindView(R2.id.iv_img_three) ImageView mIvImgThree;
    @BindView(R2.id.iv_bg) ImageView mIvBg;
    @BindView(R2.id.iv_img_1_logo) GifImageView mIvImgLogo1;
    @BindView(R2.id.iv_img_2_logo) GifImageView mIvImgLogo2;
    @BindView(R2.id.iv_img_3_logo) GifImageView mIvImgLogo3;

    public HomeGoodsThreeImageHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(HomeModuleBean bean) {
        // An empty background clears any earlier load, so a recycled holder does not keep another
        // module's background image.
        if (!TextUtils.isEmpty(bean.getBgImg())) {
            Glide.with(itemView.getContext()).load(bean.getBgImg()).into(mIvBg);
        } else {
            Glide.with(itemView.getContext()).clear(mIvBg);
        }
        List<HomeItemBean> items = bean.getItems();
        // The three arrays share one order, so index i addresses the same slot in each.
        ImageView[] images = {mIvImgOne, mIvImgTwo, mIvImgThree};
        View[] shadows = {mShadowOne, mShadowTwo, mShadowThree};
        GifImageView[] logos = {mIvImgLogo1, mIvImgLogo2, mIvImgLogo3};
        for (int i = 0; i < images.length; i++) {
            // A null list, a short list or a null entry all leave the slot empty. For example,
            // with two items the third slot is hidden.
            final HomeItemBean item = items != null && i < items.size() ? items.get(i) : null;
            // INVISIBLE keeps an empty slot's space, so the remaining images stay where they are.
            int visibility = item == null ? View.INVISIBLE : View.VISIBLE;
            images[i].setVisibility(visibility);
            shadows[i].setVisibility(visibility);
            // The logo uses GONE instead, and shows only when the item exists and has a non-empty
            // sub image.
            logos[i].setVisibility(item == null || TextUtils.isEmpty(item.getSubImg()) ? View.GONE : View.VISIBLE);
            if (item == null) {
                continue;
            }
            // The 1-based position matches the slot and is rewritten on every bind.
            item.setPosition(i + 1);
            Glide.with(itemView.getContext()).load(item.getImg()).centerCrop().into(images[i]);
            if (!TextUtils.isEmpty(item.getSubImg())) {
                Glide.with(itemView.getContext()).load(item.getSubImg()).into(logos[i]);
            }
            // Only the image is clickable. The listener is replaced each time the slot is bound to
            // an item.
            images[i].setOnClickListener(v -> HomeClickUtils.handleClick(v.getContext(), item));
        }
    }
}
