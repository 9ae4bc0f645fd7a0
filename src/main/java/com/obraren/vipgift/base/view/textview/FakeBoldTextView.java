/*
 * A TextView that makes its own text look bold as soon as it is built. Each of the three
 * constructors lets the superclass finish its setup before calling initView, so views inflated
 * from XML and views built in code get the same look.
 */
package com.obraren.vipgift.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.base.utils.TextStyleUtils;

public class FakeBoldTextView extends AppCompatTextView{

    public FakeBoldTextView(Context context) {
        super(context);
        initView();
    }

    public FakeBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FakeBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The styling is delegated to TextStyleUtils.setFakeBoldText with this view as the target.
     */
    private void initView() {
        TextStyleUtils.setFakeBoldText(this);
    }
}
