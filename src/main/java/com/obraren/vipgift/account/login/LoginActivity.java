/*
 * Runs phone-number login in two steps on one layout. The phone step enables Next only for an
 * 11-digit number, and showCodePage then swaps to the code step, which requests an SMS code and
 * starts a countdown on the main-thread handler. Typing into the hidden code field fills the four
 * digit boxes and, at four characters, calls AccountModel.loginByPhone with the number the code
 * was sent to. Results arrive as AccountMessage events; success sets mIsLogined before finishing,
 * and any other finish tells the model the login was cancelled.
 */
package com.obraren.vipgift.account.login;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.R;
import com.obraren.vipgift.account.R2;
import com.obraren.vipgift.account.login.view.LoginPhoneView;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.base.utils.KeyboardUtils2;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.constants.WebUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号+短信验证码登录（10001 loginType 0）。与绑定手机号页面同一布局：先输入手机号，下一步发送验证码，
 * 输入4位验证码后登录；登录成功关闭页面，未登录关闭时通知登录取消。
 */
@Route(path = "/mall_account/login/LoginActivity")
public class LoginActivity extends BaseLoadingActivity {

    @BindView(R2.id.btn_back)
    ImageView mBtnBack;
    @BindView(R2.id.btn_close)
    ImageView mBtnClose;
    @BindView(R2.id.layout_main_view)
    RelativeLayout mLayoutMainView;
    @BindView(R2.id.tv_tip_login)
    TextView mTvTipLogin;
    @BindView(R2.id.edittext_phone)
    LoginPhoneView mEditViewPhone;
    @BindView(R2.id.btn_phone_clear)
    ImageView mBtnClearPhone;
    @BindView(R2.id.view_phone_line)
    View mLinePhone;
    @BindView(R2.id.layout_agreement)
    LinearLayout mLayoutAgreement;
    @BindView(R2.id.iv_agreement)
    ImageView mIvAgreement;
    @BindView(R2.id.btn_next)
    TextView mBtnNext;
    @BindView(R2.id.tv_tip_code)
    TextView mTvTipCode;
    @BindView(R2.id.layout_code)
    FrameLayout mLayoutCode;
    @BindView(R2.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R2.id.tv_result_error)
    TextView mTvResultError;
    @BindView(R2.id.edittext_code)
    EditText mEditViewCode;
    @BindView(R2.id.iv_tip_login)
    ImageView mIvLoginTip;
    /**
     * These boxes only display the code's characters; the text itself lives in mEditViewCode.
     */
    @BindViews({R2.id.tv_code_1, R2.id.tv_code_2, R2.id.tv_code_3, R2.id.tv_code_4})
    TextView[] mTvCode;

    private AccountModel mModel;
    /**
     * Drives the resend countdown on the main looper; onDestroy removes all of its pending
     * callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 0 and is left at -1 once a countdown ends; a negative value is what lets Next
     * request a fresh code.
     */
    private int mSecondCount;
    /**
     * Set only by the login success event; finish reads it to decide whether to report a cancel.
     */
    private boolean mIsLogined;
    //已发送验证码的手机号
    private String mCurrentPhone;

    /**
     * For a start value n, the button shows n, n-1 … 0 one second apart, leaving the count at -1.
     * The run after that restores the label and re-enables the button, so a new request is allowed
     * after n+1 seconds.
     */
    private final Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            if (mSecondCount >= 0) {
                mBtnGetCode.setText(String.format("%s秒后重新获取", mSecondCount));
                mSecondCount--;
                mHandler.postDelayed(this, 1000);
            } else {
                mBtnGetCode.setText(R.string.mobile_phone_scode_obtain);
                mBtnGetCode.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Put into the intent before super.onCreate so the extra is already present while the base
        // activity's onCreate runs.
        getIntent().putExtra("title", "登录");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_bind_phone);
        EventBus.getDefault().register(this);
        // ButterKnife binding must follow setContentView, because the bound views have to exist in
        // the inflated layout.
        ButterKnife.bind(this);
        mModel = AccountModel.getInstance(getApplicationContext());

