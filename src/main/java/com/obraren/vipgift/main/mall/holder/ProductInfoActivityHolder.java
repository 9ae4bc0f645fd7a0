/*
 * Binds one activity product row: the title with an optional rounded source-type badge, a price,
 * an original price with strike-through, and a countdown. bindData stores the product, activity
 * type and limit text in fields that the price-tip click listener from the constructor reads
 * later, so a tap acts on whatever was bound last. Activity type 1 shows a fixed "9.9" price and a
 * time-until-start tip. Other types show a computed final price, the sold count and a
 * time-until-end tip. RoundBackgroundSpan draws the source-type prefix of the title as a filled
 * pill behind white text.
 */
package com.obraren.vipgift.main.mall.holder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.CommonPriceView;
import com.obraren.vipgift.main.mall.view.CountDownView;
import com.obraren.vipgift.main.mall.view.ProductPrice99Dialog;
import com.obraren.vipgift.main.mall.view.ProductPriceDetailDialog;

import org.json.JSONException;
import org.json.JSONObject;

//活动商品 1：9.9专区
public class ProductInfoActivityHolder extends RecyclerView.ViewHolder {
    TextView mTvTitle;
    View mTimeBg;
    TextView mTvPriceOrigin;
    CommonPriceView mTvPrice;
    TextView mTvPriceDesc;
    CountDownView mCountDownView;
    TextView mTvTimeTip;

    /**
     * Set by bindData and read by the click listener. A recycled holder keeps the values of its
     * last bind until bindData runs again.
     */
    ProductInfo mProductInfo;
    int mActivityProductType;
    String mLimitDesc;

    public ProductInfoActivityHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTimeBg = itemView.findViewById(R.id.iv_countdown_bg);
        mTvPriceOrigin = itemView.findViewById(R.id.tv_price_origin);
        mTvPrice = itemView.findViewById(R.id.tv_price);
        mTvPriceDesc = itemView.findViewById(R.id.tv_price_desc);
        mCountDownView = itemView.findViewById(R.id.view_count_down);
        mTvTimeTip = itemView.findViewById(R.id.tv_time_tip);

