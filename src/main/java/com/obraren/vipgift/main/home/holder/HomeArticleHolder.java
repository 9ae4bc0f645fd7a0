/*
 * Binds one article record into a fixed-height list row showing an image, title, subtitle, a
 * "source | age" line and a view count, and opens the article's route when the row is tapped. The
 * constructor looks up the child views, forces the row to 128dp and installs one click listener.
 * bindData fills the views and then stores the bean as the item view's tag, which the listener
 * reads back, so a tap navigates only after bindData has run. calTimeLeft turns the milliseconds
 * between server time and the article's update time into a coarse relative-age label.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ArticleBean;

public class HomeArticleHolder extends RecyclerView.ViewHolder {

    private RoundImageView mIvImage;
    private TextView mTvTitle;
    private TextView mTvDesc;
    private TextView mTvTime;
    private TextView mTvNumRead;

    public HomeArticleHolder(@NonNull View itemView) {
        super(itemView);
        mIvImage = itemView.findViewById(R.id.iv_img);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvNumRead = itemView.findViewById(R.id.tv_num_read);

        // The item view may have no layout params yet, for example when it was inflated without a
        // parent, so a match-parent/wrap-content set is created and only its height is then
        // overridden.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = ScreenUtils2.dip2px(128);
        itemView.setLayoutParams(layoutParams);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tag is null until bindData has run, so an early tap does nothing but is
                // still reported to analytics below.
                if (v.getTag() != null){
                    ArticleBean articleBean = (ArticleBean) v.getTag();
                    String routeUrl = articleBean.getRouteUrl();
                    if (!TextUtils.isEmpty(routeUrl)){
                        RouteNavigator.navigation(routeUrl,v.getContext());
                    }

                }
                // Reported on every tap, whether or not a route was opened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindData(ArticleBean articleBean) {
        Glide.with(itemView.getContext())
                .load(articleBean.getHead_img())
                .placeholder(R.drawable.default_img96)
                .into(new DrawableImageViewTarget(mIvImage) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        // Asks for a new layout pass once the loaded drawable replaces the
                        // placeholder, so the view is measured against the new image.
                        mIvImage.requestLayout();

                    }
                });


        mTvTitle.setText(articleBean.getMain_title());
        mTvDesc.setText(articleBean.getSub_title());

        StringBuffer timeBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(articleBean.getSource())){
            timeBuffer.append(articleBean.getSource());
            timeBuffer.append("  |  ");
        }
        if (!TextUtils.isEmpty(articleBean.getUpdateTime())){
            // Elapsed time is server time minus the parsed update time; for example, 2 h 30 min
            // elapsed (9,000,000 ms) gives the label "2小时前".
            timeBuffer.append(calTimeLeft(ServiceTimeManager.getInstance().getServiceTime() - DateUtils.strToDate(articleBean.getUpdateTime()).getTime()));
        }
        mTvTime.setText(timeBuffer);

        StringBuffer readCountBuffer = new StringBuffer("浏览:");
        // Counts strictly above 10000 are shown in units of 10000 with two decimals, e.g. 12345
        // gives "1.23万"; exactly 10000 still prints as "10000".
        if (articleBean.getViewCount() > 10000){
            readCountBuffer.append(String.format("%.02f",(articleBean.getViewCount() * 1.0f / 10000.0f)));
            readCountBuffer.append("万");
        }else{
            readCountBuffer.append(articleBean.getViewCount());
        }
        mTvNumRead.setText(readCountBuffer);

        // Set last so the click listener always sees the bean that is currently displayed.
        itemView.setTag(articleBean);
    }

    /**
     * Buckets the elapsed time: below one minute, including negative values, gives the fixed
     * one-minute label; below an hour gives whole minutes, truncated (150000 ms gives 2); below a
     * day gives whole hours; a day or more gives the fixed one-day label.
     */
    private String calTimeLeft(long time){
        if (time < 1000 * 60L){
            return "1分钟前";
        }else if (time < 1000 * 60 * 60L){
            return (time / (1000 * 60L) + "分钟前");
        }else if (time < 1000 * 60 * 60 * 24L){
            return (time / (1000 * 60 * 60L) + "小时前");
        }else {
            return "1天前";
        }
    }
}
