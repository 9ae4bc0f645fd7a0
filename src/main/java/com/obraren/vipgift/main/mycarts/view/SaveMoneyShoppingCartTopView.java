/*
 * Header view of the save-money cart showing three totals: coupon, rebate and saved. The
 * constructors chain into the three-argument form, which reads the two text sizes before inflating
 * its own layout. setData then passes each PriceSummary string to NumberFormatUtils.toSizeFormat
 * with the large size, the unit 元 and the small size.
 */
package com.obraren.vipgift.main.mycarts.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.main.R;

public class SaveMoneyShoppingCartTopView extends FrameLayout {

    /**
     * Pixel sizes from cpt_18dp and cpt_12dp, read once at construction.
     */
    private final int bigTextSize;
    private final int smallTextSize;

    private TextView couponTotalPriceView;
    private TextView rebateTotalPriceView;
    private TextView saveTotalPriceView;

    public SaveMoneyShoppingCartTopView(@NonNull Context context) {
        this(context, null);
    }

    public SaveMoneyShoppingCartTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaveMoneyShoppingCartTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resources = context.getResources();
        bigTextSize = resources.getDimensionPixelSize(R.dimen.cpt_18dp);
        smallTextSize = resources.getDimensionPixelSize(R.dimen.cpt_12dp);

        bindViews();
    }

    private void bindViews() {
        // Inflating with this view as root attaches the layout as its children, which is why
        // findViewById on this view finds the three text views.
        View.inflate(getContext(), R.layout.view_save_money_shopping_cart_top, this);
        couponTotalPriceView = (TextView) findViewById(R.id.tv_coupon_total_price);
        rebateTotalPriceView = (TextView) findViewById(R.id.tv_rebate_totle_price);
        saveTotalPriceView = (TextView) findViewById(R.id.tv_save_total_price);
    }

    public void setData(PriceSummary priceSummary) {
        // A null summary leaves the previously shown texts unchanged.
        if (priceSummary == null) {
            return;
        }

        SpannableStringBuilder couponTotalPrice = NumberFormatUtils.toSizeFormat(priceSummary
                .couponTotalPrice, bigTextSize, "元", smallTextSize);
        couponTotalPriceView.setText(couponTotalPrice);

        SpannableStringBuilder rebateTotlePrice = NumberFormatUtils.toSizeFormat(priceSummary
                .rebateTotlePrice, bigTextSize, "元", smallTextSize);
        rebateTotalPriceView.setText(rebateTotlePrice);

        SpannableStringBuilder saveTotalPrice = NumberFormatUtils.toSizeFormat(priceSummary
                .saveTotalPrice, bigTextSize, "元", smallTextSize);
        saveTotalPriceView.setText(saveTotalPrice);
    }


    /**
     * Immutable bundle of the header totals; setData reads only the three price strings, not
     * expireTotal.
     */
    public static class PriceSummary {

        public final int expireTotal;

        public final String saveTotalPrice;
        public final String couponTotalPrice;
        public final String rebateTotlePrice;

        /**
         * The argument order is coupon, rebate, save, expire, which differs from the order in
         * which the fields are declared.
         */
        public PriceSummary(String couponTotalPrice, String rebateTotlePrice,
                            String saveTotalPrice, int expireTotal) {
            this.couponTotalPrice = couponTotalPrice;
            this.rebateTotlePrice = rebateTotlePrice;
            this.saveTotalPrice = saveTotalPrice;
            this.expireTotal = expireTotal;
        }
    }
}
