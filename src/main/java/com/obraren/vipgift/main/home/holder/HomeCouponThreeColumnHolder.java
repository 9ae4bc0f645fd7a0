/*
 * Shows a module's coupon images as a three-column grid inside a feed holder. The constructor
 * fixes the grid's padding, spacing and column count. bindCouponData hands the item list and an
 * optional display limit to the inner adapter, which sizes each image from the screen width and
 * forwards clicks with the bound bean.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.view.WrapHeightGridView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;

import java.util.ArrayList;
import java.util.List;

public class HomeCouponThreeColumnHolder extends RecyclerView.ViewHolder {

    HomeHolderTitleBar mTitleView;
    WrapHeightGridView mGridView;

    GridAdapter mAdapter;

    public HomeCouponThreeColumnHolder(View itemView) {
        super(itemView);

        mTitleView = itemView.findViewById(R.id.view_title_bar);
        mGridView = itemView.findViewById(R.id.list_item);

        // These dp values must match the ones in getView, which derives the image width from the
        // same padding and spacing.
        int paddingWidth = ScreenUtils2.dip2px(9);
        int paddingTop = ScreenUtils2.dip2px(10);
        int horizontalSpacing = ScreenUtils2.dip2px(10);

        mGridView.setPadding(paddingWidth, paddingTop, paddingWidth, 0);
        mGridView.setNumColumns(3);
        mGridView.setHorizontalSpacing(horizontalSpacing);
        mGridView.setVerticalSpacing(paddingTop);
        mAdapter = new GridAdapter(itemView.getContext());
        mGridView.setAdapter(mAdapter);
    }

    public void bindCouponData(HomeModuleBean moduleBean) {
        mTitleView.setData(moduleBean);
        // A missing showNumber becomes 0, which the adapter treats as no limit.
        int showNum = moduleBean.getShowNumber() != null ? moduleBean.getShowNumber() : 0;
        mAdapter.setData(moduleBean.getItems(), showNum);
        mAdapter.notifyDataSetChanged();

        // An empty color string clears the background; Color.parseColor throws on a string it
        // cannot parse.
        if (!TextUtils.isEmpty(moduleBean.getBgColor())){
            mGridView.setBackgroundColor(Color.parseColor(moduleBean.getBgColor()));
        } else {
            mGridView.setBackground(null);
        }
    }


    class GridAdapter extends BaseAdapter {

        private List<HomeItemBean> mItems = new ArrayList<>();
        private int mCount = 0;
        private final LayoutInflater mInflater;

        public GridAdapter(Context context) {
            mInflater = LayoutInflater.from(context.getApplicationContext());
        }

        /**
         * A showCount above zero caps the visible count, so 8 items with showCount 6 show 6, and 4
         * items with showCount 6 show 4; zero or less shows every item. The list is kept by
         * reference and must not be null.
         */
        public void setData(List<HomeItemBean> items, int showCount) {
            mItems = items;
            if (showCount > 0) {
                mCount = Math.min(items.size(), showCount);
            } else {
                mCount = items.size();
            }
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public Object getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageHolder imageHolder = null;
            // Image sizing happens only when a cell is first inflated; recycled cells keep the
            // size set then.
            if (convertView == null) {
                imageHolder = new ImageHolder();
                convertView = mInflater.inflate(R.layout.home_holder_coupon_three_column_item, null);
                imageHolder.mImage = convertView.findViewById(R.id.iv_img);

                int mPaddingWidth = ScreenUtils2.dip2px(9) * 2;
                int mHorizontalSpacing = ScreenUtils2.dip2px(10) * 2;
                // Screen width minus two 9dp side paddings and two 10dp gaps between three
                // columns, split three ways; the height is half the width. At density 3 on a
                // 1080px screen: (1080 - 54 - 60) / 3 = 322px wide, 161px tall.
                int imgWidth = (ScreenUtils2.getScreenWidth() - mPaddingWidth - mHorizontalSpacing) / 3;
                int imgHeight = imgWidth * 56 / 112;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
                imageHolder.mImage.setLayoutParams(layoutParams);
                convertView.setTag(imageHolder);
            } else {
                imageHolder = (ImageHolder) convertView.getTag();
            }

            Context context = convertView.getContext();
            HomeItemBean homeItemBean = mItems.get(position);
            Glide.with(context)
                    .load(homeItemBean.getImg())
                    .centerCrop()
                    .into(imageHolder.mImage);

            // The bean goes under a keyed tag because the plain tag already holds the ImageHolder
            // used for recycling.
            convertView.setTag(R.id.icon_gridview, homeItemBean);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    final HomeItemBean homeItemBean = (HomeItemBean) v.getTag(R.id.icon_gridview);
                    HomeClickUtils.handleClick(v.getContext(), homeItemBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return convertView;
        }

        private class ImageHolder {
            ImageView mImage;
        }
    }
}
