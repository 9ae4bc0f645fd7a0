/*
 * Shows a home-feed row offering new users a pack of coupons, first as a closed red-packet image
 * and then as up to four coupon cards. bindData picks which of the two layouts is visible from the
 * module bean's opened flag and loads the images. Tapping the closed packet asks for login when
 * there is no access token; otherwise it chains two requests, an eligibility check and then a
 * fetch of the coupon list. A successful fetch fills the cards through updateCouponInfo on the UI
 * thread and sets the opened flag on the bean in mModuleBean, so a later bindData of that bean
 * shows the opened layout.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.FourGiftCouponBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mall.MallNetApi;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeNewUserRedPacketHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_title_img)
    ImageView mTitleImg;
    //TAG: 获取4份红包
    @BindView(R.id.red_packet_image)
    ImageView mRedPacketImage;
    /**
     * Tappable container of the closed packet, whose click starts the claim flow; once opened it
     * is made INVISIBLE rather than GONE, so it still takes up its space.
     */
    @BindView(R.id.red_packet_layout)
    FrameLayout mRedPacketLayout;
    /**
     * Holds the coupon cards and is GONE until the packet is opened; its click listener is
     * attached only inside updateCouponInfo.
     */
    @BindView(R.id.red_packet_open_layout)
    ConstraintLayout mRedPacketOpenLayout;
    //TAG: 4份红包内容
    @BindView(R.id.bg_1)
    ImageView mBg1;
    @BindView(R.id.bg_2)
    ImageView mBg2;
    @BindView(R.id.bg_3)
    ImageView mBg3;
    @BindView(R.id.bg_4)
    ImageView mBg4;
    @BindView(R.id.money_symbol_1)
    TextView mMoneySymbol1;
    @BindView(R.id.tv_coupon_price_1)
    TextView mTvCouponPrice1;
    @BindView(R.id.tv_title_1)
    TextView mTvTitle1;
    @BindView(R.id.tv_desc_1)
    TextView mTvDesc1;
    @BindView(R.id.tv_end_time_1)
    TextView mTvEndTime1;
    @BindView(R.id.money_symbol_2)
    TextView mMoneySymbol2;
    @BindView(R.id.tv_coupon_price_2)
    TextView mTvCouponPrice2;
    @BindView(R.id.tv_title_2)
    TextView mTvTitle2;
    @BindView(R.id.tv_desc_2)
    TextView mTvDesc2;
    @BindView(R.id.tv_end_time_2)
    TextView mTvEndTime2;
    @BindView(R.id.money_symbol_3)
    TextView mMoneySymbol3;
    @BindView(R.id.tv_coupon_price_3)
    TextView mTvCouponPrice3;
    @BindView(R.id.tv_title_3)
    TextView mTvTitle3;
    @BindView(R.id.tv_desc_3)
    TextView mTvDesc3;
    @BindView(R.id.tv_end_time_3)
    TextView mTvEndTime3;
    @BindView(R.id.money_symbol_4)
    TextView mMoneySymbol4;
    @BindView(R.id.tv_coupon_price_4)
    TextView mTvCouponPrice4;
    @BindView(R.id.tv_title_4)
    TextView mTvTitle4;
    @BindView(R.id.tv_desc_4)
    TextView mTvDesc4;
    @BindView(R.id.tv_end_time_4)
    TextView mTvEndTime4;
    @BindView(R.id.tv_bottom)
    TextView mBottomText;

    /**
     * Target pixel size of the packet image, computed once in the constructor and reused as the
     * Glide override size in bindData.
     */
    private final int mPicWidth;
    private final int mPicHeight;

    /**
     * Bean from the latest bindData; the claim callback writes the opened flag to it, so bindData
     * must have run before a claim can succeed.
     */
    HomeModuleBean mModuleBean;

    /**
     * Created once per holder from the application context; it issues both requests of the claim
     * chain.
     */
    MallNetApi mMallNetModel;


    public HomeNewUserRedPacketHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The string resource is parsed as HTML, so markup inside it styles the bottom text.
        mBottomText.setText(Html.fromHtml(itemView.getContext().getResources().getString(R.string.new_user_buy_red_packet)));

        // One asset font is loaded here and shared by the symbol and price views of all four
        // cards, while titles go through ScreenUtils2.setTextRegular instead.
        Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "DINPro-Bold.otf");
        mMoneySymbol1.setTypeface(font);
        mTvCouponPrice1.setTypeface(font);
        ScreenUtils2.setTextRegular(mTvTitle1);
        mMoneySymbol2.setTypeface(font);
        mTvCouponPrice2.setTypeface(font);
        ScreenUtils2.setTextRegular(mTvTitle2);
        mMoneySymbol3.setTypeface(font);
        mTvCouponPrice3.setTypeface(font);
        ScreenUtils2.setTextRegular(mTvTitle3);
        mMoneySymbol4.setTypeface(font);
        mTvCouponPrice4.setTypeface(font);
        ScreenUtils2.setTextRegular(mTvTitle4);

        // Width is 661/750 of the screen width and height keeps a 210:661 ratio, in integer math
        // with multiplication first so the fraction is not truncated to 0: a 1080 px screen gives
        // 1080*661/750 = 951 and 951*210/661 = 302.
        mPicWidth = ScreenUtils2.getScreenWidth() * 661 / 750;
        mPicHeight = mPicWidth * 210 / 661;

        ViewGroup.LayoutParams layoutParams = mRedPacketImage.getLayoutParams();

        // When the view has no layout params yet, new FrameLayout params are created with the
        // computed size; otherwise the existing params are resized in place.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(mPicWidth, mPicHeight);
        } else {
            layoutParams.width = mPicWidth;
            layoutParams.height = mPicHeight;
        }
        mRedPacketImage.setLayoutParams(layoutParams);

        mMallNetModel = new MallNetApi(itemView.getContext().getApplicationContext());
        mRedPacketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no access token, auto-login is requested with a null callback and no claim
                // request is sent, so nothing resumes the claim after login and the user must tap
                // again.
                if (ApiRequestHelper.getAccessToken() == null) {
                    ServiceLocator.getInstance().getAccountProvider().authorizeAutoLogin("淘宝购物车", mRedPacketLayout.getContext(), null);
                } else {
                    try {
                        // The analytics event for the tap is sent before any request, so it is
                        // recorded even when the claim later fails.
                        JSONObject sensorData = new JSONObject();
                        try {
                            sensorData.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "red_packet_layout");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        SensorsDataAPI.sharedInstance().track(EventNames.APP_NEW_USER_FOUR_GIFT, sensorData);
                        // First request checks whether this user may open the pack; only an
                        // opStatus of 1 leads to the second request that fetches the coupons.
                        mMallNetModel.checkUserCanOpenFourGiftRedPacket(new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject json1) {
                                // optInt yields 0 when opStatus is absent, which takes the failure
                                // branch and toasts the server's opMessage, or an empty suffix
                                // when that is missing too.
                                int opStatus = json1.optInt("opStatus");
                                if (opStatus == 1) {
                                    //TAG：网络请求成功
                                    mMallNetModel.getFourGiftRedPacketInfo(new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject json) {
                                            // When the envelopes object is missing, neither cards
                                            // nor a toast are shown; couponList is read as text,
                                            // so a JSON array there is turned into its string form
                                            // before fastjson parses it into beans.
                                            JSONObject shopping52RebateEnvelopes = json.optJSONObject("shopping52RebateEnvelopes");
                                            if (shopping52RebateEnvelopes != null) {
                                                String couponListStr = shopping52RebateEnvelopes.optString("couponList");
                                                if (!TextUtils.isEmpty(couponListStr)) {
                                                    List<FourGiftCouponBean> couponList = JSON.parseArray(couponListStr, FourGiftCouponBean.class);
                                                    if (couponList != null && couponList.size() > 0) {
                                                        // Filling the cards is posted to the UI thread,
                                                        // while the opened flag is set right after posting
                                                        // without waiting for the cards to render.
                                                        ThreadUtils.runInUIThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                updateCouponInfo(couponList);
                                                            }
                                                        });
                                                        mModuleBean.setNewUserZeroBuyIsOpenRedPacket(true);
                                                    } else {
                                                        ToastUtils2.showSingleToast(itemView.getContext().getApplicationContext(), "红包领取失败1");
                                                    }
                                                } else {
                                                    ToastUtils2.showSingleToast(itemView.getContext().getApplicationContext(), "红包领取失败2");
                                                }
                                            }
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            volleyError.printStackTrace();
                                            // Each failure path shows the same message with its
                                            // own suffix, 1 to 5, so the step that failed can be
                                            // told apart from the toast.
                                            ToastUtils2.showSingleToast(itemView.getContext().getApplicationContext(), "红包领取失败3" + volleyError.getLocalizedMessage());
                                        }
                                    });
                                } else {
                                    ToastUtils2.showSingleToast(itemView.getContext().getApplicationContext(), "红包领取失败 " + json1.optString("opMessage"));
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                volleyError.printStackTrace();
                                ToastUtils2.showSingleToast(itemView.getContext().getApplicationContext(), "红包领取失败4" + volleyError.getLocalizedMessage());
                            }
                        });
                    } catch (Exception e) {
                        // Catches exceptions thrown while building or sending the first request;
                        // failures inside the later callbacks do not reach this block and are
                        // reported through the error listeners.
                        e.printStackTrace();
                        ToastUtils2.showSingleToast(itemView.getContext().getApplicationContext(), "红包领取失败5" + e.getLocalizedMessage());
                    }
                }
                // Click tracking runs on every tap, whether or not the user was logged in.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Requires a non-empty list, since card 1 always reads index 0; cards 2 to 4 are filled only
     * when the list is long enough and otherwise keep their earlier text.
     */
    public void updateCouponInfo(List<FourGiftCouponBean> couponList) {
        mRedPacketOpenLayout.setVisibility(View.VISIBLE);
        mRedPacketLayout.setVisibility(View.INVISIBLE);
        FourGiftCouponBean couponBean = couponList.get(0);
        mTvCouponPrice1.setText(String.valueOf(couponBean.getCouponValue()));
        mTvTitle1.setText(couponBean.getTitle());
        // A lowPrice of 0 shows the storewide label; any other value shows a threshold, e.g.
        // lowPrice 50 gives 满50元可返.
        mTvDesc1.setText(couponBean.getLowPrice() == 0 ? "全场通用" : "满" + couponBean.getLowPrice() + "元可返");
        mTvEndTime1.setText(getShowTimeStr(couponBean.getEndTime()));
        // Tapping the opened cards opens the coupon web page and records a coupon_click event
        // under the same analytics event name as the packet tap.
        mRedPacketOpenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                RouteNavigator.navigation(WebUrls.getCouponUrl(), v.getContext());
                JSONObject sensorData = new JSONObject();
                try {
                    sensorData.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "coupon_click");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SensorsDataAPI.sharedInstance().track(EventNames.APP_NEW_USER_FOUR_GIFT, sensorData);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (couponList.size() >= 2) {
            couponBean = couponList.get(1);
            mTvCouponPrice2.setText(String.valueOf(couponBean.getCouponValue()));
            mTvTitle2.setText(couponBean.getTitle());
            mTvDesc2.setText(couponBean.getLowPrice() == 0 ? "全场通用" : "满" + couponBean.getLowPrice() + "元可返");
            mTvEndTime2.setText(getShowTimeStr(couponBean.getEndTime()));
        }
        if (couponList.size() >= 3) {
            couponBean = couponList.get(2);
            mTvCouponPrice3.setText(String.valueOf(couponBean.getCouponValue()));
            mTvTitle3.setText(couponBean.getTitle());
            mTvDesc3.setText(couponBean.getLowPrice() == 0 ? "全场通用" : "满" + couponBean.getLowPrice() + "元可返");
            mTvEndTime3.setText(getShowTimeStr(couponBean.getEndTime()));
        }
        if (couponList.size() >= 4) {
            couponBean = couponList.get(3);
            mTvCouponPrice4.setText(String.valueOf(couponBean.getCouponValue()));
            mTvTitle4.setText(couponBean.getTitle());
            mTvDesc4.setText(couponBean.getLowPrice() == 0 ? "全场通用" : "满" + couponBean.getLowPrice() + "元可返");
            mTvEndTime4.setText(getShowTimeStr(couponBean.getEndTime()));
        }
    }

    /**
     * Gives the time left until the end-time string, measured against server time rather than
     * device time: whole days when the day count is positive, otherwise whole hours.
     */
    public String getShowTimeStr(String month) {
        int day = DateUtils.differentDaysByMillisecond(new Date(ServiceTimeManager.getInstance().getServiceTime()), DateUtils.strToDate(month));
        if (day > 0) {
            return "剩余" + day + "天";
        } else {
            // Milliseconds are truncated to hours, e.g. an end 5.5 hours ahead gives 19,800,000 /
            // 3,600,000 = 5, shown as 剩余5小时; an end already past gives a negative count, clamped
            // to 0.
            int hour = (int) ((DateUtils.strToDate(month).getTime() - ServiceTimeManager.getInstance().getServiceTime()) / 60 / 60 / 1000);
            hour = hour < 0 ? 0 : hour;
            return "剩余" + hour + "小时";
        }
    }

    /**
     * Stores the bean for the claim callback, then sets both layouts' visibility in each branch,
     * so a recycled holder shows the state of the new bean.
     */
    public void bindData(final HomeModuleBean moduleBean) {
        mModuleBean = moduleBean;

        if (moduleBean.isNewUserZeroBuyIsOpenRedPacket()) {
            mRedPacketOpenLayout.setVisibility(View.VISIBLE);
            mRedPacketLayout.setVisibility(View.INVISIBLE);
        } else {
            mRedPacketOpenLayout.setVisibility(View.GONE);
            mRedPacketLayout.setVisibility(View.VISIBLE);
            // Only the first item's image is used, loaded at the size computed in the constructor.
            if (moduleBean.getItems() != null && moduleBean.getItems().size() > 0) {
                HomeItemBean itemBean = moduleBean.getItems().get(0);
                Glide.with(mRedPacketImage.getContext())
                        .load(itemBean.getImg())
                        .override(mPicWidth, mPicHeight)
                        .into(mRedPacketImage);
            }
        }

        if (!TextUtils.isEmpty(moduleBean.getTitleImg())) {
            Glide.with(mTitleImg.getContext()).load(moduleBean.getTitleImg()).into(mTitleImg);
            if (moduleBean.isMore()) {
                mTitleImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Navigation to the more-action happens only when the title view carries a
                        // non-null tag, while click tracking runs either way.
                        if (v.getTag() != null) {
                            RouteNavigator.navigation(moduleBean.getMoreAction(), mTitleImg.getContext());
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                // Clearing the listener stops a recycled view from keeping a previous module's
                // title click.
                mTitleImg.setOnClickListener(null);
            }
        }
    }

}
