/*
 * Connects CategoryRankingActivity's view fields to views found by id and clears them again. The
 * two-argument constructor looks up each id under the given root, fails if a required view is
 * missing or of the wrong type, and assigns the field. unbind() drops the target and nulls every
 * field the constructor set; a second call throws.
 */
package com.obraren.vipgift.main.categoryRanking;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

public class CategoryRankingActivity_ViewBinding implements Unbinder {
    private CategoryRankingActivity target;

    @UiThread
    public CategoryRankingActivity_ViewBinding(CategoryRankingActivity target) {
        // Uses the window's decor view as the search root, so it only finds the views after the
        // activity has called setContentView, as CategoryRankingActivity does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryRankingActivity_ViewBinding(CategoryRankingActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field description in its message when the id is
        // absent or the view has another type, so a layout missing any of these eleven views fails
        // at bind time.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mProgressView = Utils.findRequiredView(source, R.id.animationView, "field 'mProgressView'");
        target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'mTabStrip'", PagerSlidingTabStrip.class);
        target.mFirstTabLayout = Utils.findRequiredViewAsType(source, R.id.first_tab_layout, "field 'mFirstTabLayout'", RelativeLayout.class);
        target.mTabStripLayout = Utils.findRequiredViewAsType(source, R.id.tab_strip_layout, "field 'mTabStripLayout'", RelativeLayout.class);
        target.mFirstTabBottomLine = Utils.findRequiredView(source, R.id.first_tab_bottom_line, "field 'mFirstTabBottomLine'");
        target.mFirstTabTx = Utils.findRequiredViewAsType(source, R.id.first_tab_tx, "field 'mFirstTabTx'", TextView.class);
        target.mCanUsedReturnRedLayer = Utils.findRequiredViewAsType(source, R.id.can_used_return_red_layer, "field 'mCanUsedReturnRedLayer'", CanUsedReturnRedLayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryRankingActivity target = this.target;
        // The target being null marks a completed unbind, so repeated calls are rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference set in the constructor; the activity's fields read null
        // from here on.
        target.mTitleBar = null;
        target.mViewPager = null;
        target.mErrorView = null;
        target.mLoadingLayout = null;
        target.mProgressView = null;
        target.mTabStrip = null;
        target.mFirstTabLayout = null;
        target.mTabStripLayout = null;
        target.mFirstTabBottomLine = null;
        target.mFirstTabTx = null;
        target.mCanUsedReturnRedLayer = null;
    }
}
