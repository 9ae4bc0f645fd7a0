/*
 * Binds a home-page module that lays out up to three products in fixed slots under a title bar,
 * with a countdown and a logo image available only in the first slot. bindGridData fills slots
 * from index 2 down to 0, and for each one sets the name, description, image, first tag and click
 * listener, then reports a show statistic. Slots with no matching item are not touched and keep
 * whatever a previous bind put there. The background is chosen last, and mBgTarget lets the next
 * bind cancel a background load that is still pending.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

public class HomeGridThreeHolder extends RecyclerView.ViewHolder {

    HomeHolderTitleBar mTitleView;

    View mLayoutBg;

    View mLayout1;

    View mLayout2;

    View mLayout3;

    /**
     * Used only by the first slot; its finish listener is replaced on every bind.
     */
    CountDownView mCountDownView = null;

    TextView mFinishedView;

    GifImageView mIvImg1;

    GifImageView mIvImg2;

    GifImageView mIvImg3;

    TextView mTvName1;

    TextView mTvName2;

    TextView mTvName3;

    ImageView mIvName1;

    ImageView mIvName2;

    ImageView mIvName3;

    TextView mTvDesc1;

    TextView mTvDesc2;

    TextView mTvDesc3;

    TextView mTvTagFirst1;

    TextView mTvTagFirst2;

    TextView mTvTagFirst3;

    /**
     * Shows the first item's movie image and is hidden when the item has none.
     */
    GifImageView mTvTagLogo;

    /**
     * Pending background-image request from the previous bind, or null when none was started.
     */
    private SimpleTarget<Bitmap> mBgTarget;

    public HomeGridThreeHolder(View itemView) {
        super(itemView);
        // A freshly inflated view may have no layout params; in that case it gets full width and
        // content height.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        itemView.setLayoutParams(layoutParams);
        mTitleView = (HomeHolderTitleBar) itemView.findViewById(R.id.view_title_bar);
        mLayoutBg = itemView.findViewById(R.id.layout_bg);
        mLayout1 = itemView.findViewById(R.id.layout_1);
        mLayout2 = itemView.findViewById(R.id.layout_2);
        mLayout3 = itemView.findViewById(R.id.layout_3);
        mCountDownView = (CountDownView) itemView.findViewById(R.id.view_countdown);
        mFinishedView = (TextView) itemView.findViewById(R.id.tv_finished);
        mIvImg1 = (GifImageView) itemView.findViewById(R.id.iv_img_1);
        mIvImg2 = (GifImageView) itemView.findViewById(R.id.iv_img_2);
        mIvImg3 = (GifImageView) itemView.findViewById(R.id.iv_img_3);
        mTvName1 = (TextView) itemView.findViewById(R.id.tv_name_1);
        mTvName2 = (TextView) itemView.findViewById(R.id.tv_name_2);
        mTvName3 = (TextView) itemView.findViewById(R.id.tv_name_3);
        mIvName1 = itemView.findViewById(R.id.iv_name_1);
        mIvName2 = itemView.findViewById(R.id.iv_name_2);
        mIvName3 = itemView.findViewById(R.id.iv_name_3);
        mTvDesc1 = (TextView) itemView.findViewById(R.id.tv_desc_1);
        mTvDesc2 = (TextView) itemView.findViewById(R.id.tv_desc_2);
        mTvDesc3 = (TextView) itemView.findViewById(R.id.tv_desc_3);
        mTvTagFirst1 = (TextView) itemView.findViewById(R.id.tv_tag_1_1);
        mTvTagFirst2 = (TextView) itemView.findViewById(R.id.tv_tag_2_1);
        mTvTagFirst3 = (TextView) itemView.findViewById(R.id.tv_tag_3_1);
        mTvTagLogo = itemView.findViewById(R.id.iv_img_1_logo);
    }

    public void bindGridData(HomeModuleBean bean) {

        //设置标题
        mTitleView.setData(bean);

        //设置3个item信息
        List<HomeItemBean> itemBeans = bean.getItems();
        // getItems() must not be null, since size() is called on it directly.
        int size = itemBeans.size();

        // With size 2, slot 3 is skipped entirely and keeps the views and click tag from an
        // earlier bind.
        if (size > 2) {
            HomeItemBean item = itemBeans.get(2);
            updateNameView(mTvName3, mIvName3, item);
            updateDescView(mTvDesc3, item);
            updateImgView(mIvImg3, item);
            updateTagView(mTvTagFirst3, item, false);
            setClickListener(mLayout3, item);
            HomeClickUtils.uploadShowStatistics(itemView.getContext(), item);
        }

        if (size > 1) {
            HomeItemBean item = itemBeans.get(1);
            updateNameView(mTvName2, mIvName2, item);
            updateDescView(mTvDesc2, item);
            updateImgView(mIvImg2, item);
            updateTagView(mTvTagFirst2, item, false);
            setClickListener(mLayout2, item);
            HomeClickUtils.uploadShowStatistics(itemView.getContext(), item);
        }

        if (size > 0) {
            HomeItemBean item = itemBeans.get(0);
            updateNameView(mTvName1, mIvName1, item);
            updateDescView(mTvDesc1, item);
            updateImgView(mIvImg1, item);
            // The first slot's tag is suppressed whenever the item has a countdown, so the two do
            // not appear together.
            updateTagView(mTvTagFirst1, item, item.hasCountDownTime());
            setClickListener(mLayout1, item);

            // When the countdown ends, the finished label appears and the first description is
            // hidden to make room for it.
            mCountDownView.setFinishListener(new CountDownView.FinishListener() {
                @Override
                public void finished() {
                    mFinishedView.setVisibility(View.VISIBLE);
                    mTvDesc1.setVisibility(View.GONE);
                }
            });

            // Reset before showing the countdown so a finished label from a recycled bind does not
            // linger.
            mFinishedView.setVisibility(View.INVISIBLE);
            if (item.hasCountDownTime()) {
                mCountDownView.show(item.getCountDownEndtime());
            } else {
                mCountDownView.hide();
            }

            if (TextUtils.isEmpty(item.getMovieImg())) {
                mTvTagLogo.setVisibility(View.INVISIBLE);
            } else {
                mTvTagLogo.setVisibility(View.VISIBLE);
                // Unlike the product images, this load is given the view's own context and false
                // as the last argument.
                HomeClickUtils.updateImg(mTvTagLogo.getContext(), mTvTagLogo, item.getMovieImg(), 0, 0, false);
            }
            // Statistics are reported once per bound item, in slot order 3, 2, 1.
            HomeClickUtils.uploadShowStatistics(itemView.getContext(), item);
        }

        //设置背景色
        if (mBgTarget != null) {
            // Cancel the previous background load so a bitmap arriving late cannot paint over this
            // module.
            Glide.with(mLayoutBg.getContext()).clear(mBgTarget);
            mBgTarget = null;
        }
        if (!TextUtils.isEmpty(bean.getBgImg())) {
            //设置背景图
            mBgTarget = Glide.with(mLayoutBg.getContext()).asBitmap()
                    .load(bean.getBgImg())
                    .centerCrop()
                    .into(new SimpleTarget<Bitmap>(ScreenUtils2.getScreenWidth(), ScreenUtils2.dip2px(200.0F)) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            // setBackground needs API 16; below that the bitmap is not applied.
                            if (Build.VERSION.SDK_INT >= 16) {
                                mLayoutBg.setBackground(drawable);
                            }
                        }
                    });
        } else if (!TextUtils.isEmpty(bean.getBgColor())) {
            //设置背景色
            mLayoutBg.setBackgroundColor(Color.parseColor(bean.getBgColor()));
        } else {
            // Clearing the background removes any image or colour left from an earlier bind.
            mLayoutBg.setBackground(null);
        }
    }

    private void updateNameView(TextView textView, ImageView imageView, HomeItemBean item) {
        // A title image takes precedence over the text title; the two views swap visibility so
        // only one shows.
        if (!TextUtils.isEmpty(item.getTitleImg())) {
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);

            // Loaded through the application context rather than the view's own context.
            Glide.with(imageView.getContext().getApplicationContext()).load(item.getTitleImg()).into(imageView);

        } else {
            imageView.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getTitle());
            HomeClickUtils.setTextStyle(textView, item.getTitleColor(), 0xFF303030, item.getTitle());
        }
    }

    private void updateDescView(TextView descView, HomeItemBean item) {
        if (TextUtils.isEmpty(item.getDescription())) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(item.getDescription());
            descView.setVisibility(View.VISIBLE);
        }
        // The style is applied even when the description is hidden, with 0xFF606060 passed as the
        // default colour.
        HomeClickUtils.setTextStyle(descView, item.getDescColor(), 0xFF606060, item.getDescription());
    }

    private void updateTagView(TextView tagFirstView, HomeItemBean item, boolean hasCountDown) {
        // The view is hidden first so a tag from an earlier item does not remain when this item
        // has none.
        if (tagFirstView != null) {
            tagFirstView.setVisibility(View.GONE);
        }

        if (item.isNewTagEmpty()) {
            return;
        }
        String tagFirst = null;
        List<HomeItemBean.Tag> tags = item.getNewTagList();

        // Only the name at position 1 is kept, and a later position-1 tag overwrites an earlier
        // one.
        for (HomeItemBean.Tag tag : tags) {
            switch (tag.getPosition()) {

                case 1:
                    tagFirst = tag.getName();
                    break;

                case 2:
                    tag.getName();
                    break;

                default:
                    break;
            }
        }

        // For example, with a position-1 tag "Hot" and hasCountDown true, the view stays GONE;
        // with hasCountDown false, it shows "Hot".
        if (tagFirst != null && !hasCountDown) {
            tagFirstView.setVisibility(View.VISIBLE);
            tagFirstView.setText(tagFirst);
        }

    }

    private void updateImgView(GifImageView imgView, HomeItemBean item) {
        // All three slots load their product image the same way, through the application context
        // with 0, 0 and true.
        HomeClickUtils.updateImg(imgView.getContext().getApplicationContext(), imgView, item.getImg(), 0, 0, true);
    }

    /**
     * The parameter is the slot layout, not the holder's item view; the item is stored as its tag
     * and read back at click time.
     */
    private void setClickListener(View itemView, HomeItemBean item) {
        itemView.setTag(item);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HomeItemBean bean = (HomeItemBean) v.getTag();
                HomeClickUtils.handleClick(v.getContext(), bean);
                // The analytics click is recorded after the click has been handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
