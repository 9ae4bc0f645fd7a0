/*
 * Binds a module of up to two items into a two-cell card, reading only items 0 and 1. For each
 * item present it fills that cell's name (image or text), description, product image, tags and
 * countdown, and makes the cell clickable through HomeClickUtils. The second cell is filled before
 * the first, and both go through the same private helpers with their own views. The card
 * background comes from a Glide bitmap load, a parsed color, or is removed. The pending background
 * request is kept in mBgTarget so the next bind can cancel it before choosing a new background.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;
import com.obraren.vipgift.main.view.CountDownView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeGridTwoHolder extends RecyclerView.ViewHolder {

    HomeHolderTitleBar mTitleView;
    View mLayoutBg;
    /**
     * Holds the in-flight background bitmap request so the next bind can clear it; otherwise a
     * slow load for an earlier module could still set this card's background after a rebind.
     */
    SimpleTarget<Bitmap> mBgTarget;

    View mLayout1;
    View mLayout2;

    CountDownView mCountDownView1;
    CountDownView mCountDownView2;
    TextView mFinishedView1;
    TextView mFinishedView2;
    GifImageView mIvImg1;
    GifImageView mIvImg2;
    TextView mTvName1;
    TextView mTvName2;
    ImageView mIvName1;
    ImageView mIvName2;
    TextView mTvDesc1;
    TextView mTvDesc2;
    /**
     * Each cell has three tag views: "First" shows the position-1 tag next to the position-2
     * "Twice" tag, while "FirstFull" shows the position-1 tag on its own; updateTagView picks
     * which ones are visible.
     */
    TextView mTvTagFirst1;
    TextView mTvTagFirst2;

    TextView mTvTagTwice1;
    TextView mTvTagTwice2;

    TextView mTvTagFirstFull1;
    TextView mTvTagFirstFull2;


    public HomeGridTwoHolder(View itemView) {
        super(itemView);
        // Keeps any layout params the item view already has, and only when there are none supplies
        // match-parent width and wrap-content height (-1, -2).
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemView.setLayoutParams(layoutParams == null ? new RecyclerView.LayoutParams(-1, -2) : layoutParams);

        mTitleView = itemView.findViewById(R.id.view_title_bar);
        mLayoutBg = itemView.findViewById(R.id.layout_bg);

        mLayout1 = itemView.findViewById(R.id.layout_1);
        mLayout2 = itemView.findViewById(R.id.layout_2);

        mCountDownView1 = itemView.findViewById(R.id.view_countdown_1);
        mCountDownView2 = itemView.findViewById(R.id.view_countdown_2);
        mFinishedView1 = itemView.findViewById(R.id.tv_finished_1);
        mFinishedView2 = itemView.findViewById(R.id.tv_finished_2);

        mIvImg1 = itemView.findViewById(R.id.iv_img_1);
        mIvImg2 = itemView.findViewById(R.id.iv_img_2);

        mTvName1 = itemView.findViewById(R.id.tv_name_1);
        mTvName2 = itemView.findViewById(R.id.tv_name_2);

        mIvName1 = itemView.findViewById(R.id.iv_name_1);
        mIvName2 = itemView.findViewById(R.id.iv_name_2);

        mTvDesc1 = itemView.findViewById(R.id.tv_desc_1);
        mTvDesc2 = itemView.findViewById(R.id.tv_desc_2);

        mTvTagFirst1 = itemView.findViewById(R.id.tv_tag_1_1);
        mTvTagFirst2 = itemView.findViewById(R.id.tv_tag_2_1);

        mTvTagTwice1 = itemView.findViewById(R.id.tv_tag_1_2);
        mTvTagTwice2 = itemView.findViewById(R.id.tv_tag_2_2);

        mTvTagFirstFull1 = itemView.findViewById(R.id.tv_tag_1_1_full);
        mTvTagFirstFull2 = itemView.findViewById(R.id.tv_tag_2_1_full);
    }

    public void bindGridData(HomeModuleBean bean) {
        mTitleView.setData(bean);
        final List<HomeItemBean> listBeans = bean.getItems();
        final int listSize = listBeans.size();
        // Fills the second cell from item index 1; this block runs only when the list holds at
        // least two items.
        if (listSize > 1) {
            final HomeItemBean itemBean2 = listBeans.get(1);
            updateNameView(mTvName2, mIvName2, itemBean2);
            updateDescView(mTvDesc2, itemBean2);
            updateImgView(mIvImg2, itemBean2);
            updateTagView(mTvTagFirst2, mTvTagTwice2, mTvTagFirstFull2, itemBean2, itemBean2.hasCountDownTime());
            setClickListener(mLayout2, itemBean2);
            // When this cell's countdown ends, the "finished" label takes the description's place.
            mCountDownView2.setFinishListener(new CountDownView.FinishListener() {
                @Override
                public void finished() {
                    mFinishedView2.setVisibility(View.VISIBLE);
                    mTvDesc2.setVisibility(View.GONE);
                }
            });
            // The finished label is hidden on every bind so a label from an earlier item that ran
            // out does not carry over. INVISIBLE keeps its space, and the finish listener shows it
            // again.
            mFinishedView2.setVisibility(View.INVISIBLE);

            // Without an end time the countdown view is hidden; the same flag also suppresses tags
            // in updateTagView.
            if (itemBean2.hasCountDownTime()) {
                mCountDownView2.show(itemBean2.getCountDownEndtime());
            } else {
                mCountDownView2.hide();
            }

        }

        if (listSize > 0) {
            final HomeItemBean itemBean = listBeans.get(0);
            updateNameView(mTvName1, mIvName1, itemBean);
            updateDescView(mTvDesc1, itemBean);
            updateImgView(mIvImg1, itemBean);
            updateTagView(mTvTagFirst1, mTvTagTwice1, mTvTagFirstFull1, itemBean, itemBean.hasCountDownTime());
            setClickListener(mLayout1, itemBean);
            mCountDownView1.setFinishListener(new CountDownView.FinishListener() {
                @Override
                public void finished() {
                    mFinishedView1.setVisibility(View.VISIBLE);
                    mTvDesc1.setVisibility(View.GONE);
                }
            });
            mFinishedView1.setVisibility(View.INVISIBLE);

            if (itemBean.hasCountDownTime()) {
                mCountDownView1.show(itemBean.getCountDownEndtime());
            } else {
                mCountDownView1.hide();
            }
        }

        // Cancel the previous request before choosing the new background, so its onResourceReady
        // cannot overwrite what is set below.
        if (mBgTarget != null) {
            Glide.with(mLayoutBg.getContext()).clear(mBgTarget);
            mBgTarget = null;
        }
        if (!TextUtils.isEmpty(bean.getBgImg())) {
            // Requests the bitmap center-cropped to the screen width by ScreenUtils2.dip2px(200)
            // pixels, and on arrival wraps it as the background drawable.
            mBgTarget = Glide.with(mLayoutBg.getContext()).asBitmap().load(bean.getBgImg()).centerCrop().into(new SimpleTarget<Bitmap>(ScreenUtils2.getScreenWidth(), ScreenUtils2.dip2px(200.0F)) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(resource);
                    // setBackground exists only from API 16, so on older devices the loaded bitmap
                    // is not applied.
                    if (Build.VERSION.SDK_INT >= 16) {
                        mLayoutBg.setBackground(drawable);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(bean.getBgColor())) {
            // bgColor must be a string Color.parseColor accepts, such as "#FF8800"; any other
            // value throws IllegalArgumentException.
            mLayoutBg.setBackgroundColor(Color.parseColor(bean.getBgColor()));
        } else {
            // With neither image nor color, the background is removed so a reused card does not
            // keep the previous module's background.
            mLayoutBg.setBackground(null);
        }
    }

    /**
     * Shows either the title image or the title text, never both. The hidden one is made INVISIBLE
     * rather than GONE, so both keep their space. The text branch passes 0xff303030 to
     * setTextStyle as the default color.
     */
    private void updateNameView(TextView tvName, ImageView ivName, HomeItemBean bean) {
        if (!TextUtils.isEmpty(bean.getTitleImg())) {
            ivName.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.INVISIBLE);
            Glide.with(ivName.getContext().getApplicationContext()).load(bean.getTitleImg()).into(ivName);
        } else {
            ivName.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(bean.getTitle());
            HomeClickUtils.setTextStyle(tvName, bean.getTitleColor(), 0xff303030, bean.getTitle());
        }
    }

    /**
     * An empty description is GONE and takes no space. setTextStyle still runs in both cases, with
     * 0xff606060 as the default color.
     */
    private void updateDescView(TextView view, HomeItemBean bean) {
        if (TextUtils.isEmpty(bean.getDescription())) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(bean.getDescription());
            view.setVisibility(View.VISIBLE);
        }
        HomeClickUtils.setTextStyle(view, bean.getDescColor(), 0xff606060, bean.getDescription());
    }

    /**
     * Hides all three tag views first and shows nothing more when the item has no tags or has a
     * countdown. Only tags at positions 1 and 2 are read; a later tag at the same position
     * overwrites an earlier one. For example, [(1,"A")] shows "A" in the full-width view, and
     * [(1,"A"),(2,"B")] shows "A" and "B" side by side. [(2,"B")] alone shows nothing, because the
     * position-1 tag is required.
     */
    private void updateTagView(TextView mTvTagFirst, TextView mTvTagTwice, TextView mTvFirstTagFull, HomeItemBean bean, boolean hasCountDown) {
        mTvTagFirst.setVisibility(View.GONE);
        mTvTagTwice.setVisibility(View.GONE);
        mTvFirstTagFull.setVisibility(View.GONE);
        if (bean.isNewTagEmpty()) {
            return;
        }
        String firstText = null;
        String secText = null;
        for (HomeItemBean.Tag tag : bean.getNewTagList()) {
            switch (tag.getPosition()) {
                case 1:
                    firstText = tag.getName();
                    break;
                case 2:
                    secText = tag.getName();
                    break;
                default:
                    break;
            }
        }

        if (firstText != null && !hasCountDown) {
            if (secText == null) {
                mTvFirstTagFull.setVisibility(View.VISIBLE);
                mTvFirstTagFull.setText(firstText);
            } else {
                mTvTagFirst.setVisibility(View.VISIBLE);
                mTvTagTwice.setVisibility(View.VISIBLE);
                mTvTagFirst.setText(firstText);
                mTvTagTwice.setText(secText);
            }
        }

    }

    private void updateImgView(GifImageView imgView, HomeItemBean bean) {
        HomeClickUtils.updateImg(imgView.getContext().getApplicationContext(),
                imgView, bean.getImg(), 0, 0, true);
    }

    /**
     * Stores the item as the view's tag, and the click handler reads it back. The item from the
     * latest bind is passed to HomeClickUtils.handleClick before the analytics click is tracked.
     */
    private void setClickListener(View view, HomeItemBean bean) {
        view.setTag(bean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                HomeItemBean itemBean = (HomeItemBean) view.getTag();
                HomeClickUtils.handleClick(view.getContext(), itemBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
