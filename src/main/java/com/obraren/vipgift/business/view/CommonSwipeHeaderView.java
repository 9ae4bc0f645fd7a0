/*
 * An empty FrameLayout subclass that forwards the two standard view constructors and adds no
 * behavior.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
public class CommonSwipeHeaderView extends FrameLayout {

    public CommonSwipeHeaderView(Context context) {
        super(context);
    }

    public CommonSwipeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
