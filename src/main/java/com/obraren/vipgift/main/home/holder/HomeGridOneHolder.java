/*
 * Binds a home-page module that shows a single product card: the module title image, a background,
 * and the first item's image, title, description and tags. The click listener is attached once in
 * the constructor and reads the current item from the item view's tag, which updateProduct sets
 * and the empty-list branch clears, so clicks always follow the latest bind. mBgTarget carries the
 * pending background request from one bind to the next, so it can be cancelled when the holder is
 * recycled.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeGridOneHolder extends RecyclerView.ViewHolder {

    FrameLayout mLayoutBg;

    ImageView mIvModuleTitle;

    GifImageView mIvImg;

    ImageView mIvTitle;

    TextView mTvTitle;

    TextView mTvDesc;

    TextView mTvTag1;

    TextView mTvTag2;

    TextView mTvTagFull;

    /**
     * Pending background-image request from the previous bind, or null when that bind used a
     * colour or white instead.
     */
    private SimpleTarget<Bitmap> mBgTarget;

    public HomeGridOneHolder(View itemView) {
        super(itemView);

        mLayoutBg = (FrameLayout) itemView.findViewById(R.id.layout_bg);
        mIvModuleTitle = (ImageView) itemView.findViewById(R.id.iv_module_title);
        mIvImg = (GifImageView) itemView.findViewById(R.id.iv_img);
        mIvTitle = (ImageView) itemView.findViewById(R.id.iv_title);
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mTvDesc = (TextView) itemView.findViewById(R.id.tv_desc);

        mTvTag1 = (TextView) itemView.findViewById(R.id.tv_tag_1);
        mTvTag2 = (TextView) itemView.findViewById(R.id.tv_tag_2);
        mTvTagFull = (TextView) itemView.findViewById(R.id.tv_tag_full);

        // Registered once per holder; the item is looked up from the view tag at click time rather
        // than captured, so it always matches the most recent bind.
        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View view) {
                // The tag is null when the module had no items, so a click on an empty card does
                // nothing.
                if (view.getTag() != null) {
                    HomeItemBean bean = (HomeItemBean) view.getTag();
                    HomeClickUtils.handleClick(view.getContext(), bean);
                }
            }
        });
    }

    public void bindData(HomeModuleBean bean) {

        if (TextUtils.isEmpty(bean.getTitleImg())) {
            // INVISIBLE rather than GONE keeps the title image's space in the layout.
            mIvModuleTitle.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(mIvModuleTitle.getContext()).load(bean.getTitleImg()).into(mIvModuleTitle);
            mIvModuleTitle.setVisibility(View.VISIBLE);
        }

        // Cancel the earlier request first so a bitmap arriving late for a previous module cannot
        // replace this module's background.
        if (mBgTarget != null) {
            Glide.with(mLayoutBg.getContext()).clear(mBgTarget);
            mBgTarget = null;
        }
        if (!TextUtils.isEmpty(bean.getBgImg())) {
            mBgTarget = Glide.with(mLayoutBg.getContext()).asBitmap()
                    .load(bean.getBgImg())
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>(ScreenUtils2.getScreenWidth(), ScreenUtils2.dip2px(200.0F)) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            // setBackground needs API 16; below that the loaded bitmap is not
                            // applied.
                            if (Build.VERSION.SDK_INT >= 16) {
                                mLayoutBg.setBackground(drawable);
                            }
                        }
                    });
        } else if (!TextUtils.isEmpty(bean.getBgColor())) {
            mLayoutBg.setBackgroundColor(Color.parseColor(bean.getBgColor()));
        } else {
            // White is set explicitly so a colour from a previous bind does not carry over.
            mLayoutBg.setBackgroundColor(Color.WHITE);
        }

        // getItems() must not be null here, since size() is called on it directly.
        List<HomeItemBean> list = bean.getItems();
        // An empty item list clears the product views and stops here.
        if (list.size() <= 0) {
            itemView.setTag(null);
            // Clearing the Glide requests stops an earlier item's image from loading into the
            // now-empty card.
            Glide.with(mIvImg.getContext().getApplicationContext()).clear(mIvImg);
            mIvImg.setImageDrawable(null);
            Glide.with(mIvTitle.getContext().getApplicationContext()).clear(mIvTitle);
            mIvTitle.setVisibility(View.INVISIBLE);
            mTvTitle.setText("");
            mTvDesc.setVisibility(View.GONE);
            mTvTag1.setVisibility(View.INVISIBLE);
            mTvTag2.setVisibility(View.INVISIBLE);
            mTvTagFull.setVisibility(View.INVISIBLE);
            return;
        }
        // Only the first item is shown; any further items are ignored.
        updateProduct(list.get(0));
    }

    private void updateProduct(HomeItemBean item) {
        // Read back by the click listener set up in the constructor.
        itemView.setTag(item);

        HomeClickUtils.updateImg(mIvImg.getContext().getApplicationContext(), mIvImg, item.getImg(), 0, 0, true);

        // A title image takes precedence over the text title; the two views swap visibility so
        // only one shows.
        if (!TextUtils.isEmpty(item.getTitleImg())) {
            mIvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.INVISIBLE);
            Glide.with(mIvTitle.getContext().getApplicationContext()).load(item.getTitleImg()).into(mIvTitle);
        } else {
            mIvTitle.setVisibility(View.INVISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(item.getTitle());
            HomeClickUtils.setTextStyle(mTvTitle, item.getTitleColor(), 0xFF303030, item.getTitle());
        }

        if (TextUtils.isEmpty(item.getDescription())) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setText(item.getDescription());
            mTvDesc.setVisibility(View.VISIBLE);
        }
        // The style is applied even when the description is hidden, with 0xFF606060 passed as the
        // default colour.
        HomeClickUtils.setTextStyle(mTvDesc, item.getDescColor(), 0xFF606060, item.getDescription());

        // All three tag views are hidden first so tags from a previously bound item do not stay on
        // screen.
        mTvTag1.setVisibility(View.INVISIBLE);
        mTvTag2.setVisibility(View.INVISIBLE);
        mTvTagFull.setVisibility(View.INVISIBLE);

        if (item.isNewTagEmpty()) {
            return;
        }
        String tag1 = null;
        String tag2 = null;
        // Only positions 1 and 2 are read, and a later tag at the same position overwrites an
        // earlier one.
        for (HomeItemBean.Tag tag : item.getNewTagList()) {
            switch (tag.getPosition()) {

                case 1:
                    tag1 = tag.getName();
                    break;

                case 2:
                    tag2 = tag.getName();
                    break;

                default:
                    break;
            }
        }

        // With tags {1:"A"} the full-width view shows "A"; with {1:"A", 2:"B"} the two half views
        // show "A" and "B"; with only {2:"B"} no tag is shown.
        if (tag1 != null) {
            if (tag2 == null) {
                mTvTagFull.setVisibility(View.VISIBLE);
                mTvTagFull.setText(tag1);
            } else {
                mTvTag1.setVisibility(View.VISIBLE);
                mTvTag2.setVisibility(View.VISIBLE);
                mTvTag1.setText(tag1);
                mTvTag2.setText(tag2);
            }
        }
    }
}
