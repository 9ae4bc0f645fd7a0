/*
 * Binds a SearchTopHolder to the views under a root view. The constructor stores the
 * search-content text view in the holder and gives three clickable views a debouncing listener,
 * and each of those listeners calls the holder's click method. unbind reverses both steps by
 * clearing the holder field and detaching the listeners. It may run only once per binding.
 */
package com.obraren.vipgift.main.search.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class SearchTopHolder_ViewBinding implements Unbinder {
  private SearchTopHolder target;

  /**
   * Kept only so unbind can detach the listener from this view. The same holds for the two view
   * fields below.
   */
  private View searchContentLayout;

  private View searchProductBtn;

  private View saveMoneyCourse;

  @UiThread
  public SearchTopHolder_ViewBinding(final SearchTopHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or has another type.
    // Binding therefore fails at once instead of leaving a null field.
    target.mTvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'mTvSearchContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_content_layout, "method 'click'");
    searchContentLayout = view;
    // The debouncing listener drops clicks that arrive too close together. A double tap then calls
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_product_btn, "method 'click'");
    searchProductBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_money_course, "method 'click'");
    saveMoneyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else. A second unbind then hits the check above and
    // throws rather than detaching twice.
    this.target = null;

    target.mTvSearchContent = null;

    searchContentLayout.setOnClickListener(null);
    searchContentLayout = null;
    searchProductBtn.setOnClickListener(null);
    searchProductBtn = null;
    saveMoneyCourse.setOnClickListener(null);
    saveMoneyCourse = null;
  }
}
