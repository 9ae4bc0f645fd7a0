/*
 * A TextView that switches itself to the shared regular text style when it is created. All three
 * constructors call the superclass first and then initView, so views inflated from XML and views
 * built in code end up styled the same way.
 */
package com.obraren.vipgift.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.base.utils.TextStyleUtils;

/**
 * -------------------------------------
 * 描述：默认字体TextView(只有统一修改默认字体，在这里改即可)
 * -------------------------------------
 */

public class RegularTextView extends AppCompatTextView{

    public RegularTextView(Context context) {
        super(context);
        initView();
    }

    public RegularTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The style is applied through TextStyleUtils.setTextRegular. Changing that call changes every
     * RegularTextView at once.
     */
    private void initView() {
        TextStyleUtils.setTextRegular(this);
    }
}
