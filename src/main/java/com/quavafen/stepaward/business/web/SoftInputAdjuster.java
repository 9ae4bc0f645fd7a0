/*
 * Resizes an activity's content root when the soft keyboard appears or disappears. assistActivity
 * registers a global layout listener on the first child of android.R.id.content. On each layout
 * pass the listener measures the window's visible frame. When that has changed, it sets the
 * child's height to the visible height if the keyboard seems open, or to the full height
 * otherwise. The instance lives on only through that listener.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quavafen.stepaward.base.toast.ClipboardHelper;

import java.lang.ref.WeakReference;

public class SoftInputAdjuster {

    private Activity activity;
    private View contentView;
    /**
     * Starts at 0, so the first layout pass always adjusts.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private boolean isFullscreen;


    public static void assistActivity(Activity activity, boolean isFullscreen) {
        new SoftInputAdjuster(activity, isFullscreen);
    }

    private SoftInputAdjuster(Activity activity, boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        this.activity = new WeakReference<>(activity).get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // With no content child, no listener is registered and the adjuster has no effect.
        if (contentView == null) {
            return;
        }

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });

        // The cast requires the content child's layout params to be FrameLayout.LayoutParams,
        // since its parent is a FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        if (contentView == null || contentParams == null || activity == null) {
            return;
        }

        int visibleHeight = computeVisibleHeight();
        // requestLayout below triggers another global layout pass, so this check stops the
        // adjustment from repeating on an unchanged frame.
        if (visibleHeight == lastVisibleHeight) {
            return;
        }

        View rootView = contentView.getRootView();
        int rootViewHeight = rootView.getHeight(); // 根布局高度
        int height = rootViewHeight;
        // In fullscreen the status bar does not take space, so the full root height is used.
        if (!isFullscreen) {
            // 非全屏时减去状态栏高度
            height -= ClipboardHelper.getStatusBarHeight(activity);
        }
        int heightDiff = height - visibleHeight;
        // Example: root 2000, status bar 80 gives height 1920. Visible 1100 gives diff 820, which
        // is over 480, so the height becomes 1100. Visible 1880 gives diff 40, so the height stays
        // 1920.
        if (heightDiff > height / 4) {
            // 高度差超过1/4时认为软键盘弹出, 内容高度缩为可见高度
            contentParams.height = height - heightDiff;
        } else {
            contentParams.height = height;
        }
        contentView.requestLayout();
        lastVisibleHeight = visibleHeight;
    }

    private int computeVisibleHeight() {
        if (contentView == null) {
            return 0;
        }
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // The visible frame excludes the area covered by the keyboard, so its height shrinks when
        // the keyboard opens.
        return rect.bottom - rect.top;
    }
}
