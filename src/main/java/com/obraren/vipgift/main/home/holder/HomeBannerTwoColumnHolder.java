/*
 * Renders a home module as a padded grid of two-image rows: one row, or two when at least four
 * items are shown. The constructor derives the cell size once from the shorter screen side.
 * bindBannerData rebuilds the rows from scratch on each bind and sets the background from an
 * image, a colour or white. It hands each cell to bindItem, which loads the image, stores the bean
 * as the view's tag for clicks and reports an exposure. mBgTarget carries a pending background
 * load across binds so a recycled holder can cancel it.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import pl.droidsonroids.gif.GifImageView;

public class HomeBannerTwoColumnHolder extends RecyclerView.ViewHolder {

    private LinearLayout mLinearLayout;
    private SimpleTarget<Bitmap> mBgTarget;
    private int mImgWidth;
    private int mImgHeight;
    private int mPadding;

    public HomeBannerTwoColumnHolder(View itemView) {
        super(itemView);
        itemView.setBackgroundColor(Color.WHITE);
        mPadding = ScreenUtils2.dip2px(8);
        mLinearLayout = (LinearLayout) itemView;
        mLinearLayout.setPadding(mPadding, mPadding, mPadding, mPadding);
        // Using the shorter side keeps the cell size based on the portrait width even in
        // landscape.
        int width = Math.min(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight());
        // Subtracts the left and right padding plus one padding-wide gap between the two cells;
        // with width 1080 and padding 24, (1080 - 72) / 2 = 504.
        mImgWidth = (width - mPadding * 2 - mPadding) / 2;
        // Cells keep a 351:180 ratio, so 504 * 180 / 351 = 258 after integer division.
        mImgHeight = mImgWidth * 180 / 351;
    }

    public void bindBannerData(HomeModuleBean moduleBean, boolean totalFirst) {
        /**
         * item:
         *      上 | 下
         */
        int top = this.mPadding;
        // When this is the first module overall the top padding is dropped; the other three sides
        // keep mPadding.
        if (totalFirst) {
            top = 0;
        }
        mLinearLayout.setPadding(mPadding, top, mPadding, this.mPadding);

        List<HomeItemBean> items = moduleBean.getItems();
        int number = moduleBean.getShowNumber();

        Context context = mLinearLayout.getContext();
        // The holder is recycled, so cells from a previous bind are removed before the rows are
        // rebuilt.
        mLinearLayout.removeAllViews();
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);

        // Integer division counts full pairs among the items actually shown: showNumber 4 with 3
        // items gives 3 / 2 = 1 row, so the third item is not drawn.
        int rowNumber = Math.min(number, items.size()) / 2;
        int param_width = mImgWidth;
        int param_height = mImgHeight;
        int padding = mPadding;
        /*设置背景图*/
        if (mBgTarget != null) {
            // Cancels a background load started by an earlier bind so its bitmap cannot land on
            // this holder after the new module's background is chosen.
            Glide.with(mLinearLayout.getContext()).clear(mBgTarget);
            mBgTarget = null;
        }
        if (!TextUtils.isEmpty(moduleBean.getBgImg())) {
            mBgTarget = Glide.with(mLinearLayout.getContext())
                    .asBitmap()
                    .load(moduleBean.getBgImg())
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            // View.setBackground exists only from API 16, so on older versions the
                            // loaded bitmap is not applied.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                mLinearLayout.setBackground(drawable);
                            }
                        }
                    });

        } else if (!TextUtils.isEmpty(moduleBean.getBgColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // bgColor must be a valid colour string.
            mLinearLayout.setBackgroundColor(Color.parseColor(moduleBean.getBgColor()));
        } else {
            mLinearLayout.setBackgroundColor(Color.WHITE);
        }

        /*上*/
        LinearLayout firstLineLayout = new LinearLayout(context);
        firstLineLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams firstLineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout.addView(firstLineLayout, firstLineParams);
        /*第一行第一个*/
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(param_width, param_height);
        GifImageView imageView = new GifImageView(context);
        // The first row is built unconditionally, so items must hold at least two entries or
        // get(0) or get(1) throws IndexOutOfBoundsException.
        bindItem(imageView, items.get(0));
        firstLineLayout.addView(imageView, layoutParams1);

        /*第一行第二个*/
        imageView = new GifImageView(context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(param_width, param_height);
        // Only the second cell of a row gets a left margin, giving one padding-wide gap between
        // the two cells.
        layoutParams2.leftMargin = padding;
        bindItem(imageView, items.get(1));
        firstLineLayout.addView(imageView, layoutParams2);
        /*下*/
        if (rowNumber <= 1) {
            return;
        }
        // Reaching here means rowNumber is at least 2, so at least four items are shown and
        // indices 2 and 3 exist; null entries are simply skipped.
        LinearLayout secondLineLayout = new LinearLayout(context);
        secondLineLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams secondLineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Separates the second row from the first by the same padding used between cells.
        secondLineParams.topMargin = padding;
        mLinearLayout.addView(secondLineLayout, secondLineParams);
        /*第二行第一个*/
        if (items.get(2) != null) {
            imageView = new GifImageView(context);
            bindItem(imageView, items.get(2));
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(param_width, param_height);
            secondLineLayout.addView(imageView, layoutParams3);
        }
        /*第二行第二个*/
        if (items.get(3) != null) {
            imageView = new GifImageView(context);
            LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(param_width, param_height);
            layoutParams5.leftMargin = padding;
            bindItem(imageView, items.get(3));
            secondLineLayout.addView(imageView, layoutParams5);
        }


    }

    /**
     * Loads the cell image at the precomputed cell size and keeps the bean in the view's tag. The
     * click listener reads the bean back from the clicked view, so it dispatches the item last
     * bound to that view.
     */
    private void bindItem(GifImageView imageView, HomeItemBean homeItemBean) {
        HomeClickUtils.updateImg(imageView.getContext().getApplicationContext(), imageView, homeItemBean.getImg(), mImgWidth, mImgHeight, true,
                "普通图片,无sourceId", 0, false, 0f,
                RoundedCornersTransformation.CornerType.ALL);
        imageView.setTag(homeItemBean);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                HomeItemBean tag = (HomeItemBean) view.getTag();
                HomeClickUtils.handleClick(view.getContext(), tag);
                // Click tracking runs after the app's own click handling.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        /*广告曝光统计*/
        HomeClickUtils.uploadShowStatistics(imageView.getContext(), homeItemBean);
    }
}
