/*
 * Shows an image-and-text card. The constructor sizes the image from the screen width and installs
 * one click listener. bindData fills the title, the description, the image and a combined time and
 * read-count line, then stores the bean as the view tag that the listener reads on click. Before
 * the first bind the tag is null, so a click only reaches the tracking call.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

/**
 * 图文卡片
 */
public class HomeFlowImgLargeHolder extends RecyclerView.ViewHolder {
    TextView mTvTitle;
    TextView mTvDesc;
    TextView mTvDate;

    ImageView mImgView;

    // 图片宽高
    private int mImgWidth;
    private int mImgHeight;

    public HomeFlowImgLargeHolder(View itemView) {
        super(itemView);

        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mTvDate = itemView.findViewById(R.id.tv_date);
        mImgView = itemView.findViewById(R.id.iv_img);

        // 图片宽高
        Context context = itemView.getContext();
        int leftRightPadding = context.getResources().getDimensionPixelSize(R.dimen.main_holder_padding_left_right) * 2;
        // The image fills the screen width minus twice the holder's horizontal padding, and its
        // height keeps a 160:345 ratio with integer division. For example, a 1080px screen and
        // 45px padding give a width of 990 and a height of 990*160/345 = 459.
        mImgWidth = ScreenUtils2.getScreenWidth() - leftRightPadding;
        mImgHeight = mImgWidth * 160 / 345;

        // 设图片宽高，显示需要 centerCrop
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mImgWidth,mImgHeight);
        mImgView.setLayoutParams(params);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    final HomeItemBean bean = (HomeItemBean) tag;
                    HomeClickUtils.handleClick(v.getContext(), bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindData(HomeItemBean bean) {
        mTvTitle.setText(bean.getTitle());
        mTvDesc.setText(bean.getDescription());
        // Loading at the computed size with centerCrop keeps the bitmap matched to the fixed
        // bounds set in the constructor.
        Glide.with(mImgView.getContext())
                .load(bean.getImg())
                .override(mImgWidth, mImgHeight)
                .centerCrop()
                .into(mImgView);

        itemView.setTag(bean);

        // Joins the non-empty parts with " / ". Time T and count R give "T / R", only R gives "R",
        // and neither part leaves the date text empty.
        StringBuffer showTime = new StringBuffer();
        if (!TextUtils.isEmpty(bean.getTimeDesc())){
            showTime.append(bean.getTimeDesc());
        }
        if (!TextUtils.isEmpty(bean.getReadAmount())) {
            if (showTime.length() > 0) {
                showTime.append(" / ");
            }
            showTime.append(bean.getReadAmount());
        }
        mTvDate.setText(showTime);

    }
}
