/*
 * Binds one full-width image banner in the home feed, either a plain item or an ad carried as
 * DspInfo. A touch listener records the press and release points inside the item, and the click
 * listener passes them with the bound bean to the shared click handler. For ads, the image height
 * depends on the ad source, and an exposure report is sent the first time a given DspInfo is
 * bound.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.ad.AdManager;
import com.obraren.vipgift.business.ad.bean.DspInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

public class HomeFlowAdHolder extends RecyclerView.ViewHolder {

    TextView mTvTitle;
    TextView mTvAdSource;
    ImageView mImgView;
    LinearLayout mLayoutAdSource;

    private int mImgWidth;
    private int mImgHeight;

    /**
     * Item-local coordinates of the last press and release, written by the touch listener and read
     * on click; they persist from one gesture to the next until overwritten.
     */
    private int mDownX;
    private int mDownY;
    private int mUpX;
    private int mUpY;

    public HomeFlowAdHolder(View itemView) {
        super(itemView);

        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvAdSource = itemView.findViewById(R.id.tv_ad_source);
        mImgView = itemView.findViewById(R.id.iv_img);
        mLayoutAdSource = itemView.findViewById(R.id.layout_ad_source);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tag is only set in bindData, so a click before any bind does nothing beyond
                // tracking.
                if (v.getTag() != null) {
                    HomeItemBean mHomeItemBean = (HomeItemBean) v.getTag();
                    HomeClickUtils.handleClick(v.getContext(), mHomeItemBean, mDownX, mDownY, mUpX, mUpY);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = (int) event.getX();
                        mDownY = (int) event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        mUpX = (int) event.getX();
                        mUpY = (int) event.getY();
                        break;

                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the normal click still fires
                // after ACTION_UP has stored its point.
                return false;
            }
        });

        // Screen width minus 8dp on each side; at density 3 on a 1080px screen this is 1032px.
        mImgWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dip2px(8) * 2;
    }

    public void bindData(HomeItemBean mHomeItemBean) {
        itemView.setTag(mHomeItemBean);
        final Context mContext = mImgView.getContext();
        final DspInfo mDspInfo = mHomeItemBean.getDspInfo();

        if (mDspInfo == null) {
            if (TextUtils.isEmpty(mHomeItemBean.getTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setText(mHomeItemBean.getTitle());
                mTvTitle.setVisibility(View.VISIBLE);
            }

            // Plain items are one third as tall as they are wide, 344px for a 1032px width.
            mImgHeight = mImgWidth * 1 / 3;
            mImgView.getLayoutParams().height = mImgHeight;
            Glide.with(mContext).load(mHomeItemBean.getImg())
                    .override(mImgWidth, mImgHeight)
                    .centerCrop()
                    .into(mImgView);

            mLayoutAdSource.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mDspInfo.getTitle())) {
                mTvTitle.setVisibility(View.GONE);
            } else {
                mTvTitle.setText(mDspInfo.getTitle());
                mTvTitle.setVisibility(View.VISIBLE);
            }

            // Source 1 gives a quarter-height banner (258px at 1032px wide) and source 2 a third;
            // any other source keeps the height from this holder's previous bind.
            if (mDspInfo.getAd_source() == 1) {
                mImgHeight = mImgWidth * 1 / 4;
                mImgView.getLayoutParams().height = mImgHeight;
            } else if (mDspInfo.getAd_source() == 2) {
                mImgHeight = mImgWidth * 1 / 3;
                mImgView.getLayoutParams().height = mImgHeight;
            }

            Glide.with(mContext).load(mDspInfo.getImage())
                    .override(mImgWidth, mImgHeight)
                    .centerCrop()
                    .into(mImgView);

            mLayoutAdSource.setVisibility(View.VISIBLE);
            mTvAdSource.setText(mDspInfo.getAd_source_mark());

            // The shown flag lives on the DspInfo, so the exposure is reported once per object
            // however often the holder rebinds it.
            if (!mDspInfo.isAdShow()) {
                AdManager.getInstance(mContext);
                AdManager.expoSureStatics(mContext, mDspInfo);
                mDspInfo.setAdShow(true);
            }
        }
    }
}
