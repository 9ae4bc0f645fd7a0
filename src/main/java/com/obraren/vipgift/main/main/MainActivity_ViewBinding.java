/*
 * Looks up four views of MainActivity by resource id and assigns them to the activity's fields;
 * unbind clears those fields again, and an instance can be unbound only once.
 */
package com.obraren.vipgift.main.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity) {
        // Uses the window's decor view as the search root, so the ids are looked up across the
        // whole activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity, View source) {
        this.activity = activity;

        // Each lookup fails with an exception if the id is absent from the layout or the view has
        // another type.
        activity.mIvMainTabBarBg = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_bar_bg, "field 'mIvMainTabBarBg'", ImageView.class);
        activity.mTabTopLine = Utils.findRequiredView(source, R.id.tab_top_line, "field 'mTabTopLine'");
        activity.mUngetRedpacketBtn = Utils.findRequiredViewAsType(source, R.id.btn_redpacket_unget, "field 'mUngetRedpacketBtn'", GifImageView.class);
        activity.flTabLayoutParent = Utils.findRequiredViewAsType(source, R.id.fl_tab_layout_parent, "field 'flTabLayoutParent'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity activity = this.activity;
        // A second unbind throws; the activity reference is dropped before the fields are nulled.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mIvMainTabBarBg = null;
        activity.mTabTopLine = null;
        activity.mUngetRedpacketBtn = null;
        activity.flTabLayoutParent = null;
    }
}
