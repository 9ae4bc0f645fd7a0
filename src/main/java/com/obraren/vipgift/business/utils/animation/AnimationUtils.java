package com.obraren.vipgift.business.utils.animation;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 弹窗内容的进出场动画：以自身中心放大淡入、缩小淡出
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    public static Animation getCenterScaleInAnimation(Context context) {
        return centerScale(0f, 1f);
    }

    public static Animation getCenterScaleOutAnimation(Context context) {
        return centerScale(1f, 0f);
    }

    private static Animation centerScale(float from, float to) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(from, to));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }
}
