/*
 * Connects AbstractBaseTopicMainActivity's annotated fields to views found by id under a root
 * view, and sends back-button clicks to ivBackOnClick through a debouncing listener. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the fields and
 * the click listener and then refuses a second call. The lookups run in the constructor, so the
 * activity's layout must already be set when a binding is created.
 */
package com.obraren.vipgift.main.base.topic;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonPageLoading;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.VipgiftSmartTabLayout;

public class AbstractBaseTopicMainActivity_ViewBinding implements Unbinder {
  private AbstractBaseTopicMainActivity target;

  /**
   * Kept so that unbind can detach the click listener it added.
   */
  private View ivBackView;

  @UiThread
  public AbstractBaseTopicMainActivity_ViewBinding(AbstractBaseTopicMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbstractBaseTopicMainActivity_ViewBinding(final AbstractBaseTopicMainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under the root or if the view has a different type,
    // so a layout without one of these views fails at bind time.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", ViewGroup.class);
    target.pageLoading = Utils.findRequiredViewAsType(source, R.id.page_loading, "field 'pageLoading'", CommonPageLoading.class);
    target.pageError = Utils.findRequiredViewAsType(source, R.id.page_error, "field 'pageError'", CommonErrorView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", VipgiftSmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ivBackOnClick'");
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before the previous click has finished
    // being handled, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBackOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractBaseTopicMainActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.pageLoading = null;
    target.pageError = null;
    target.tabLayout = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
