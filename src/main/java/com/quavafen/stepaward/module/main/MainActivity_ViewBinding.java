/*
 * Binds MainActivity's view fields and click handlers to views found by id under a root view, and
 * later undoes that binding. The constructor must run before the activity reads any bound field.
 * unbind nulls those fields and detaches the listeners, and may be called only once.
 */
package com.quavafen.stepaward.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.stepaward.module.main.view.StartupView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View retryView;

    private View coverLayoutView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, and names the
        // field in its message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_fragment_container, "field 'mViewPager'", ViewPager.class);
        target.mTabView = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'mTabView'", MainTabView.class);
        target.ivMoneyFloat = Utils.findRequiredViewAsType(source, R.id.iv_float, "field 'ivMoneyFloat'", ImageView.class);
        target.leftGuideline = Utils.findRequiredViewAsType(source, R.id.left_guideline, "field 'leftGuideline'", Guideline.class);
        target.rightGuideline = Utils.findRequiredViewAsType(source, R.id.right_guideline, "field 'rightGuideline'", Guideline.class);
        target.mStartupView = Utils.findRequiredViewAsType(source, R.id.activity_main_startupview, "field 'mStartupView'", StartupView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLoadingLayout'", FrameLayout.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_network, "field 'mErrorLayout'", FrameLayout.class);
        target.mRlContainerMain = Utils.findRequiredViewAsType(source, R.id.container_main, "field 'mRlContainerMain'", ConstraintLayout.class);
        // The cover layout is both a field and a click source, so the raw view is also kept for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.cover_layout, "field 'mCoverLayout' and method 'onClick'");
        target.mCoverLayout = Utils.castView(view, R.id.cover_layout, "field 'mCoverLayout'", LinearLayout.class);
        coverLayoutView = view;
        // Both click sources forward to MainActivity.onClick through a debouncing listener that
        // drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The retry view is not stored on the activity; only this binding holds it.
        view = Utils.findRequiredView(source, R.id.no_network_retry_view, "method 'onClick'");
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabView = null;
        target.ivMoneyFloat = null;
        target.leftGuideline = null;
        target.rightGuideline = null;
        target.mStartupView = null;
        target.mLoadingLayout = null;
        target.mErrorLayout = null;
        target.mRlContainerMain = null;
        target.mCoverLayout = null;

        // Removing the listeners stops these views from holding the activity through the captured
        // target.
        coverLayoutView.setOnClickListener(null);
        coverLayoutView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
