/*
 * A full-size overlay for onboarding guides. It removes itself from whatever ViewGroup holds it,
 * either at once or after a 200 ms fade to transparent.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 盖在页面上的新手引导层（tag 为类名，页面按 tag 找到它）
 */
public class CommonGuideView extends FrameLayout {

    private static final long FADE_DURATION = 200;

    public CommonGuideView(Context context) {
        this(context, null);
    }

    public CommonGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTag(CommonGuideView.class.getName());
    }

    /**
     * 移除引导层；anim 为 true 时先淡出
     */
    public void hide(boolean anim) {
        if (anim) {
            // removeSelf runs only when the fade ends, so the view stays attached and drawn during
            // the fade.
            animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(this::removeSelf).start();
        } else {
            removeSelf();
        }
    }

    private void removeSelf() {
        // With no ViewGroup parent, for example when never attached or already removed, the method
        // does nothing.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
