/*
 * Renders the new-user flash-sale card on the home feed. The card has three time-slot tabs at
 * 10:00, 14:00 and 20:00 of the server's current day, and each tab shows one product from the
 * module bean's list. bindData stores the bean, runs updateDayInfo to derive each slot's caption
 * and button label from server time, then calls showInfo for the bean's selected tab. Tab clicks
 * call showInfo again, which writes the new tab index back into the bean. The buy button and
 * product area read that index and the label fields to either request a start reminder through
 * BuyingRequest or open the product route, and both report a Sensors Analytics event.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.NotificationUtils;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.buying.model.BuyingRequest;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新人专享
 */
public class HomeNewUserPanicBuyingHolder extends RecyclerView.ViewHolder {

    /**
     * Filled by the generated binding when ButterKnife.bind runs in the constructor; these fields
     * are null before that and after unbind.
     */
    @BindView(R.id.iv_title_img)
    ImageView mTitleImg;
    @BindView(R.id.tv_today)
    TextView mTvToday;
    @BindView(R.id.tv_tomorrow)
    TextView mTvTomorrow;
    @BindView(R.id.tv_last_day)
    TextView mTvLastDay;
    @BindView(R.id.iv_product_img)
    ImageView mIvProductImg;
    @BindView(R.id.tv_img_desc)
    TextView mTvImgDesc;
    @BindView(R.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R.id.tv_sell_amounts)
    TextView mTvSellAmounts;
    @BindView(R.id.tv_product_final_price)
    TextView mTvProductFinalPrice;
    @BindView(R.id.tv_product_price)
    TextView mTvProductPrice;
    @BindView(R.id.tv_buy_btn)
    TextView mTvBuyBtn;
    @BindView(R.id.product_layout)
    RelativeLayout mProductLayout;

    /**
     * Request helper for the reminder call, built once per holder with the item view's context.
     */
    private final BuyingRequest mNetModel;
    /**
     * Current card data; its selected-tab value (0, 1 or 2) is the only record of which slot is
     * shown, so it survives rebinding the same bean.
     */
    HomeModuleBean mModuleBean;
    /**
     * Caption and button label per slot, set by updateDayInfo: the today pair is for 10:00,
     * tomorrow for 14:00 and lastday for 20:00. The click handlers test the button label "已抢光" to
     * tell that a slot has passed.
     */
    String todayStr;
    String tomorrowStr;
    String lastdayStr;

    String todayBtnStr;
    String tomorrowBtnStr;
    String lastdayBtnStr;

    public HomeNewUserPanicBuyingHolder(View itemView) {
        super(itemView);
        // Binding must come first, because every view field used below is null until it runs.
        ButterKnife.bind(this, itemView);
        // Both flags are set on the paint once, so any text later written to mTvProductPrice is
        // drawn struck through and anti-aliased.
        mTvProductPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);

        mNetModel = new BuyingRequest(itemView.getContext());

