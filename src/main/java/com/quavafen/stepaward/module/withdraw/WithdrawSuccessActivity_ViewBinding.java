/*
 * Binds the success activity's title text and back button. It looks both up under the given root,
 * assigns the title field and sends back clicks to back(). unbind releases both.
 */
package com.quavafen.stepaward.module.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class WithdrawSuccessActivity_ViewBinding implements Unbinder {
    private WithdrawSuccessActivity target;

    private View imgBackView;

    @UiThread
    public WithdrawSuccessActivity_ViewBinding(WithdrawSuccessActivity target) {
        // Looks up views under the window's decor view, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawSuccessActivity_ViewBinding(final WithdrawSuccessActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type, so a bind that succeeds never leaves
        // tvTitle null.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        // Clicks that arrive before the previous one has been handled are dropped by the
        // debouncing listener.
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawSuccessActivity target = this.target;
        // Unbinding twice throws; clearing the fields afterwards lets the activity and its views
        // be released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
