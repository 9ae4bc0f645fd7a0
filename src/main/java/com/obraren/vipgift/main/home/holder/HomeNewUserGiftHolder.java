/*
 * Lays out and binds a new-user gift block: a full-width background image with an animated go
 * button, one wide item, and below it one tall item beside two short ones. The constructor sizes
 * every view once from the screen's shorter side, each size a fraction of it over 750, and stores
 * the sizes in fields. setData later loads images at exactly those stored sizes, so layout must
 * run before any bind. Up to four module items map in order to the four image views, and each view
 * opens its own item on click.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import pl.droidsonroids.gif.GifImageView;

public class HomeNewUserGiftHolder extends RecyclerView.ViewHolder {

    ImageView mTitleImg;
    ImageView mGoImg;
    GifImageView mItem1;
    GifImageView mItem2;
    GifImageView mItem3;
    GifImageView mItem4;

    HomeModuleBean mModuleBean;

    int mTitleHeight;
    int mTitleWidth;
    int mGoHeight;
    int mGoWidth;
    int mItem1Height;
    int mItem2Height;
    int mItem3Height;
    int mItem4Height;
    int mItem1Width;
    int mItem2Width;
    int mItem3Width;
    int mItem4Width;

    public HomeNewUserGiftHolder(View itemView) {
        super(itemView);
        mTitleImg = itemView.findViewById(R.id.title_bar);
        mGoImg = itemView.findViewById(R.id.btn_go);
        mItem1 = itemView.findViewById(R.id.item_1);
        mItem2 = itemView.findViewById(R.id.item_2);
        mItem3 = itemView.findViewById(R.id.item_3);
        mItem4 = itemView.findViewById(R.id.item_4);

        layout();
    }

    private void layout(){
        // The shorter side gives the same sizes in portrait and landscape. With minWidth 750, each
        // x/750 ratio yields x itself: item margins 12 and 8, title height 128, and a 118 square
        // go button. Integer division truncates the results on other widths.
        int minWidth = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels);

        //类别左右margin
        int itemMargin = minWidth * 12/750;
        //类别之间的margin
        int itemItemMargin = minWidth * 8/750;

        //title
        mTitleHeight = minWidth * 128/750;
        mTitleWidth = minWidth;
        mTitleImg.getLayoutParams().height = mTitleHeight;

        //go img
        mGoHeight = mGoWidth = minWidth * 118/750;
        // The cast requires the go button's parent to be a RelativeLayout, and the item views
        // below need the same.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mGoImg.getLayoutParams();
        params2.height = mGoHeight;
        params2.width = mGoWidth;
        params2.topMargin = minWidth * 5/750;
        params2.rightMargin = minWidth * 52/750;

        //item1
        mItem1Width = minWidth - (2 * itemMargin);
        // Item 1 spans the width less both side margins and keeps a 728:144 ratio. At 750 that is
        // 726 wide and 726*144/728 = 143 high after truncation.
        mItem1Height = mItem1Width * 144 / 728;
        mItem1.getLayoutParams().width = mItem1Width;
        mItem1.getLayoutParams().height = mItem1Height;
        ((RelativeLayout.LayoutParams)mItem1.getLayoutParams()).bottomMargin = itemItemMargin;

        // Items 2 to 4 each take half of item 1's width after one gap: (726 - 8) / 2 = 359 at 750.
        mItem2Width = (mItem1Width - itemItemMargin) / 2;
        mItem3Width = mItem2Width;
        mItem4Width = mItem2Width;
        mItem2.getLayoutParams().width = mItem2Width;
        mItem3.getLayoutParams().width = mItem3Width;
        mItem4.getLayoutParams().width = mItem4Width;

        // Item 2 keeps a 359:332 ratio, so at 750 it is 332 high. Items 3 and 4 split that height
        // less one gap: (332 - 8) / 2 = 162 each. Then 162 + 8 + 162 equals item 2's 332.
        mItem2Height = mItem2Width * 332 / 359;
        mItem3Height = (mItem2Height - itemItemMargin) / 2;
        mItem4Height = mItem3Height;
        mItem2.getLayoutParams().height = mItem2Height;
        mItem3.getLayoutParams().height = mItem3Height;
        mItem4.getLayoutParams().height = mItem4Height;

        ((RelativeLayout.LayoutParams)mItem2.getLayoutParams()).leftMargin = itemMargin;
        ((RelativeLayout.LayoutParams)mItem3.getLayoutParams()).leftMargin = itemItemMargin;
        ((RelativeLayout.LayoutParams)mItem4.getLayoutParams()).leftMargin = itemItemMargin;
        ((RelativeLayout.LayoutParams)mItem4.getLayoutParams()).topMargin = itemItemMargin;
    }

    public void setData(HomeModuleBean moduleBean){
        mModuleBean = moduleBean;
        Context context = itemView.getContext();

        // The background and go images are loaded at the sizes stored by layout, so Glide decodes
        // them to the on-screen size. A missing URL leaves the view as it was.
        if (!TextUtils.isEmpty(moduleBean.getBgImg())){
            Glide.with(context).load(moduleBean.getBgImg()).centerCrop().override(mTitleWidth, mTitleHeight).into(mTitleImg);
        }

        // The go button is loaded, animated and made clickable only when a title image URL exists.
        if (!TextUtils.isEmpty(moduleBean.getTitleImg())){
            Glide.with(context).load(moduleBean.getTitleImg()).centerCrop().override(mGoWidth, mGoHeight).into(mGoImg);

            //go按钮
            ScaleAnimation animation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatCount(Integer.MAX_VALUE);
            animation.setDuration(300);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setInterpolator(new LinearInterpolator());
            mGoImg.startAnimation(animation);

            mGoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Reads mModuleBean at click time, so it uses whichever module was bound last.
                    HomeClickUtils.handleMoreClick(v.getContext(), mModuleBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Each item view is bound only if the module has an item at its index. With 2 items, for
        // example, views 3 and 4 get no new image, tag or listener.
        int size = moduleBean.getItems().size();
        if (size > 0){
            HomeItemBean item1 = moduleBean.getItems().get(0);
            HomeClickUtils.updateImg(context, mItem1, item1.getImg(), mItem1Width, mItem1Height, true);

            // The item is stored as a tag keyed by the view's own id. The listener reads it back
            // at click time rather than capturing it, and the same pattern repeats for items 2 to
            // 4.
            mItem1.setTag(R.id.item_1, item1);
            mItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    HomeItemBean item = (HomeItemBean) v.getTag(R.id.item_1);
                    HomeClickUtils.handleClick(v.getContext(), item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (size > 1){
            HomeItemBean item = moduleBean.getItems().get(1);
            HomeClickUtils.updateImg(context, mItem2, item.getImg(), mItem2Width, mItem2Height, true);

            mItem2.setTag(R.id.item_2, item);
            mItem2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    HomeItemBean item = (HomeItemBean) v.getTag(R.id.item_2);
                    HomeClickUtils.handleClick(v.getContext(), item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (size > 2){
            HomeItemBean item = moduleBean.getItems().get(2);
            HomeClickUtils.updateImg(context, mItem3, item.getImg(), mItem3Width, mItem3Height, true);

            mItem3.setTag(R.id.item_3, item);
            mItem3.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    HomeItemBean item = (HomeItemBean) v.getTag(R.id.item_3);
                    HomeClickUtils.handleClick(v.getContext(), item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (size > 3){
            HomeItemBean item = moduleBean.getItems().get(3);
            HomeClickUtils.updateImg(context, mItem4, item.getImg(), mItem4Width, mItem4Height, true);

            mItem4.setTag(R.id.item_4, item);
            mItem4.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    HomeItemBean item = (HomeItemBean) v.getTag(R.id.item_4);
                    HomeClickUtils.handleClick(v.getContext(), item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


}
