/*
 * Builds a home-feed row that lays out two, three or four promotional cells by hand inside one
 * LinearLayout, chosen by module type 4, 5 or 6. bindGridData picks a layout method, which clears
 * the container, inflates cells, binds each through bindItem and returns the row height in pixels.
 * A non-zero height then lets the module background be applied. The Glide background target is
 * kept in a field so that a later bind can cancel it before loading another background into the
 * recycled container.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HomeCommonGridHolder extends RecyclerView.ViewHolder {

    HomeHolderTitleBar mTitleView;
    private LinearLayout mLinearLayout;
    private final LayoutInflater mLayoutInflater;
    /**
     * Pending background load for the current bind; it is cleared before each new one so an image
     * still loading for an earlier module cannot land on this container.
     */
    private SimpleTarget<Bitmap> mBgTarget;

    /**
     * Cell kinds passed to bindItem: TYPE_SMALL cells skip the countdown, while TYPE_MINUTE
     * (middle layout) and TYPE_LARGE cells must contain tv_finished and view_countdown.
     */
    private final int TYPE_SMALL = 0;
    private final int TYPE_MINUTE = 1;
    private final int TYPE_LARGE = 2;

    public HomeCommonGridHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.view_title_bar);
        mLinearLayout = itemView.findViewById(R.id.list_item);
        mLayoutInflater = LayoutInflater.from(itemView.getContext().getApplicationContext());
    }

    public void bindGridData(HomeModuleBean moduleBean) {
        mTitleView.setData(moduleBean);
        // Types other than 4, 5 and 6 call no layout method, so the height stays 0 and the
        // container keeps the children and background an earlier bind left.
        int mHeight = 0;
        if (moduleBean.getType() == 4) {
            mHeight = bindGridTwo(moduleBean.getItems());
        } else if (moduleBean.getType() == 5) {
            mHeight = bindGridThree(moduleBean.getItems());
        } else if (moduleBean.getType() == 6) {
            mHeight = bindGridFour(moduleBean.getItems());
        }

        // A height of 0 means the list had too few items for the layout, and then the background
        // is not touched.
        if (mHeight > 0) {
            // Glide's clear cancels the request bound to the old target, so its onResourceReady
            // will not set a stale background.
            if (mBgTarget != null) {
                Glide.with(mLinearLayout.getContext()).clear(mBgTarget);
                mBgTarget = null;
            }
            // Priority is image URL, then color string, else no background; Color.parseColor
            // throws IllegalArgumentException on a string it cannot parse.
            if (!TextUtils.isEmpty(moduleBean.getBgImg())){
                mBgTarget = Glide.with(mLinearLayout.getContext())
                        .asBitmap()
                        .load(moduleBean.getBgImg())
                        .centerCrop()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                // View.setBackground exists only from API 16, so on older devices
                                // the loaded image is not shown.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    mLinearLayout.setBackground(bitmapDrawable);
                                }
                            }
                        });
            } else if (!TextUtils.isEmpty(moduleBean.getBgColor())){
                mLinearLayout.setBackgroundColor(Color.parseColor(moduleBean.getBgColor()));
            } else {
                mLinearLayout.setBackground(null);
            }
        }
    }

    /**
     * Two equal-width middle cells side by side, 120dp tall, split by a 1px vertical line; items
     * past the second are ignored. At density 3 the result is 360px.
     */
    private int bindGridTwo(List<HomeItemBean> itemBeans) {
        // Children are removed before the size check so a short list still clears the cells of an
        // earlier bind.
        mLinearLayout.removeAllViews();
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        if (itemBeans.size() < 2) {
            return 0;
        }

        // Width 0 with weight 1 makes both cells split the width left after the 1px line equally;
        // one params object serves both cells.
        LinearLayout.LayoutParams mWeightParams = new LinearLayout.LayoutParams(
                0, ScreenUtils2.dip2px(120), 1);
        LinearLayout.LayoutParams mLineParams = new LinearLayout.LayoutParams(
                1, LinearLayout.LayoutParams.MATCH_PARENT);

        View v1 = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_middle, null);
        bindItem(v1, itemBeans.get(0), TYPE_MINUTE,0);
        mLinearLayout.addView(v1, mWeightParams);

        View line1 = new View(mLinearLayout.getContext());
        line1.setBackgroundColor(0x1A222222);
        mLinearLayout.addView(line1, mLineParams);

        View v2 = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_middle, null);
        bindItem(v2, itemBeans.get(1), TYPE_MINUTE,1);
        mLinearLayout.addView(v2, mWeightParams);

        return ScreenUtils2.dip2px(120);
    }

    /**
     * A 200dp large cell on the left and, on the right, a column of two 100dp small cells split by
     * a 1px horizontal line. Needs at least three items and ignores the rest; the returned height
     * is the large cell's, 600px at density 3.
     */
    private int bindGridThree(List<HomeItemBean> itemBeans) {
        Context appContext = mLinearLayout.getContext();
        mLinearLayout.removeAllViews();
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        if (itemBeans.size() < 3) {
            return 0;
        }

        View v1 = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_large, null);
        bindItem(v1, itemBeans.get(0), TYPE_LARGE,0);
        LinearLayout.LayoutParams mWeightParams1 = new LinearLayout.LayoutParams(
                0, ScreenUtils2.dip2px(200), 1);
        mLinearLayout.addView(v1, mWeightParams1);

        LinearLayout.LayoutParams mLineParams = new LinearLayout.LayoutParams(
                1, LinearLayout.LayoutParams.MATCH_PARENT);
        View line1 = new View(appContext);
        line1.setBackgroundColor(0x1A222222);
        mLinearLayout.addView(line1, mLineParams);

        // Weight 1 gives the right column the other half of the width; its height wraps the two
        // cells plus the line.
        LinearLayout linearLayout = new LinearLayout(appContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams mWeightParams2 = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        mLinearLayout.addView(linearLayout, mWeightParams2);

        LinearLayout.LayoutParams mWeightParams3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(100));
        View v2 = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
        bindItem(v2, itemBeans.get(1), TYPE_SMALL,1);
        linearLayout.addView(v2, mWeightParams3);

        LinearLayout.LayoutParams mLineParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        View line2 = new View(appContext);
        line2.setBackgroundColor(0x1A222222);
        linearLayout.addView(line2, mLineParams2);

        LinearLayout.LayoutParams mWeightParams4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(100));
        View v3 = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
        bindItem(v3, itemBeans.get(2), TYPE_SMALL,2);
        linearLayout.addView(v3, mWeightParams4);

        return ScreenUtils2.dip2px(200);
    }

    /**
     * Two horizontal rows of 100dp small cells with a 1px line between them. Both rows and the
     * line are added even when empty: the top row needs two items, the bottom row four, so a list
     * of three fills only the top row.
     */
    private int bindGridFour(List<HomeItemBean> itemBeans) {
        Context appContext = mLinearLayout.getContext();
        mLinearLayout.removeAllViews();
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout linearLayout_top = new LinearLayout(appContext);
        linearLayout_top.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams mMatchParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout.addView(linearLayout_top, mMatchParams);

        LinearLayout.LayoutParams mLineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        View line2 = new View(appContext);
        line2.setBackgroundColor(0x1A222222);
        mLinearLayout.addView(line2, mLineParams);

        LinearLayout linearLayout_bottom = new LinearLayout(appContext);
        linearLayout_bottom.setOrientation(LinearLayout.HORIZONTAL);
        mLinearLayout.addView(linearLayout_bottom, mMatchParams);

        LinearLayout.LayoutParams mWeightParams = new LinearLayout.LayoutParams(
                0, ScreenUtils2.dip2px(100), 1);
        if (itemBeans.size() >= 2) {
            LinearLayout.LayoutParams mLineParams2 = new LinearLayout.LayoutParams(
                    1, LinearLayout.LayoutParams.MATCH_PARENT);

            View v1 = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
            bindItem(v1, itemBeans.get(0), TYPE_SMALL,0);
            linearLayout_top.addView(v1, mWeightParams);

            View line1 = new View(mLinearLayout.getContext());
            line1.setBackgroundColor(0x1A222222);
            linearLayout_top.addView(line1, mLineParams2);

            View v2 = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
            bindItem(v2, itemBeans.get(1), TYPE_SMALL,1);
            linearLayout_top.addView(v2, mWeightParams);
        }

        // Items 2 and 3 are placed only when both exist; a third item on its own is not shown.
        if (itemBeans.size() >= 4) {
            LinearLayout.LayoutParams mLineParams2 = new LinearLayout.LayoutParams(
                    1, LinearLayout.LayoutParams.MATCH_PARENT);

            View v1 = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
            bindItem(v1, itemBeans.get(2), TYPE_SMALL,2);
            linearLayout_bottom.addView(v1, mWeightParams);

            View line1 = new View(mLinearLayout.getContext());
            line1.setBackgroundColor(0x1A222222);
            linearLayout_bottom.addView(line1, mLineParams2);

            View v2 = mLayoutInflater.inflate(R.layout.home_holder_common_grid_item_small, null);
            bindItem(v2, itemBeans.get(3), TYPE_SMALL,3);
            linearLayout_bottom.addView(v2, mWeightParams);
        }

        // The result is 0 below two items, otherwise 100dp per row, doubled when there are more
        // than two items. For example,
        // four items at density 3 give 300 * 2 = 600px. The 1px line between rows is not counted.
        return itemBeans.size() < 2 ? 0 : ScreenUtils2.dip2px(100) * (itemBeans.size() > 2 ? 2 : 1);
    }



    /**
     * Fills one inflated cell from the bean: image, styled title and description, an optional tag,
     * and for non-small cells a countdown. The position picks the tag view: position 0 uses
     * tv_tag_first with the _first drawable, the others use tv_tag.
     */
    private void bindItem(View view, HomeItemBean homeItemBean, int type,int position) {
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        TextView tvTag = view.findViewById(R.id.tv_tag);
        TextView tvTagFirst = view.findViewById(R.id.tv_tag_first);
        ImageView ivImg = view.findViewById(R.id.iv_img);

        // Stays null for TYPE_SMALL; the countdown block further down is only entered for the
        // other two types, so it is not dereferenced there.
        CountDownView countDownView = null;
        if(type != TYPE_SMALL){
            TextView tvFinished = view.findViewById(R.id.tv_finished);
            countDownView = view.findViewById(R.id.view_countdown);
            // When the countdown ends the cell shows the finished label and hides the description
            // and tv_tag.
            countDownView.setFinishListener(new CountDownView.FinishListener() {
                @Override
                public void finished() {
                    tvFinished.setVisibility(View.VISIBLE);
                    tvDesc.setVisibility(View.GONE);
                    tvTag.setVisibility(View.GONE);
                }
            });
            // Reset to the running state on every bind: label invisible and countdown hidden until
            // show is called below.
            tvFinished.setVisibility(View.INVISIBLE);
            countDownView.hide();
        }

        Glide.with(view.getContext())
                .load(homeItemBean.getImg())
                .centerCrop()
                .into(ivImg);

        tvName.setText(homeItemBean.getTitle());
        HomeClickUtils.setTextStyle(tvName, homeItemBean.getTitleColor(), 0xFF303030, homeItemBean.getTitle());
        HomeClickUtils.setTextStyle(tvDesc, homeItemBean.getDescColor(), 0xFF606060, homeItemBean.getDescription());
        // isTagEmpty is checked first and || short-circuits, so get(0) runs only when tags exist;
        // a first tag with an empty name hides both tag views.
        if(homeItemBean.isTagEmpty() || TextUtils.isEmpty(homeItemBean.getTags().get(0).name)){
            tvTagFirst.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
        } else {
            // Example: a type 2 tag at position 0 shows in tv_tag_first with
            // main_tag_common_grid_2_first; at position 1 it shows in tv_tag with
            // main_tag_common_grid_2.
            if(position == 0){
                tvTag.setVisibility(View.GONE);
                tvTagFirst.setText(homeItemBean.getTags().get(0).name);
                tvTagFirst.setVisibility(View.VISIBLE);
                tvTagFirst.setBackgroundResource(getTagBackground(homeItemBean.getTags().get(0).type,position == 0));
            } else {
                tvTagFirst.setVisibility(View.GONE);
                tvTag.setText(homeItemBean.getTags().get(0).name);
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setBackgroundResource(getTagBackground(homeItemBean.getTags().get(0).type,position == 0));
            }
        }

        if(TextUtils.isEmpty(homeItemBean.getDescription())){
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(homeItemBean.getDescription());
            tvDesc.setVisibility(View.VISIBLE);
        }

        // With a countdown and a description, tv_tag is hidden while tv_tag_first keeps the state
        // set above.
        if((type == TYPE_LARGE || type == TYPE_MINUTE) && homeItemBean.hasCountDownTime()){
            countDownView.show(homeItemBean.getCountDownEndtime());
            if(!TextUtils.isEmpty(homeItemBean.getDescription())){
                tvTag.setVisibility(View.GONE);
            }
        }

        // The click handler reads the bean back from the view tag and passes it to the shared
        // click handler.
        view.setTag(homeItemBean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HomeItemBean homeItemBean = (HomeItemBean) v.getTag();
                HomeClickUtils.handleClick(v.getContext(), homeItemBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Maps tag types 0 to 4 to their drawables, using the _first variant for the leading cell; any
     * other type falls back to the type 0 drawables.
     */
    private int getTagBackground(int type,boolean isFirst){
        switch (type){
            case 0:
                return isFirst?R.drawable.main_tag_common_grid_0_first:R.drawable.main_tag_common_grid_0;
            case 1:
                return isFirst?R.drawable.main_tag_common_grid_1_first:R.drawable.main_tag_common_grid_1;
            case 2:
                return isFirst?R.drawable.main_tag_common_grid_2_first:R.drawable.main_tag_common_grid_2;
            case 3:
                return isFirst?R.drawable.main_tag_common_grid_3_first:R.drawable.main_tag_common_grid_3;
            case 4:
                return isFirst?R.drawable.main_tag_common_grid_4_first:R.drawable.main_tag_common_grid_4;
            default:
                return isFirst?R.drawable.main_tag_common_grid_0_first:R.drawable.main_tag_common_grid_0;
        }
    }
}
