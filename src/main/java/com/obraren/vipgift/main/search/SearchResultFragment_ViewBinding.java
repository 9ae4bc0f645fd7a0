/*
 * Binds the two-row icon image and sends taps on the change-two-row button to changeRow.
 */
package com.obraren.vipgift.main.search;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * The button is kept so unbind can detach its listener.
   */
  private View changeTwoRowBtn;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    target.mIvTwoRowIcon = Utils.findRequiredViewAsType(source, R.id.iv_two_row_icon, "field 'mIvTwoRowIcon'", ImageView.class);
    changeTwoRowBtn = Utils.findRequiredView(source, R.id.change_two_row_btn, "method 'changeRow'");
    // The debouncing listener filters out rapid repeat clicks before calling changeRow.
    changeTwoRowBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.changeRow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTwoRowIcon = null;

    // Removing the listener drops the button's reference to the fragment.
    changeTwoRowBtn.setOnClickListener(null);
    changeTwoRowBtn = null;
  }
}
