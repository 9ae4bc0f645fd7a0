package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;

/**
 * A price: an optional prefix, a small "¥" and the amount without trailing zeros (12.50 shows
 * 12.5, 12.00 shows 12).
 */
public class PriceTextView extends AppCompatTextView {

    private static final float SIGN_SIZE = 0.7f;

    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(String prefix, double price) {
        String head = (prefix == null ? "" : prefix) + "¥";
        SpannableString text = new SpannableString(head + formatPrice(price));
        text.setSpan(new RelativeSizeSpan(SIGN_SIZE), 0, head.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    /** A missing price shows the prefix and sign alone. */
    public void setPrice(String prefix, Double price) {
        if (price == null) {
            setText((prefix == null ? "" : prefix) + "¥");
            return;
        }
        setPrice(prefix, price.doubleValue());
    }

    /** The price under a product title. */
    public void setCommonTitlePrice(double price) {
        setPrice("", price);
    }

    static String formatPrice(double price) {
        return BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
    }
}
