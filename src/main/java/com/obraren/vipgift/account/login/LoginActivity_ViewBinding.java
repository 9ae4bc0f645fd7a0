/*
 * Connects the phone login screen's views to LoginActivity fields and sends taps on seven views to
 * the activity's one onClick handler. The constructor finds every view by id under a root view and
 * casts it to the field's declared type. For clickable views it keeps a private reference so their
 * listeners can be removed. unbind nulls the activity fields and removes those listeners. After
 * unbind the binding is spent, and a repeat call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields this class fills. unbind nulls it, and a later call detects that null.
   */
  private LoginActivity target;

  /**
   * Exists so unbind can remove this view's listener. The other six View fields work the same way
   * for their views.
   */
  private View viewBtnBack;

  private View viewBtnClose;

  private View viewBtnPhoneClear;

  private View viewBtnNext;

  private View viewLayoutCode;

  private View viewBtnGetCode;

  private View viewBtnAgreement;

  /**
   * Uses the activity window's decor view as the search root, so setContentView must already have
   * run.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id, so a missing
    // view fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    // Throws if the found view is not an ImageView.
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    viewBtnBack = view;
    // Debouncing drops a second tap that arrives before the first has been handled. All bound
    // views share target.onClick, which must switch on the clicked view's id.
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
    // Non-clickable views are looked up and cast in a single call.
    target.mLayoutMainView = Utils.findRequiredViewAsType(source, R.id.layout_main_view, "field 'mLayoutMainView'", RelativeLayout.class);
    target.mTvTipLogin = Utils.findRequiredViewAsType(source, R.id.tv_tip_login, "field 'mTvTipLogin'", TextView.class);
    // The layout must use LoginPhoneView at this id, or the cast throws.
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
    // Stored as a plain View, so no type check is done.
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
    // Unlike the bind-phone screen, this screen also needs a tip image, so the login layout must
    // contain this id too.
    target.mIvLoginTip = Utils.findRequiredViewAsType(source, R.id.iv_tip_login, "field 'mIvLoginTip'", ImageView.class);
    // Binds a click handler only, and LoginActivity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onClick'");
    viewBtnAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Builds the code-box array in order 1 to 4. None of the lookups can yield null, so the
    // filtering leaves exactly four entries.
    target.mTvCode = Utils.arrayFilteringNull(
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_code_1, "field 'mTvCode'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_code_2, "field 'mTvCode'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_code_3, "field 'mTvCode'", TextView.class),
        Utils.<TextView>findRequiredViewAsType(source, R.id.tv_code_4, "field 'mTvCode'", TextView.class));
  }

  /**
   * Releases references to the activity and its views. Calling it twice throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so a repeated call is rejected by the check above.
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
    // This field has no counterpart on the bind-phone screen, so it must stay cleared here
    // whenever mIvLoginTip is bound above.
    target.mIvLoginTip = null;
    target.mTvCode = null;

    // Safe to dereference without checks, since construction either set these or threw.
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
