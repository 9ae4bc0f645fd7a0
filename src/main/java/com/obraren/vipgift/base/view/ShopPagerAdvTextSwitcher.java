package com.obraren.vipgift.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;
public class ShopPagerAdvTextSwitcher extends TextSwitcher {

    public ShopPagerAdvTextSwitcher(Context context) {
        super(context);
    }

    public ShopPagerAdvTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
