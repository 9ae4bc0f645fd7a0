/*
 * Resizes itself from ClassifyEvent kind 11 posted on EventBus, rounding the Float in the event to
 * whole pixels for its layout height. It listens only while attached: it registers on attach and
 * unregisters on detach.
 */
package com.obraren.vipgift.main.classify.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obraren.vipgift.main.classify.event.ClassifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分类页顶部的背景层：高度跟随下方页面的顶边（ClassifyEvent 11，数据为页面顶边的 y）
 */
public class ClassifyRelativeLayout extends RelativeLayout {

    public ClassifyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check stops EventBus from rejecting a second registration if attach
        // runs again before detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleClassifyTabEvent(ClassifyEvent event) {
        // Other kinds are ignored, as is data that is not a Float, such as a Double or an Integer.
        if (event == null || event.getWhat() != 11 || !(event.getData() instanceof Float)) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // Example: 120.5f rounds to 121. setLayoutParams is needed so the new height starts a
            // layout pass.
            params.height = Math.round((Float) event.getData());
            setLayoutParams(params);
        }
    }
}
