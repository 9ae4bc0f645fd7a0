/*
 * A full-page loading layer that adds nothing to CommonLoadingLayout; it only passes both
 * constructors through.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 整页加载中的视图
 */
public class CommonPageLoading extends CommonLoadingLayout {

    public CommonPageLoading(Context context) {
        super(context);
    }

    public CommonPageLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
