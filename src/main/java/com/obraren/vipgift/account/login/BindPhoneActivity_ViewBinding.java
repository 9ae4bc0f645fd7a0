/*
 * Binds the views of the login screen to fields of LoginActivity and routes taps on seven of those
 * views to its single onClick method. The constructor looks each view up by resource id under a
 * root view and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field, so the listener can be removed later. unbind reverses this by clearing the
 * activity's view fields and detaching the seven listeners. It may be called only once, and the
 * activity must not touch those fields afterwards.
 */
package com.obraren.vipgift.account.login;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.account.R;
import com.obraren.vipgift.account.login.view.LoginPhoneView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private BindPhoneActivity target;

  /**
   * Held only so unbind can detach the click listener. The six View fields below serve the same
   * purpose for their own views.
   */
  private View viewBtnBack;

  private View viewBtnClose;

  private View viewBtnPhoneClear;

  private View viewBtnNext;

  private View viewLayoutCode;

  private View viewBtnGetCode;

  private View viewBtnAgreement;

  /**
   * Form for an activity: it searches under the window's decor view, so the content view must
   * already be set or every required lookup fails.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent. A layout missing any of these ids therefore fails here, not later with a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    // castView throws if the view found is not an ImageView, and the message reuses the field
    // description.
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    viewBtnBack = view;
    // The debouncing listener ignores a tap that arrives before the previous tap has been handled,
    // so a quick double tap runs onClick once. Every clickable view calls the same onClick, which
    // has to tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClick'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that take no click handler are found and cast in one step.
    target.mLayoutMainView = Utils.findRequiredViewAsType(source, R.id.layout_main_view, "field 'mLayoutMainView'", RelativeLayout.class);
    target.mTvTipLogin = Utils.findRequiredViewAsType(source, R.id.tv_tip_login, "field 'mTvTipLogin'", TextView.class);
    // The phone field uses the custom LoginPhoneView type, so the layout must declare that class
    // at this id or the cast throws.
    target.mEditViewPhone = Utils.findRequiredViewAsType(source, R.id.edittext_phone, "field 'mEditViewPhone'", LoginPhoneView.class);
    view = Utils.findRequiredView(source, R.id.btn_phone_clear, "field 'mBtnClearPhone' and method 'onClick'");
    target.mBtnClearPhone = Utils.castView(view, R.id.btn_phone_clear, "field 'mBtnClearPhone'", ImageView.class);
    viewBtnPhoneClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept as a plain View, so no cast can fail here.
    target.mLinePhone = Utils.findRequiredView(source, R.id.view_phone_line, "field 'mLinePhone'");
    target.mLayoutAgreement = Utils.findRequiredViewAsType(source, R.id.layout_agreement, "field 'mLayoutAgreement'", LinearLayout.class);
    target.mIvAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTipCode = Utils.findRequiredViewAsType(source, R.id.tv_tip_code, "field 'mTvTipCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_code, "field 'mLayoutCode' and method 'onClick'");
    target.mLayoutCode = Utils.castView(view, R.id.layout_code, "field 'mLayoutCode'", FrameLayout.class);
    viewLayoutCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    viewBtnGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvResultError = Utils.findRequiredViewAsType(source, R.id.tv_result_error, "field 'mTvResultError'", TextView.class);
    target.mEditViewCode = Utils.findRequiredViewAsType(source, R.id.edittext_code, "field 'mEditViewCode'", EditText.class);
    // Only a click handler is bound here, and the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onClick'");
    viewBtnAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four code boxes are gathered into one array in order 1 to 4. Each lookup throws rather
    // than returning null, so the null filtering never shortens it and mTvCode always holds four
    // views.
    target.mTvCode = Utils.arrayFilteringNull(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_code_1, "field 'mTvCode'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_code_2, "field 'mTvCode'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_code_3, "field 'mTvCode'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_code_4, "field 'mTvCode'", TextView.class));
  }

  /**
   * Drops every reference this binding created so the activity and its views can be released. A
   * second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    target.mBtnBack = null;
    target.mBtnClose = null;
    target.mLayoutMainView = null;
    target.mTvTipLogin = null;
    target.mEditViewPhone = null;
    target.mBtnClearPhone = null;
    target.mLinePhone = null;
    target.mLayoutAgreement = null;
    target.mIvAgreement = null;
    target.mBtnNext = null;
    target.mTvTipCode = null;
    target.mLayoutCode = null;
    target.mBtnGetCode = null;
    target.mTvResultError = null;
    target.mEditViewCode = null;
    target.mTvCode = null;

    // These fields cannot be null here, because the constructor either set each one or threw
    // before an instance existed.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnPhoneClear.setOnClickListener(null);
    viewBtnPhoneClear = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewLayoutCode.setOnClickListener(null);
    viewLayoutCode = null;
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewBtnAgreement.setOnClickListener(null);
    viewBtnAgreement = null;
  }
}
