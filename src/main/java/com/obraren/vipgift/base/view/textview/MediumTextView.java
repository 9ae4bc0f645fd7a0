/*
 * A TextView that switches itself to the shared medium text style when it is created. All three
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
 * 描述：中等字体TextView（统一修改中等字体，只要修改这里就可以）
 * -------------------------------------
 */

public class MediumTextView extends AppCompatTextView{


    public MediumTextView(Context context) {
        super(context);
        initView();
    }

    public MediumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The style is applied through TextStyleUtils.setTextMedium. Changing that call changes every
     * MediumTextView at once.
     */
    private void initView() {
        TextStyleUtils.setTextMedium(this);
    }

}
