package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
public class CommonCoveredActionBar extends FrameLayout {

    public CommonCoveredActionBar(Context context) {
        super(context);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
