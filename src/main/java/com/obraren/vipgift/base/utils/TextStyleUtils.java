/*
 * Sets a TextView's typeface weight, fake bold or underline, doing nothing when the view is null.
 */
package com.obraren.vipgift.base.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 文字字重样式
 */
public class TextStyleUtils {

    public static void setTextRegular(TextView textView) {
        if (textView != null) {
            // Picks the font by family name; "sans-serif-medium" below gives the medium weight
            // where the system font has one.
            textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        }
    }

    public static void setTextMedium(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
    }

    public static void setTextBold(TextView textView, int style) {
        if (textView != null) {
            // style is a Typeface constant such as Typeface.BOLD or Typeface.BOLD_ITALIC.
            textView.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    /**
     * 数字类文字用等宽粗体
     */
    public static void setTextFont(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
    }

    public static void setFakeBoldText(TextView textView) {
        if (textView != null) {
            // Fake bold is drawn by the paint, so it also works with fonts that have no bold face.
            textView.getPaint().setFakeBoldText(true);
        }
    }

    public static void clearBold(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(false);
            // Both are reset because bold may come from either the paint's fake-bold flag or the
            // typeface.
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    public static void setUnderline(TextView textView) {
        if (textView != null) {
            // ORs the underline flag in, keeping any flags already on the paint.
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.getPaint().setAntiAlias(true);
        }
    }
}