        //加中间删除线
        mTvPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        itemView.findViewById(R.id.view_price_tip).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // Type 1 opens the static 9.9 dialog with no product data and sends no event.
                // Every other type opens the detail dialog for the bound product and then tracks a
                // click.
                if (mActivityProductType == 1) {
                    ProductPrice99Dialog dialog = new ProductPrice99Dialog(v.getContext());
                    dialog.show();
                } else {
                    ProductPriceDetailDialog dialog = new ProductPriceDetailDialog(v.getContext());
                    dialog.setData(mProductInfo, null);
                    dialog.show();

                    // The account service is resolved through the router on every tap and is used
                    // here only for the logged-in flag.
                    AccountService accountService = (AccountService)ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
                    JSONObject properties = new JSONObject();
                    try {
                        properties.put(StatisticsKeys.SOURCE_PAGE_TITLE, PageTracker.getInstance().getLastTitle());
                        properties.put(StatisticsKeys.SOURCE_PAGE_URL, PageTracker.getInstance().getLastPageUrl());

                        properties.put(StatisticsKeys.CLICK_PRODUCE_ID, mProductInfo.getSourceId());
                        properties.put(StatisticsKeys.CLICK_PAGE_TAB_LOGIN_BOOL, accountService.isLogined(v.getContext()));
                        // The coupon flag is true only for a valid product that has a coupon. The
                        // offline flag is simply the inverse of validity.
                        properties.put(StatisticsKeys.VIEW_PRODUCE_COUPON, mProductInfo.isValid() && mProductInfo.isHasCoupon());
                        properties.put(StatisticsKeys.VIEW_PRODUCE_OFFLINE, !mProductInfo.isValid());
                        properties.put(StatisticsKeys.CLICK_PRODUCE_NEWUSER, true);
                        properties.put(StatisticsKeys.CLICK_PRODUCE_BUTTON, "到手价");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(EventNames.NEW_CLICK_PRODUCE_DETAIL, properties);
                }
            }
        });
    }

    public void bindData(ProductInfo productInfo, int activityType, long remainingTime, String limitDesc) {
        mProductInfo = productInfo;
        mActivityProductType = activityType;
        mLimitDesc = limitDesc;

        // Without a source type the plain title is shown. Otherwise the title becomes
        // "<sourceType> <title>", and only the prefix characters get the span. For example, source
        // "淘宝" and title "A" give "淘宝 A" with the span over 0..2.
        if (TextUtils.isEmpty(productInfo.getSourceType())) {
            mTvTitle.setText(productInfo.getTitle());
        } else {
            SpannableString spannableString = new SpannableString(productInfo.getSourceType() + " " + productInfo.getTitle());
            spannableString.setSpan(new RoundBackgroundSpan(0xFFFF4D4D, Color.WHITE, ScreenUtils2.sp2px(12f)), 0, productInfo.getSourceType().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvTitle.setText(spannableString);
        }
        // Type 1 ignores the product's price and shows the caller's limit text in place of a sold
        // count.
        if (activityType == 1) {
            mTvPrice.setPrice("9.9", -1, ScreenUtils2.sp2px(20f), true, -1, ScreenUtils2.sp2px(36f), true, "¥");
            mTvPriceDesc.setText(mLimitDesc);
            mTvTimeTip.setText("距开始");
        } else {
            double finalPrice;
            if (productInfo.isValid() && productInfo.isHasCoupon()) {
                // The coupon price is used only when it is positive. For example, a coupon final
                // price of 0 falls back to getFinalPrice.
                finalPrice = productInfo.getCouponFinalPrice() > 0 ? productInfo.getCouponFinalPrice() : productInfo.getFinalPrice();
            } else {
                finalPrice = productInfo.getFinalPrice();
            }
            // String.valueOf on a double always includes a fraction, so a price of 19 is passed as
            // "19.0".
            mTvPrice.setPrice(String.valueOf(finalPrice), -1, ScreenUtils2.sp2px(20f), true, -1, ScreenUtils2.sp2px(36f), true, "¥");
            // A null sell amount is shown as "已售0".
            mTvPriceDesc.setText("已售" + (productInfo.getSellAmounts() == null ? 0 : productInfo.getSellAmounts().intValue()));
            mTvTimeTip.setText("距结束");
        }

        // The struck-through price is always getFinalPrice, even for type 1, where the shown price
        // is "9.9".
        mTvPriceOrigin.setText("¥" + productInfo.getFinalPrice());

        // && binds tighter than ||, so type 1 needs more than 5000 remaining and other types need
        // more than 0. Type 1 counts down 5000 less: for example, 65000 is shown as 60000, and a
        // value of 5000 or less hides the countdown.
        if (remainingTime > 5000 && activityType == 1 || remainingTime > 0 && activityType != 1) {
            mTvTimeTip.setVisibility(View.VISIBLE);
            mCountDownView.setVisibility(View.VISIBLE);
            mCountDownView.show(activityType == 1 ? remainingTime - 5000 : remainingTime);
            mTimeBg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the countdown area's space, so the row layout does
            // not shift.
            mTvTimeTip.setVisibility(View.INVISIBLE);
            mCountDownView.setVisibility(View.INVISIBLE);
            mTimeBg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces the spanned characters with a rounded rectangle that is as wide as the text at this
     * span's own size plus padding on both sides.
     */
    private class RoundBackgroundSpan extends ReplacementSpan {
        private RectF rect = new RectF();
        private int bgColor;
        private int textColor;
        private int textSize;
        private int radius, height, topOffset, padding;

        public RoundBackgroundSpan(int bgColor, int textColor, int textSize) {
            this.bgColor = bgColor;
            this.textColor = textColor;
            this.textSize = textSize;

            // A radius far above half the 15dp height makes drawRoundRect produce fully rounded,
            // pill-shaped ends.
            radius = ScreenUtils2.dip2px(50);
            height = ScreenUtils2.dip2px(15);
            padding = ScreenUtils2.dip2px(5);
            topOffset = ScreenUtils2.dip2px(1.5f);

            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The shared paint's size is swapped only for measuring and then restored, so the rest
            // of the line is measured at its own size.
            float oldSize = paint.getTextSize();
            paint.setTextSize(textSize);
            int width = (int) paint.measureText(text, start, end) + padding * 2;
            paint.setTextSize(oldSize);
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {

            // draw rect
            int color = paint.getColor();
            paint.setColor(bgColor);
            paint.setTextSize(textSize);
            // The width uses the same formula as getSize, so the pill fills exactly the space the
            // layout reserved. The pill is a fixed 15dp tall and starts 1.5dp below the line top.
            rect.set(x, top + topOffset, (int) paint.measureText(text, start, end) + x + padding * 2,
                    top + topOffset + height);
            canvas.drawRoundRect(rect, radius, radius, paint);

            // draw text
            paint.setColor(textColor);
            // The baseline is placed so that the text's ascent-to-descent box is centered on the
            // pill's midline. Note that height / 2 uses integer division.
            float dy = top + topOffset + height / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, start, end, x + padding, dy, paint);
            // Only the color is restored here. The paint still carries the span's text size after
            // this draw.
            paint.setColor(color);
        }
    }
}
