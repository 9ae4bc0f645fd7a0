/*
 * A badge TextView with white centered text on a red rounded background, all set in the
 * constructor.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 红底白字的消息数角标
 */
public class MsgTextView extends AppCompatTextView {

    public MsgTextView(Context context) {
        this(context, null);
    }

    public MsgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF4D4D);
        // A 100 px radius rounds the ends fully for any badge up to 200 px tall.
        background.setCornerRadius(100);
        setBackground(background);
    }
}