        mIvLoginTip.setVisibility(View.VISIBLE);
        // Next stays disabled until the phone watcher below sees exactly 11 digits.
        mBtnNext.setEnabled(false);
        mEditViewPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // getPhone strips the display spaces, so "138 1234 5678" counts as 11 digits.
                String phone = mEditViewPhone.getPhone();
                boolean valid = phone.length() == 11;
                mBtnNext.setEnabled(valid);
                mBtnNext.setSelected(valid);
                mIvAgreement.setSelected(valid);
                mBtnClearPhone.setVisibility(phone.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }
        });
        mEditViewCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < mTvCode.length; i++) {
                    mTvCode[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                    mTvCode[i].setSelected(i < code.length());
                }
                // Any change to the code hides the previous error, including the clearing done by
                // showCodePage.
                mTvResultError.setVisibility(View.INVISIBLE);
                if (code.length() >= 4) {
                    showLoadingDialog();
                    // Only the first four characters are sent, paired with mCurrentPhone, the
                    // number the code was sent to.
                    mModel.loginByPhone(mCurrentPhone, code.substring(0, 4));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the countdown stops it from touching views after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        // Both success and close paths end here, and system back on the phone step reaches it
        // through super.onBackPressed. Only a finish without login reports a cancel.
        if (!mIsLogined) {
            mModel.cancelLogin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage message) {
        if (message == null || isDestroy) {
            return;
        }
        switch (message.getWhat()) {
            case AccountMessage.WHAT_GET_LOGIN_SUCCESS:
                // Must be set before finish so that finish skips cancelLogin.
                mIsLogined = true;
                hideLoadingDialog();
                KeyboardUtils2.hideKeyBoard(this, mEditViewCode);
                finish();
                break;
            case AccountMessage.WHAT_GET_LOGIN_ERROR:
                hideLoadingDialog();
                // The error data can be null or not a String; either case falls back to the
                // generic code-error text.
                mTvResultError.setText(message.getData() instanceof String && !TextUtils.isEmpty((String) message.getData())
                        ? (String) message.getData() : getString(R.string.mobile_phone_error_scode));
                mTvResultError.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_next) {
            showCodePage(true);
            // A new code is requested only when the number differs from the last one sent or the
            // countdown has ended. Example: after sending to A, going back and pressing Next with
            // A ten seconds later keeps the running timer and sends nothing. On first use
            // mCurrentPhone is null, so a code is always requested.
            if (!mEditViewPhone.getPhone().equals(mCurrentPhone) || mSecondCount < 0) {
                getCode();
            }
        } else if (id == R.id.btn_get_code) {
            // getCode disables this button until the countdown ends, so a manual resend is only
            // possible after that.
            getCode();
        } else if (id == R.id.btn_back) {
            showCodePage(false);
        } else if (id == R.id.btn_close) {
            KeyboardUtils2.hideKeyBoard(this, mEditViewCode);
            finish();
        } else if (id == R.id.btn_phone_clear) {
            mEditViewPhone.setText("");
        } else if (id == R.id.layout_code) {
            KeyboardUtils2.showKeyBoard(this, mEditViewCode);
        } else if (id == R.id.btn_agreement) {
            ARouter.getInstance().build(Uri.parse(WebUrls.getUserAgreementUrl())).navigation();
        }
    }

    @Override
    public void onBackPressed() {
        // The back button is visible only on the code step, so system back returns to the phone
        // step instead of leaving.
        if (mBtnBack.getVisibility() == View.VISIBLE) {
            showCodePage(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 发送验证码并开始60秒倒计时
     */
    private void getCode() {
        // Records the number the code goes to; login later uses this value rather than re-reading
        // the field.
        mCurrentPhone = mEditViewPhone.getPhone();
        mModel.getScodeFromNet(mCurrentPhone);
        mBtnGetCode.setEnabled(false);
        mSecondCount = BindPhoneActivity.SCODE_COUNT;
        // Removing before posting means a resend restarts the count instead of running two
        // countdowns that would each take off a second.
        mHandler.removeCallbacks(mCountDown);
        mHandler.post(mCountDown);
    }

    private void showCodePage(boolean codePage) {
        int phoneVisibility = codePage ? View.INVISIBLE : View.VISIBLE;
        int codeVisibility = codePage ? View.VISIBLE : View.INVISIBLE;
        mTvTipLogin.setVisibility(phoneVisibility);
        mLayoutAgreement.setVisibility(phoneVisibility);
        mLinePhone.setVisibility(phoneVisibility);
        mBtnNext.setVisibility(phoneVisibility);
        mBtnClearPhone.setVisibility(phoneVisibility);
        mTvTipCode.setVisibility(codeVisibility);
        mLayoutCode.setVisibility(codeVisibility);
        mBtnGetCode.setVisibility(codeVisibility);
        mBtnBack.setVisibility(codeVisibility);
        // The phone field is locked on the code step so the number shown matches mCurrentPhone.
        mEditViewPhone.setEnabled(!codePage);
        // Clearing the code also runs the code watcher with empty text, which empties the four
        // boxes and hides the error.
        mEditViewCode.setText("");
        (codePage ? mEditViewCode : mEditViewPhone).requestFocus();
    }

    /**
     * Empty before and on-change methods let the watchers above override only afterTextChanged.
     */
    private abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
