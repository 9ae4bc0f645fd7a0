/*
 * Binds each ProductInfo to a spike item. It loads a square image, shows the computed pay price
 * and a struck-through original price, sends an exposure statistic and sets a click handler. The
 * constructor picks proFatherSource once from activityType, and every statistic and click from
 * this adapter carries that label.
 */
package com.obraren.vipgift.main.home.holder.homelimitedtimespike;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.PriceUtils.PriceCalculator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

public class
HomeLimitedTimeSpikeHolderAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {

    private String proFatherSource = "新人专享福利";

    private Integer activityType;
    private final HomeModuleBean moduleBean;
    private final double limitAmount;
    private int imageWH;
    private final int dp12;
    private final int dp18;

    public HomeLimitedTimeSpikeHolderAdapter(HomeModuleBean moduleBean,Integer activityType,double limitAmount) {
        super(R.layout.home_limited_time_spike_item);
        this.moduleBean = moduleBean;
        this.limitAmount = limitAmount;
        this.activityType = activityType;
        Context context = AppHelper.getApplicationContext();
        // Sizes are read once through the application context instead of on every bind.
        imageWH = context.getResources().getDimensionPixelSize(R.dimen.cpt_90dp);
        dp12 = context.getResources().getDimensionPixelSize(R.dimen.cpt_12dp);
        dp18 = context.getResources().getDimensionPixelSize(R.dimen.cpt_18dp);
        // Mode 13 switches the label that goes with every statistic and click.
        if(activityType != null && HomeLimitedTimeSpikeHolder.VIEW_TYPE_NEWCOMER_SPIKE_CASH_BACK_MODE == activityType){
            proFatherSource = "新人秒杀返现券模式";
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ProductInfo item) {

        ImageView ivIcon = holder.getView(R.id.iv_icon);
        HomeClickUtils.updateImg(mContext, ivIcon, item.getImg(), imageWH, imageWH, true);

        TextView tvPriceOrigin = holder.getView(R.id.tv_price_origin);
        // setFlags replaces all paint flags, so anti-aliasing is listed alongside the
        // strike-through to keep it.
        tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView tvPricePay = holder.getView(R.id.tv_pay_price);

        // Index 0 is used as the pay price and index 2 as the original price. Mode 13 recomputes
        // with the extra true argument.
        double[] doubles = PriceCalculator.dealPrice(item);
        if(activityType != null && HomeLimitedTimeSpikeHolder.VIEW_TYPE_NEWCOMER_SPIKE_CASH_BACK_MODE == activityType){
            doubles = PriceCalculator.dealPrice(item,true);
        }
        // A negative pay price is clamped to 0, so -3.5 shows as 0 formatted to two decimals.
        CharSequence payPrice = NumberFormatUtils.keepTwoDecimalsAdjustment(doubles[0]>0?doubles[0]:0);
        // Draws the currency sign at 12 dp and the amount at 18 dp.
        CharSequence strPrice = NumberFormatUtils.toSizeFormat("¥", dp12, payPrice, dp18);
        tvPricePay.setText(strPrice);
        // The original price is printed with %s on a double, so 99 shows as "¥99.0".
        tvPriceOrigin.setText(String.format("¥%s", doubles[2]));

        // This runs on every convert call, so each rebind of a product sends another exposure
        // statistic.
        HomeClickUtils.uploadShowStatistics(mContext, item,moduleBean, proFatherSource);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                HomeClickUtils.handleClick(v.getContext(),item,moduleBean, proFatherSource,true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
