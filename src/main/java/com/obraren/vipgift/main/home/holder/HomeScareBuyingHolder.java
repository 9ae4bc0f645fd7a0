/*
 * Binds a home-feed flash-sale row: a title bar, a countdown with a status label and a horizontal
 * product list. bindData stores the module in mModuleBean, then sets the countdown, the title bar
 * and the adapter's data in that order. The countdown's finish listener and the more-button click
 * both read mModuleBean when they fire rather than the module captured at bind time, so they
 * follow the most recent bind. Pending title-image loads are tracked in mTitleTarget, cancelled on
 * rebind and ignored once replaced.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeProductHorizontalAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.view.CountDownView;

/**
 * 抢购商品 首页Holder
 */
public class HomeScareBuyingHolder extends RecyclerView.ViewHolder {


    private RelativeLayout mTitleBar;
    private ImageView mTitleImg;
    private TextView mTitleText;
    private TextView mMoreBtn;
    private CountDownView mCountDownView;
    private TextView mCountDownTip;
    private RecyclerView mProductList;
    private HomeProductHorizontalAdapter mAdapter;

    /**
     * Module from the latest bindData call; read by callbacks that may run after a later bind.
     */
    private HomeModuleBean mModuleBean;

    /**
     * Current Glide title-image request; compared by identity in the deferred layout callback to
     * drop stale images.
     */
    private SimpleTarget<Drawable> mTitleTarget;

    public HomeScareBuyingHolder(View itemView) {
        super(itemView);
        mTitleBar = itemView.findViewById(R.id.view_title_bar);
        mTitleImg = itemView.findViewById(R.id.iv_title);
        mTitleText = itemView.findViewById(R.id.tv_title);
        mMoreBtn = itemView.findViewById(R.id.btn_more);
        mCountDownView = itemView.findViewById(R.id.view_countdown);
        mCountDownTip = itemView.findViewById(R.id.tv_countdown_tip);
        mProductList = itemView.findViewById(R.id.layout_product);

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mProductList.setLayoutManager(layoutManager);
        // One adapter is created per holder and reused across binds; only its data changes.
        mAdapter = new HomeProductHorizontalAdapter(false);
        mProductList.setAdapter(mAdapter);
    }

    public void bindData(HomeModuleBean model) {
        mModuleBean = model;

        updateCountDownView(model);

        updateTitleBar(model);

        // Type 46 feeds the adapter from the product list and type 25 from the generic items; any
        // other type leaves the adapter's previous data in place.
        if (model.getType() == 46) {
            mAdapter.setProductData(model.getProductInfoList(), model);
        } else if (model.getType() == 25) {
            mAdapter.setHomeItemData(model.getItems(), model);
        }
    }

    /**
     * Chooses one of three phases from server time. Before the start time it counts down to the
     * start, after the end time it shows the ended label, and otherwise it counts down to the end.
     * A time equal to the start or the end falls into the counting-to-end phase.
     */
    private void updateCountDownView(HomeModuleBean model) {
        // Despite its name, countDownEnd holds the sale start time in milliseconds.
        long countDownEnd =  DateUtils.strToDate(model.getFlashSaleStartTime()).getTime();
        long end = DateUtils.strToDate(model.getFlashSaleEndTime()).getTime();
        long current = ServiceTimeManager.getInstance().getServiceTime();

        if (current < countDownEnd) {
            mCountDownView.show(model.getFlashSaleStartTime());
            // When the countdown finishes the method runs again, so the row moves from "starting
            // soon" to counting down to the end, and then to "ended", without a rebind.
            mCountDownView.setFinishListener(new CountDownView.FinishListener() {
                @Override
                public void finished() {
                    updateCountDownView(mModuleBean);
                }
            });
            mCountDownView.setVisibility(View.VISIBLE);
            mCountDownTip.setText("即将开始");
            mCountDownTip.setVisibility(View.VISIBLE);

        } else if (current > end) {

            // The listener is removed before hiding so no further phase change is triggered for an
            // ended sale.
            mCountDownView.setFinishListener(null);
            mCountDownView.hide();
            mCountDownView.setVisibility(View.GONE);
            mCountDownTip.setText("已结束");
            mCountDownTip.setVisibility(View.VISIBLE);

        } else {

            mCountDownView.show(model.getFlashSaleEndTime());
            mCountDownView.setFinishListener(new CountDownView.FinishListener() {
                @Override
                public void finished() {
                    updateCountDownView(mModuleBean);
                }
            });
            mCountDownView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the label's space so the layout does not shift
            // between phases.
            mCountDownTip.setVisibility(View.INVISIBLE);
        }
    }

    private void updateTitleBar(HomeModuleBean model) {
        // Cancels any earlier title-image load so it cannot set an image on this rebound row.
        if (mTitleTarget != null) {
            Glide.with(mTitleImg.getContext()).clear(mTitleTarget);
            mTitleTarget = null;
        }
        if (model.isTitleEmpty()) {

            mTitleBar.setVisibility(View.GONE);

        } else {

            mTitleBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.getTitleBgColor())) {
                mTitleBar.setBackgroundColor(Color.parseColor(model.getTitleBgColor()));
            } else {
                mTitleBar.setBackgroundColor(Color.WHITE);
            }

            // Without an image URL the text title is shown; if the title text is also empty, the
            // text view's visibility stays as the previous bind left it.
            if(TextUtils.isEmpty(model.getTitleImg())) {
                mTitleImg.setVisibility(View.INVISIBLE);
                mTitleImg.setImageBitmap(null);
                if (!TextUtils.isEmpty(model.getTitle())) {
                    mTitleText.setText(model.getTitle());
                    mTitleText.setVisibility(View.VISIBLE);
                }
            } else {
                mTitleImg.setVisibility(View.VISIBLE);
                mTitleText.setVisibility(View.INVISIBLE);
                mTitleTarget = Glide.with(mTitleImg.getContext()).load(model.getTitleImg()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (mTitleImg == null)
                            return;
                        // Before layout the bar height is 0, which would give a zero-sized image,
                        // so the work is replayed after layout. The replay runs only if this
                        // request is still current, meaning no rebind started a newer load in the
                        // meantime.
                        if (mTitleBar.getHeight() == 0) {
                            HomeClickUtils.runWhenLaidOut(mTitleBar, () -> {
                                if (mTitleTarget == this) {
                                    onResourceReady(resource, transition);
                                }
                            });
                            return;
                        }

                        FrameLayout.LayoutParams layoutParams;
                        if (mTitleImg.getLayoutParams() == null) {
                            layoutParams = new FrameLayout.LayoutParams
                                    (FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        } else {
                            // Existing layout params must be FrameLayout params, or this cast
                            // throws ClassCastException.
                            layoutParams = (FrameLayout.LayoutParams) mTitleImg.getLayoutParams();
                        }

                        layoutParams.height = mTitleBar.getHeight();
                        // Scales the image to the bar height and keeps its aspect ratio. For
                        // example, a bar 120 pixels high and a 300×100 image give a width of 120 ×
                        // 300 / 100 = 360.
                        layoutParams.width = mTitleBar.getHeight() * resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                        mTitleImg.setLayoutParams(layoutParams);
                        mTitleImg.setBackground(resource);
                    }
                });
            }

            if (model.isMore()) {
                mMoreBtn.setVisibility(View.VISIBLE);
                mMoreBtn.setTag(model);
                mMoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The click runs the project's more-button handler on the latest module,
                        // then reports the click to Sensors Data auto-tracking.
                        HomeClickUtils.handleMoreClick(v.getContext(), mModuleBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                mMoreBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

}
