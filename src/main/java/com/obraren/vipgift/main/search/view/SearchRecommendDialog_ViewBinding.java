/*
 * Binds a SearchRecommendDialog to its views. The constructor stores the dialog's panels, image,
 * title, price, sales count, coupon and rebate views in the dialog's fields. It also routes the
 * close and detail buttons to the dialog's onClick method through debouncing listeners. unbind
 * clears all of those fields and listeners, and a second unbind throws.
 */
package com.obraren.vipgift.main.search.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public class SearchRecommendDialog_ViewBinding implements Unbinder {
  private SearchRecommendDialog target;

  private View btnClose;

  private View btnDetailOne;

  @UiThread
  public SearchRecommendDialog_ViewBinding(SearchRecommendDialog target) {
    // The dialog window's decor view is the lookup root. The dialog's content must be in place
    // before this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRecommendDialog_ViewBinding(final SearchRecommendDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type. So after
    // construction every bound field is non-null.
    target.mBgShadow = Utils.findRequiredViewAsType(source, R.id.bg_shadow, "field 'mBgShadow'", ViewGroup.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContent'", ViewGroup.class);
    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", PriceTextView.class);
    target.mTvNumSale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'mTvNumSale'", TextView.class);
    target.mCouponView = Utils.findRequiredViewAsType(source, R.id.common_coupon_view, "field 'mCouponView'", CommonCouponNewView.class);
    target.mTvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'mTvRebateMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    btnClose = view;
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // on close reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail_one, "method 'onClick'");
    btnDetailOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecommendDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so any later unbind call fails the check above.
    this.target = null;

    target.mBgShadow = null;
    target.mContent = null;
    target.mTvDialogTitle = null;
    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvNumSale = null;
    target.mCouponView = null;
    target.mTvRebateMoney = null;

    // Removing the listener lets the button stop calling into the dialog after unbinding.
    btnClose.setOnClickListener(null);
    btnClose = null;
    btnDetailOne.setOnClickListener(null);
    btnDetailOne = null;
  }
}
