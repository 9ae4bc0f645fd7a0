/*
 * Binds the detail activity's title text and back button. The constructor looks both up in the
 * given root view, stores the title in the activity and routes back clicks to onClick. unbind
 * undoes both.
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

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
    private WithdrawDetailActivity target;

    private View imgBackView;

    @UiThread
    public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
        // Looks up views under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
        this.target = target;

        // Throws if the view is absent or not a TextView, rather than leaving the field null.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        imgBackView = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled.
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawDetailActivity target = this.target;
        // A second unbind fails here; the target is cleared first so the binding keeps no
        // reference to the activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
