/*
 * Wires a ShoppingCartFragment to its inflated layout: the constructor looks up each view by id,
 * stores seven of them in the fragment's fields, and attaches debounced click listeners that call
 * three fragment handlers. The three clickable views are also kept here so that unbind can detach
 * their listeners. The constructor must run first. Unbind then nulls the fragment fields and the
 * listeners, and it may run only once.
 */
package com.obraren.vipgift.main.mycarts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. The last two have no
   * matching field in the fragment.
   */
  private View rlContentView;

  private View ivSaveMoneyQuestionView;

  private View llTaobaoView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", SuperCommonActionbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The description string appears in the exception thrown when the id is missing from the
    // layout. This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onRlContentClicked'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", ViewGroup.class);
    rlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlContentClicked();
      }
    });
    target.tvSaveMoney = Utils.findRequiredViewAsType(source, R.id.tv_save_money, "field 'tvSaveMoney'", TextView.class);
    target.vSaveMoneyUnder = Utils.findRequiredView(source, R.id.v_save_money_under, "field 'vSaveMoneyUnder'");
    target.tvTaobaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_taobao_money, "field 'tvTaobaoMoney'", TextView.class);
    target.vTaobaoUnder = Utils.findRequiredView(source, R.id.v_taobao_under, "field 'vTaobaoUnder'");
    // This view is bound only for its click; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_save_money_question, "method 'onIvSaveMoneyQuestion'");
    ivSaveMoneyQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSaveMoneyQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_taobao, "method 'onLlTaobaoClicked'");
    llTaobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTaobaoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.rlContent = null;
    target.tvSaveMoney = null;
    target.vSaveMoneyUnder = null;
    target.tvTaobaoMoney = null;
    target.vTaobaoUnder = null;

    // Listeners are removed so the views stop calling into the fragment after unbind.
    rlContentView.setOnClickListener(null);
    rlContentView = null;
    ivSaveMoneyQuestionView.setOnClickListener(null);
    ivSaveMoneyQuestionView = null;
    llTaobaoView.setOnClickListener(null);
    llTaobaoView = null;
  }
}
