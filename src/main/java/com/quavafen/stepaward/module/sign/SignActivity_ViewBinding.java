/*
 * Binds SignActivity's view fields by id under the decor view or a given root, and wires the back
 * and reminder views to SignActivity.onClick through debouncing listeners. Every lookup is
 * required, so a missing id or a view of the wrong type makes the constructor throw with the field
 * name in the message. unbind clears all fields and both listeners and can run only once; a second
 * call throws IllegalStateException.
 */
package com.quavafen.stepaward.module.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class SignActivity_ViewBinding implements Unbinder {
    private SignActivity target;

    /**
     * Kept so that unbind can detach the listeners set on these views.
     */
    private View noticeView;
    private View backView;

    @UiThread
    public SignActivity_ViewBinding(SignActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignActivity_ViewBinding(SignActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlSign7dayLayout = Utils.findRequiredViewAsType(source, R.id.ll_sign_7day_layout, "field 'mLlSign7dayLayout'", LinearLayout.class);
        View view;
        // This view is both bound to a field and given a click handler, which is why the message
        // names both.
        view = Utils.findRequiredView(source, R.id.iv_notice, "field 'mIvNotice' and method 'onClick'");
        target.mIvNotice = Utils.castView(view, R.id.iv_notice, "field 'mIvNotice'", ImageView.class);
        noticeView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so onClick does not fire twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvSignDayCountTip = Utils.findRequiredViewAsType(source, R.id.tv_sign_day_count_tip, "field 'mTvSignDayCountTip'", TextView.class);
        target.mFlHotActivityAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_hot_acivity_layout, "field 'mFlHotActivityAdLayout'", FrameLayout.class);
        target.mTvHotActivityRecommend = Utils.findRequiredViewAsType(source, R.id.tv_hot_acivity_recommend, "field 'mTvHotActivityRecommend'", TextView.class);
        target.mTvSign7DayTip = Utils.findRequiredViewAsType(source, R.id.tv_sign_7day_tip, "field 'mTvSign7DayTip'", TextView.class);
        target.mFlFlowActivityAdLayout1 = Utils.findRequiredViewAsType(source, R.id.fl_flow_acivity_layout1, "field 'mFlFlowActivityAdLayout1'", FrameLayout.class);
        target.mFlFlowActivityAdLayout2 = Utils.findRequiredViewAsType(source, R.id.fl_flow_acivity_layout2, "field 'mFlFlowActivityAdLayout2'", FrameLayout.class);
        target.mFlFlowActivityAdLayout3 = Utils.findRequiredViewAsType(source, R.id.fl_flow_acivity_layout3, "field 'mFlFlowActivityAdLayout3'", FrameLayout.class);
        target.mLlActivityAward = Utils.findRequiredViewAsType(source, R.id.ll_activity_award, "field 'mLlActivityAward'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SignActivity target = this.target;
        // The target field doubles as the bound flag: it is null only after unbind has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvTitle = null;
        target.mLlSign7dayLayout = null;
        target.mIvNotice = null;
        target.mTvSignDayCountTip = null;
        target.mFlHotActivityAdLayout = null;
        target.mTvHotActivityRecommend = null;
        target.mTvSign7DayTip = null;
        target.mFlFlowActivityAdLayout1 = null;
        target.mFlFlowActivityAdLayout2 = null;
        target.mFlFlowActivityAdLayout3 = null;
        target.mLlActivityAward = null;

        // Removing the listeners stops the views from holding this binding, and through it the
        // activity.
        noticeView.setOnClickListener(null);
        noticeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
