package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 盖在页面上的广告弹层（tag 为类名，页面按 tag 找到它）；返回键关闭它
 */
public class AdDialogView extends FrameLayout {

    public AdDialogView(Context context) {
        this(context, null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTag(AdDialogView.class.getName());
    }

    /**
     * @return true 表示弹层已关闭、返回键已处理
     */
    public boolean onBackPressed() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            return true;
        }
        return false;
    }
}
