/*
 * Places the child view just above a ViewPager sibling in a CoordinatorLayout, leaving a 36dp gap.
 * Each time the pager moves it recomputes the offset and posts the pager's top Y on EventBus.
 */
package com.obraren.vipgift.main.classify.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;

import org.greenrobot.eventbus.EventBus;

public class SaveMoneyAssistLayoutBehavior extends CoordinatorLayout.Behavior{

    public SaveMoneyAssistLayoutBehavior() {
    }

    public SaveMoneyAssistLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return (dependency instanceof ViewPager);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        float viewPagerY = dependency.getY();
        // A negative pager Y is clamped to 0, so the child stops following the pager once the
        // pager scrolls above the parent's top.
        viewPagerY = viewPagerY<0?0:viewPagerY;
        // For a pager at 300px, a 36dp gap of 108px (at density 3) and a child 100px tall, the
        // translation is 300 - 108 - 100 = 92px.
        float translationY = viewPagerY - ScreenUtils2.dip2px(36.0F) - child.getHeight();
        child.setTranslationY(translationY);
        // 11: 通知 ViewPager 顶部的 Y 值
        EventBus.getDefault().post(new ClassifyEvent(11, viewPagerY));
        // Returning true tells CoordinatorLayout that the child's position has changed.
        return true;
    }
}
