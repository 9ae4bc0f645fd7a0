/*
 * Connects HomeIconOneLineViewPagerHolder's pager and indicator fields to views in its item
 * layout, and clears them again on unbind. The constructor looks up and casts each view by id.
 * unbind nulls both fields and the stored target.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R;

public class HomeIconOneLineViewPagerHolder_ViewBinding implements Unbinder {
    private HomeIconOneLineViewPagerHolder target;

    @UiThread
    public HomeIconOneLineViewPagerHolder_ViewBinding(HomeIconOneLineViewPagerHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view is of another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.icon_viewPager, "field 'mViewPager'", WrapHeightViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.icon_indicator, "field 'mIndicator'", StickinessIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeIconOneLineViewPagerHolder target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
    }
}
