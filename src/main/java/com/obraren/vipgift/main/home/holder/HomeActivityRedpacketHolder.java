/*
 * Shows a home-page red packet activity card. setData applies the module background, which is an
 * image, then a color, then white. It then binds the first item and requests that activity's data
 * through ActivityApi. When the response reports the activity online with shop data, the parsed
 * RedPacketBean and start time are stored and updateView runs on the UI thread to show either the
 * not-started state with a countdown or the started state with its start time. When the countdown
 * ends, countDownFinish switches to the started state without a new request. Sizes and text
 * metrics scale from a 750x197 design to the narrower screen side.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.activity.ActivityApi;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.bean.RedPacketBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.ActivityCountDownView;
import com.obraren.vipgift.main.home.view.MarqueeTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class HomeActivityRedpacketHolder extends RecyclerView.ViewHolder {
    private GifImageView mIvImage;
    /**
     * Kept so a pending or finished background load can be cleared when the holder is rebound.
     */
    private SimpleTarget<Bitmap> mBgTarget;
    private TextView mTvTitle;
    private TextView mTvPrice;
    private ActivityCountDownView mCountDownView;
    private TextView mTvTime;
    private MarqueeTextView mUnStartLayout;
    private RelativeLayout mStartedLayout;

    private ActivityApi mModel;

    /**
     * Written by the network callback and read by updateView; both hold the last accepted
     * response.
     */
    private RedPacketBean mRedPacketBean;
    /**
     * optString yields an empty string when the response has no startTime, which the views treat
     * as no time.
     */
    private String mStartTime;

    private int mWidth;
    private int mHeight;

    public HomeActivityRedpacketHolder(View itemView) {
        super(itemView);
        mIvImage = itemView.findViewById(R.id.iv_img);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvPrice = itemView.findViewById(R.id.tv_price);
        mCountDownView = itemView.findViewById(R.id.tv_time_countdown);
        mTvTime = itemView.findViewById(R.id.tv_time);

        // The font asset must exist, since createFromAsset throws when it cannot be found.
        mTvPrice.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), "DINPro-Bold.otf"));

        mUnStartLayout = itemView.findViewById(R.id.layout_unstart);
        mStartedLayout = itemView.findViewById(R.id.layout_started);
        ViewGroup.LayoutParams lp = mStartedLayout.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Example: with a narrower side of 1080, mHeight = 1080*197/750 = 283, using integer
        // division.
        mWidth = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels);
        mHeight = mWidth * 197 / 750;

        lp.height = mHeight;
        mStartedLayout.setLayoutParams(lp);

        // The item bean is stored as the view tag in setData; until then the tag is null and
        // clicks do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getTag() != null) {
                    HomeItemBean itemBean = (HomeItemBean) view.getTag();
                    HomeClickUtils.handleClick(view.getContext(), itemBean);
                }
            }
        });

        mModel = new ActivityApi(itemView.getContext());

        // When the countdown reaches zero the card switches to the started state locally.
        mCountDownView.setFinishListener(new ActivityCountDownView.FinishListener() {
            @Override
            public void finished() {
                countDownFinish();
            }
        });


        // Adjusts only when all four views have layout params; the casts assume they sit in a
        // RelativeLayout.
        if (mTvTitle.getLayoutParams() != null && mTvPrice.getLayoutParams() != null && mTvTime.getLayoutParams() != null && mCountDownView.getLayoutParams() != null) {

            // Converts design pixels to device pixels. Example: mHeight 283 gives scale about
            // 1.437, a title top margin of (int)(1.437*43) = 61 px and a price text size of about
            // 90.5 px.
            float scale = mHeight * 1f / 197;
            ((RelativeLayout.LayoutParams) mTvTitle.getLayoutParams()).topMargin = (int) (scale * 43);
            ((RelativeLayout.LayoutParams) mTvPrice.getLayoutParams()).topMargin = (int) (scale * -9);
            ((RelativeLayout.LayoutParams) mTvTime.getLayoutParams()).topMargin = (int) (scale * -1);
            ((RelativeLayout.LayoutParams) mCountDownView.getLayoutParams()).topMargin = (int) (scale * -1);
            ((RelativeLayout.LayoutParams) mCountDownView.getLayoutParams()).height = (int) (scale * 22);
            mCountDownView.setSize((int) (scale * 22), (int) (scale * 22));
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 22);
            mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 63);
            mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * 22);
        }
    }

    /**
     * moduleBean must not be null.
     */
    public void setData(HomeModuleBean moduleBean) {
        // Clearing the earlier target stops a late image from a previous bind from replacing this
        // bind's background.
        if (mBgTarget != null) {
            Glide.with(mStartedLayout.getContext()).clear(mBgTarget);
            mBgTarget = null;
        }
        if (!TextUtils.isEmpty(moduleBean.getBgImg())) {
            // The bitmap is requested at full screen width and 35 dp high.
            mBgTarget = Glide.with(mStartedLayout.getContext()).asBitmap().load(moduleBean.getBgImg()).into(new SimpleTarget<Bitmap>(ScreenUtils2.getScreenWidth(), ScreenUtils2.dip2px(35)) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(resource);
                    // setBackground needs API 16; below that the image background is not applied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mStartedLayout.setBackground(drawable);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(moduleBean.getBgColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            mStartedLayout.setBackgroundColor(Color.parseColor(moduleBean.getBgColor()));
        } else {
            mStartedLayout.setBackgroundColor(Color.WHITE);
        }

        // Only the first item is used; with a null or empty list the tag, image, title and data
        // load keep what an earlier bind set.
        if (moduleBean.getItems() != null && moduleBean.getItems().size() > 0) {

            HomeItemBean itemBean = moduleBean.getItems().get(0);

            itemView.setTag(itemBean);
            HomeClickUtils.updateImg(mIvImage.getContext().getApplicationContext(), mIvImage, itemBean.getImg(), mWidth, mHeight, true);

            mUnStartLayout.setText(itemBean.getTitle());

            loadData(itemBean.getRelationId());
        }
    }

    /**
     * Errors from the request are ignored, and exceptions thrown while issuing it are printed; in
     * both cases the card keeps its current state.
     */
    private void loadData(int id) {
        try {
            mModel.getRedpacketActivityData(id, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // A missing isOnLine reads as 0, so the response is dropped just as for an
                    // offline activity or empty shop data.
                    if (response.optInt("isOnLine") == 0 || TextUtils.isEmpty(response.optString("activityShop"))) {
                        return;
                    }
                    // activityShop holds a JSON string that fastjson parses into the bean.
                    final RedPacketBean bean = JSON.parseObject(response.optString("activityShop"), RedPacketBean.class);
                    mStartTime = response.optString("startTime");


                    if (bean != null) {
                        mRedPacketBean = bean;
                        // The view update is posted through ThreadUtils so views are touched on
                        // the UI thread.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                updateView();
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 0 is not started: countdown to mStartTime, started layout hidden. Status 1 is
     * started: start time shown, countdown hidden. Any other status changes no visibility and sets
     * an empty title.
     */
    private void updateView() {
        String titleText = "";
        if (mRedPacketBean.getStatus() == 0) {
            titleText = "本场红包金额";
            if (!TextUtils.isEmpty(mStartTime)) {
                mCountDownView.show(mStartTime);
            } else {
                mCountDownView.hide();
            }

            mTvTime.setVisibility(View.INVISIBLE);
            mUnStartLayout.setVisibility(View.VISIBLE);
            mStartedLayout.setVisibility(View.GONE);
        } else if (mRedPacketBean.getStatus() == 1) {

            titleText = "正在疯抢红包";
            if (!TextUtils.isEmpty(mStartTime)) {
                Date date = DateUtils.strToDate(mStartTime);
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                String time = dateFormat.format(date);
                mTvTime.setText(time + "场已开始");
                mTvTime.setVisibility(View.VISIBLE);
            } else {
                mTvTime.setVisibility(View.INVISIBLE);
            }

            mCountDownView.hide();
            mUnStartLayout.setVisibility(View.GONE);
            mStartedLayout.setVisibility(View.VISIBLE);
        }

        mTvTitle.setText(titleText);
        // The total money is grouped by tranPrice, so a value printing as 12345 shows as ¥12,345.
        mTvPrice.setText("¥" + tranPrice(String.valueOf(mRedPacketBean.getTotalMoney())));
    }

    /**
     * Does what the status 1 branch of updateView does, but leaves the price untouched.
     */
    private void countDownFinish() {
        mTvTitle.setText("正在疯抢红包");
        if (!TextUtils.isEmpty(mStartTime)) {
            Date date = DateUtils.strToDate(mStartTime);
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            String time = dateFormat.format(date);
            mTvTime.setText(time + "场已开始");
            mTvTime.setVisibility(View.VISIBLE);
        } else {
            mTvTime.setVisibility(View.INVISIBLE);
        }

        mCountDownView.hide();
        mUnStartLayout.setVisibility(View.GONE);
        mStartedLayout.setVisibility(View.VISIBLE);
    }

    // 从末尾起每三位插入一个逗号
    private String tranPrice(String price) {
        // Example: "1234567" takes "567", then "234", then joins the remaining "1" to give
        // "1,234,567". "123" skips the loop and comes back unchanged.
        String returnPrice = "";
        while (price.length() > 3) {
            String last = price.substring(price.length() - 3);
            price = price.substring(0, price.length() - 3);
            if (returnPrice.length() > 0) {
                returnPrice = last + "," + returnPrice;
            } else {
                returnPrice = last;
            }
        }
        if (returnPrice.length() > 0) {
            returnPrice = price + "," + returnPrice;
        } else {
            returnPrice = price;
        }
        return returnPrice;
    }
}
