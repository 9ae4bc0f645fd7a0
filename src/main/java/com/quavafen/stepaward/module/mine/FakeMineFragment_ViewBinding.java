/*
 * Binds views from a fragment layout onto FakeMineFragment fields and routes clicks from nine
 * views to its single onViewClicked(View), which must tell them apart by the view passed in. The
 * constructor looks up every view at once and throws if a required id is missing or has the wrong
 * type. The binding holds each clickable view itself so that unbind can detach the listeners,
 * including four views that are never stored on the fragment. unbind may run only once; after it
 * runs, the fragment's bound fields are null.
 */
package com.quavafen.stepaward.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class FakeMineFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private FakeMineFragment target;

    /**
     * Each stored view exists so that unbind can remove the listener set on it.
     */
    private View nickNameView;

    private View avatarView;

    private View mineTitleView;

    private View logoutView;

    private View debugInfoView;

    /**
     * Kept only here; the fragment gets no field for this row, only its clicks.
     */
    private View relativeLayoutView;

    private View relativeLayout2View;

    private View relativeLayout3View;

    private View relativeLayout4View;

    @UiThread
    public FakeMineFragment_ViewBinding(final FakeMineFragment target, View source) {
        this.target = target;

        View view;
        // tvCoin is bound without a click listener.
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        // The description string names the field and method, and it appears in the exception if
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.textView6, "field 'tvNickName' and method 'onViewClicked'");
        target.tvNickName = Utils.castView(view, R.id.textView6, "field 'tvNickName'", TextView.class);
        nickNameView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on one already being
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView4, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.imageView4, "field 'ivAvatar'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_title, "field 'tvMineTitle' and method 'onViewClicked'");
        target.tvMineTitle = Utils.castView(view, R.id.tv_mine_title, "field 'tvMineTitle'", TextView.class);
        mineTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The debug-info row is bound as a RelativeLayout, so the cast throws if the layout uses
        // another type for this id.
        view = Utils.findRequiredView(source, R.id.activity_setting_debug_info, "field 'mActivitySettingDebugInfo' and method 'onViewClicked'");
        target.mActivitySettingDebugInfo = Utils.castView(view, R.id.activity_setting_debug_info, "field 'mActivitySettingDebugInfo'", RelativeLayout.class);
        debugInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, the views are only click sources and no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.relativeLayout, "method 'onViewClicked'");
        relativeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLayout2, "method 'onViewClicked'");
        relativeLayout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLayout3, "method 'onViewClicked'");
        relativeLayout3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLayout4, "method 'onViewClicked'");
        relativeLayout4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FakeMineFragment target = this.target;
        // A second unbind throws here instead of failing later on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the view tree; code that reads
        // them after unbind gets null.
        target.tvCoin = null;
        target.tvNickName = null;
        target.ivAvatar = null;
        target.tvMineTitle = null;
        target.tvLogout = null;
        target.mActivitySettingDebugInfo = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the target fragment.
        nickNameView.setOnClickListener(null);
        nickNameView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        mineTitleView.setOnClickListener(null);
        mineTitleView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        debugInfoView.setOnClickListener(null);
        debugInfoView = null;
        relativeLayoutView.setOnClickListener(null);
        relativeLayoutView = null;
        relativeLayout2View.setOnClickListener(null);
        relativeLayout2View = null;
        // The row listeners are cleared in the same order they were bound, ending with
        // relativeLayout4.
        relativeLayout3View.setOnClickListener(null);
        relativeLayout3View = null;
        relativeLayout4View.setOnClickListener(null);
        relativeLayout4View = null;
    }
}
