/*
 * Switches its children between content and error: showContent and showError share one loop that
 * shows each child whose id matches the wanted state and hides the rest with GONE, so any number
 * of non-error children count as content.
 */
package com.quavafen.stepaward.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows either its content (the first child) or its error view (the child with id
 * multiple_status_error).
 */
public class MultipleStatusView extends FrameLayout {

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        show(false);
    }

    public void showError() {
        show(true);
    }

    /**
     * Example with children [webview, error]: show(true) leaves error VISIBLE and webview GONE,
     * and show(false) does the reverse.
     */
    private void show(boolean error) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isErrorView = child.getId() == com.quavafen.stepaward.R.id.multiple_status_error;
            child.setVisibility(isErrorView == error ? VISIBLE : GONE);
        }
    }
}
