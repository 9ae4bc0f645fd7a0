package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
public class CommonGuideView extends FrameLayout {

    public CommonGuideView(Context context) {
        super(context);
    }

    public CommonGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
