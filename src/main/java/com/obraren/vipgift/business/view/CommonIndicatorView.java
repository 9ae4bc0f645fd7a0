package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
public class CommonIndicatorView extends LinearLayout {

    public CommonIndicatorView(Context context) {
        super(context);
    }

    public CommonIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