        // Checks run in a fixed order, and each early exit still reports the click: a passed slot
        // does nothing, a missing access token starts auto-login, and disabled notifications open
        // the settings. Only after all three is the reminder requested. bindData must have run
        // first, since this reads mModuleBean and the label fields.
        mTvBuyBtn.setOnClickListener(v -> {
            if ((mModuleBean.getNewUserBuySelectTab() == 0 && todayBtnStr.equals("已抢光"))
                    || (mModuleBean.getNewUserBuySelectTab() == 1 && tomorrowBtnStr.equals("已抢光"))
                    || (mModuleBean.getNewUserBuySelectTab() == 2 && lastdayBtnStr.equals("已抢光"))) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (ApiRequestHelper.getAccessToken() == null) {
                ServiceLocator.getInstance().getAccountProvider().authorizeAutoLogin(PageTracker.getInstance().getCurrentPageTitle(), mTvBuyBtn.getContext(), null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (!NotificationUtils.isNotificationEnabled(v.getContext())) {
                ToastUtils2.showSingleToast(v.getContext(), "要开放通知权限才能收到推送噢~");
                NotificationUtils.openNotification(v.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // The product is picked by the selected tab index, so the list must hold at least
            // index plus one items.
            ProductInfo info = mModuleBean.getProductInfoList().get(mModuleBean.getNewUserBuySelectTab());
            // The reminder time comes from server time rather than the device clock; for tab 1 the
            // string becomes the server's yyyy-MM-dd date followed by " 14:00:00".
            Date date = new Date(ServiceTimeManager.getInstance().getServiceTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String datetimeStr = sdf.format(date);

            if (mModuleBean.getNewUserBuySelectTab() == 0) {
                datetimeStr = datetimeStr + " 10:00:00";
            } else if (mModuleBean.getNewUserBuySelectTab() == 1) {
                datetimeStr = datetimeStr + " 14:00:00";
            } else if (mModuleBean.getNewUserBuySelectTab() == 2) {
                datetimeStr = datetimeStr + " 20:00:00";
            }
            // The response arrives asynchronously: status 1 shows the success toast, any other
            // status shows the server's msg, and a request failure shows a generic failure toast.
            mNetModel.addPushRemind(info.getProductAlias(), info.getSourceId(), datetimeStr, info.getAction(), response -> {
                if (response.optInt("status") == 1) {
                    ToastUtils2.showSingleToast(itemView.getContext(), "设置开抢提醒成功~");
                } else {
                    ToastUtils2.showSingleToast(itemView.getContext(), response.optString("msg"));
                }
            }, error -> {
                error.printStackTrace();
                ToastUtils2.showSingleToast(itemView.getContext(), "设置开抢提醒失败~");
            });

            // The click event is tracked as soon as the request is sent, whether or not it later
            // succeeds.
            JSONObject object = new JSONObject();
            try {
                object.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "new_user_buy_product_remind_click");
                object.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_VALUE, info.getSourceId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(EventNames.APP_NEW_USER_FOUR_GIFT, object);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Opening the product skips the login and notification checks; a passed slot is the only
        // case that blocks it.
        mProductLayout.setOnClickListener(v -> {
            //已抢光
            if ((mModuleBean.getNewUserBuySelectTab() == 0 && todayBtnStr.equals("已抢光"))
                    || (mModuleBean.getNewUserBuySelectTab() == 1 && tomorrowBtnStr.equals("已抢光"))
                    || (mModuleBean.getNewUserBuySelectTab() == 2 && lastdayBtnStr.equals("已抢光"))) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            ProductInfo info = mModuleBean.getProductInfoList().get(mModuleBean.getNewUserBuySelectTab());

            JSONObject object = new JSONObject();
            try {
                object.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "new_user_buy_product_click");
                object.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_VALUE, info.getSourceId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track(EventNames.APP_NEW_USER_FOUR_GIFT, object);

            Date date = new Date(ServiceTimeManager.getInstance().getServiceTime());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String datetimeStr = sdf.format(date);

            if (mModuleBean.getNewUserBuySelectTab() == 0) {
                datetimeStr = datetimeStr + " 10:00:00";
            } else if (mModuleBean.getNewUserBuySelectTab() == 1) {
                datetimeStr = datetimeStr + " 14:00:00";
            } else if (mModuleBean.getNewUserBuySelectTab() == 2) {
                datetimeStr = datetimeStr + " 20:00:00";
            }
            // The route gets activityProductType=1, the slot start as epoch milliseconds from
            // DateUtils.strToDate, and the product alias as limitDesc, all appended with '&' to
            // the product's action string.
            RouteNavigator.navigation(info.getAction() + "&activityProductType=1&activityEndTime=" + DateUtils.strToDate(datetimeStr).getTime() + "&limitDesc=" + info.getProductAlias(), v.getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The generated binding attaches this handler to all three tab views.
     */
    @OnClick({R.id.tv_today, R.id.tv_tomorrow, R.id.tv_last_day})
    public void onTabClick(View view) {
        showInfo(view.getId());
    }

    /**
     * Starts from item 0 and switches to item 1 or 2 only for those tabs. An id that matches no
     * tab leaves the captions and selection untouched but still tracks an empty event and shows
     * item 0. Returns early until bindData has set mModuleBean.
     */
    public void showInfo(int id){
        if (mModuleBean == null) return;
        ProductInfo info = mModuleBean.getProductInfoList().get(0);
        JSONObject object = new JSONObject();
        if (id == R.id.tv_today) {
            mTvImgDesc.setText(todayStr);
            mTvBuyBtn.setText(todayBtnStr);
            mModuleBean.setNewUserBuySelectTab(0);
            // The selected tab gets the select background and the other two the unselect one; the
            // other branches repeat this pattern.
            mTvToday.setBackgroundResource(R.drawable.new_user_four_gift_buy_select);
            mTvTomorrow.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            mTvLastDay.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            try {
                object.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "tab_one_click");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tv_tomorrow) {
            mTvImgDesc.setText(tomorrowStr);
            mTvBuyBtn.setText(tomorrowBtnStr);
            mModuleBean.setNewUserBuySelectTab(1);
            info = mModuleBean.getProductInfoList().get(1);
            mTvToday.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            mTvTomorrow.setBackgroundResource(R.drawable.new_user_four_gift_buy_select);
            mTvLastDay.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            try {
                object.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "tab_two_click");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tv_last_day) {
            mTvImgDesc.setText(lastdayStr);
            mTvBuyBtn.setText(lastdayBtnStr);
            mModuleBean.setNewUserBuySelectTab(2);
            info = mModuleBean.getProductInfoList().get(2);
            mTvToday.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            mTvTomorrow.setBackgroundResource(R.drawable.new_user_four_gift_buy_unselect);
            mTvLastDay.setBackgroundResource(R.drawable.new_user_four_gift_buy_select);
            try {
                object.put(StatisticsKeys.APP_NEW_USER_FOUR_GIFT_BTN_NAME, "tab_three_click");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sent on every call, including the one made from bindData, so each rebind also reports a
        // tab click.
        SensorsDataAPI.sharedInstance().track(EventNames.APP_NEW_USER_FOUR_GIFT, object);

        // An empty image URL skips the load, so the view keeps its current drawable.
        if (!TextUtils.isEmpty(info.getImg())) {
            Glide.with(mIvProductImg.getContext()).load(info.getImg()).into(mIvProductImg);
        }

        mTvProductTitle.setText(info.getTitle());
        // INVISIBLE rather than GONE keeps the alias row's space, so the layout does not shift.
        if(TextUtils.isEmpty(info.getProductAlias())) {
            mTvSellAmounts.setVisibility(View.INVISIBLE);
        } else {
            mTvSellAmounts.setVisibility(View.VISIBLE);
            mTvSellAmounts.setText(info.getProductAlias());
        }
        mTvProductPrice.setText(String.valueOf(info.getFinalPrice()));
    }

    /**
     * The title click listener is set or cleared on each bind because a RecyclerView holder may be
     * reused for another bean; both happen only when a title image URL is present.
     */
    public void bindData(HomeModuleBean moduleBean) {
        mModuleBean = moduleBean;

        if (!TextUtils.isEmpty(moduleBean.getTitleImg())) {
            Glide.with(mTitleImg.getContext()).load(moduleBean.getTitleImg()).into(mTitleImg);
            if (moduleBean.isMore()) {
                mTitleImg.setOnClickListener(v -> {
                    RouteNavigator.navigation(mModuleBean.getMoreAction(), mTitleImg.getContext());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                mTitleImg.setOnClickListener(null);
            }
        }
        // Labels must be computed before showInfo, which copies them into the caption and button.
        updateDayInfo();

        //开抢导航
        if (mModuleBean.getNewUserBuySelectTab() == 0) {
            showInfo(R.id.tv_today);
        } else if (mModuleBean.getNewUserBuySelectTab() == 1) {
            showInfo(R.id.tv_tomorrow);
        } else if (mModuleBean.getNewUserBuySelectTab() == 2) {
            showInfo(R.id.tv_last_day);
        }
    }

    /**
     * A slot counts as passed when server time is strictly after that slot's start today. Example:
     * at server time 15:00, the 10:00 and 14:00 slots get "已抢光" and the 20:00 slot keeps "开抢提醒".
     * Exactly at 14:00:00.000 the difference is 0, so the 14:00 slot is not yet passed.
     */
    public void updateDayInfo() {
        Date date = new Date(ServiceTimeManager.getInstance().getServiceTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String datetimeStr = sdf.format(date);

        String datetimeStr1 = datetimeStr + " 10:00:00";
        if (ServiceTimeManager.getInstance().getServiceTime() - DateUtils.strToDate(datetimeStr1).getTime() > 0) {
            todayStr = "抢光啦\n下次再战";
            todayBtnStr = "已抢光";
        } else {
            todayStr = "今天10:00\n开始抢购";
            todayBtnStr = "开抢提醒";
        }

        datetimeStr1 = datetimeStr + " 14:00:00";
        if (ServiceTimeManager.getInstance().getServiceTime() - DateUtils.strToDate(datetimeStr1).getTime() > 0) {
            tomorrowStr = "抢光啦\n下次再战";
            tomorrowBtnStr = "已抢光";
        } else {
            tomorrowStr = "今天14:00\n开始抢购";
            tomorrowBtnStr = "开抢提醒";
        }

        datetimeStr1 = datetimeStr + " 20:00:00";
        if (ServiceTimeManager.getInstance().getServiceTime() - DateUtils.strToDate(datetimeStr1).getTime() > 0) {
            lastdayStr = "抢光啦\n下次再战";
            lastdayBtnStr = "已抢光";
        } else {
            lastdayStr = "今天20:00\n开始抢购";
            lastdayBtnStr = "开抢提醒";
        }

        // Tab labels are fixed times; only the captions and button labels change with the clock.
        mTvToday.setText("10:00");
        mTvTomorrow.setText("14:00");
        mTvLastDay.setText("20:00");
    }
}
