package com.obraren.vipgift.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
