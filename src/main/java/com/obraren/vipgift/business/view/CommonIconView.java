package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
public class CommonIconView extends FrameLayout {

    public CommonIconView(Context context) {
        super(context);
    }

    public CommonIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
