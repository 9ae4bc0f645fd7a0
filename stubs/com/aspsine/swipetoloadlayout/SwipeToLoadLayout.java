// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served): AndroidX's SwipeRefreshLayout
// does the pull to refresh. The content is the child with the id swipe_target; other children (the 1.x
// header and footer views) are not shown, SwipeRefreshLayout draws its own spinner.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int targetId = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View target = targetId == 0 ? null : findViewById(targetId);
        // SwipeRefreshLayout takes its first child as the content.
        if (target != null && target.getParent() == this && indexOfChild(target) != 0) {
            removeView(target);
            addView(target, 0);
        }
    }

    // Fully named: inside this class the short name is SwipeRefreshLayout's own listener type.
    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : (SwipeRefreshLayout.OnRefreshListener) listener::onRefresh);
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
