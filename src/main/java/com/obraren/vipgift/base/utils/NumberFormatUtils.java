/*
 * Formats doubles and counts for display: fixed or trimmed two-decimal strings, counts shortened
 * to tenths of 万 from 10000 up, and text built from pairs of text and pixel size. The decimal
 * methods go through BigDecimal built from the double's String form.
 */
package com.obraren.vipgift.base.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额与数字的显示格式
 */
public class NumberFormatUtils {

    /**
     * 保留两位小数（四舍五入），如 12.5 为 "12.50"
     */
    public static String keepTwoDecimalsAdjustment(double number) {
        // Going through String.valueOf keeps the digits as printed, so 2.675 rounds to "2.68",
        // whereas new BigDecimal(2.675) would hold 2.67499… and give "2.67".
        return new BigDecimal(String.valueOf(number)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留至多两位小数并去掉末尾的 0，如 12.50 为 "12.5"，3.00 为 "3"
     */
    public static String keepTwoDecimalsAdjustmentByIgnore0(double number) {
        BigDecimal value = new BigDecimal(String.valueOf(number)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // Zero is returned as "0" directly instead of depending on how stripTrailingZeros treats a
        // zero value. toPlainString keeps 100 as "100" rather than "1E+2".
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    /**
     * 去掉无意义的小数，如 5.0 为 "5"，5.25 为 "5.25"
     */
    public static String tranDoubleToString(double number) {
        BigDecimal value = new BigDecimal(String.valueOf(number)).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    /**
     * 一万起用“万”为单位，保留一位小数，如 12345 为 "1.2万"
     */
    public static String formatNumberTenThousand(long number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Truncates rather than rounds: 12345 gives "1.2万", 19999 gives "1.9万", and 10000 gives
        // 1.0, stripped to "1万". Anything below 10000, negatives included, is returned unchanged.
        return new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * 数字文字按一万起用“万”为单位；不是数字时原样返回
     */
    public static String formatNumberTenThousand(String number) {
        if (!isNumber(number)) {
            return number == null ? "" : number;
        }
        // The long cast drops any fraction, so "12345.9" is formatted as 12345.
        return formatNumberTenThousand((long) Double.parseDouble(number));
    }

    public static String formatNumber(long number) {
        return formatNumberTenThousand(number);
    }

    public static String formatNumber(String number) {
        return formatNumberTenThousand(number);
    }

    public static boolean isNumber(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 按“文字, 字号(px), 文字, 字号(px)...”的顺序拼出各段字号不同的文字
     */
    public static SpannableStringBuilder toSizeFormat(Object... textAndSizes) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Reads the arguments in pairs. A trailing element without a size is ignored, and a size
        // that is not a Number makes the cast throw. EXCLUSIVE_EXCLUSIVE stops text appended later
        // from taking on the previous size.
        for (int i = 0; i + 1 < textAndSizes.length; i += 2) {
            CharSequence text = String.valueOf(textAndSizes[i]);
            int start = builder.length();
            builder.append(text);
            builder.setSpan(new AbsoluteSizeSpan(((Number) textAndSizes[i + 1]).intValue()), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
