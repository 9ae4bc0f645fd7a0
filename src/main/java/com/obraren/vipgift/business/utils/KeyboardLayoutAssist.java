/*
 * Keeps the activity's content view above the soft keyboard by resizing it whenever the window's
 * visible area changes. The constructor takes the first child of android.R.id.content and
 * registers a global-layout listener on it. On each layout pass the listener compares the visible
 * frame height with the last one it saw and, when it differs, rewrites the child's layout height
 * and asks for a new layout. Create it after the content view is set, and call clean to remove the
 * listener.
 */
package com.obraren.vipgift.business.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.obraren.vipgift.base.utils.StatusBarUtils;

public class KeyboardLayoutAssist {

    /**
     * 顶层容器
     */
    private final FrameLayout contentFrame;

    /**
     * 内容view
     */
    private View contentView;

    /**
     * 监听器
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * 上一次高度
     */
    private int previousHeight;

    /**
     * 内容布局参数
     */
    private FrameLayout.LayoutParams contentParams;

    /**
     * The activity must already have its content view set, since the constructor reads the content
     * frame's first child.
     */
    public static KeyboardLayoutAssist assistActivity(Activity activity) {
        return new KeyboardLayoutAssist(activity);
    }

    private KeyboardLayoutAssist(Activity activity) {
        // android.R.id.content 获取ContentFrame的实例
        contentFrame = activity.findViewById(android.R.id.content);
        // Index 0 must exist; if the content frame is still empty this is null and the listener
        // registration below throws.
        contentView = contentFrame.getChildAt(0);

        // 全局监听器
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 调整内容高度
                adjustContentHeight();
            }
        };
        // 添加监听器
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The child sits in a FrameLayout, so its params are FrameLayout.LayoutParams; the same
        // object is edited in place on every adjustment.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 适配软键盘
     */
    private void adjustContentHeight() {
        int visibleHeight = getVisibleFrameHeight();
        // previousHeight starts at 0, so the first layout pass always adjusts.
        if (visibleHeight != previousHeight) {
            // 顶层容器的高度
            int contentFrameHeight = contentFrame.getMeasuredHeight();

            // 键盘高度 顶层容器高度-内容区域高度
            final int keyboardHeight = contentFrameHeight - visibleHeight;

            // Only a shortfall above a quarter of the frame counts as a keyboard: frame 2000,
            // visible 1200 gives 800 > 500, so the height becomes 1200 plus the status bar height
            // on KITKAT and later (1260 with a 60 px bar); visible 1950 gives 50, so the full 2000
            // is kept.
            if (keyboardHeight > contentFrameHeight / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = contentFrameHeight - keyboardHeight
                            + StatusBarUtils.getStatusBarHeight(contentFrame.getContext());
                } else {
                    contentParams.height = contentFrameHeight - keyboardHeight;
                }
            } else {
                // set out contentView height. screen height is proper.
                contentParams.height = contentFrameHeight;
            }
            // Needed for the changed height to take effect.
            contentView.requestLayout();
            previousHeight = visibleHeight;
        }
    }

    /**
     * 内容区域高度
     *
     * @return
     */
    private int getVisibleFrameHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Height of the part of the window not covered by system UI or the keyboard.
        return rect.bottom - rect.top;
    }

    /**
     * 移除全局布局监听器
     */
    public void clean() {
        // Safe to call twice: after the first call the listener is null and nothing more happens.
        if (layoutListener != null && contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }
}
