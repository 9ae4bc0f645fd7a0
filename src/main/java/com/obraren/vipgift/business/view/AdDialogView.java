package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
public class AdDialogView extends FrameLayout {

    public AdDialogView(Context context) {
        super(context);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
