/*
 * Runs a two-step phone binding screen: step one takes an 11-digit number, and step two takes a
 * verification code that is submitted on its own once four characters are typed. Routed extras
 * supply the starting number and whether finishing should hand off to PhoneBindManager. The Next
 * button and back handling switch between the steps with a 500 ms animation guarded by mIsAniming,
 * while handleGetCodeNet requests a code and starts a Handler countdown that re-enables the resend
 * button. AccountModel performs the requests, and their results return as AccountMessage events on
 * EventBus, which handleLoginEvent turns into toasts, inline errors, dialogs or finishing.
 * Analytics events record each step view and each click.
 */
package com.obraren.vipgift.account.login;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.account.R;
import com.obraren.vipgift.account.R2;
import com.obraren.vipgift.account.login.dialog.BindPhoneResultDialog;
import com.obraren.vipgift.account.login.manager.PhoneBindManager;
import com.obraren.vipgift.account.login.view.LoginPhoneView;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.base.utils.KeyboardUtils2;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.push.PushService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/mall_account/login/BindPhoneActivity")
public class BindPhoneActivity extends BaseLoadingActivity {
    /**
     * Intent extra key the injector reads for closeBackToVerificationPage.
     */
    public static final String CLOSE_BACK_TO_VERIFICATION_PAGE = "CLOSE_BACK_TO_VERIFICATION_PAGE";
    /**
     * Countdown start in seconds; counting down to and including 0 means the resend button comes
     * back about 61 seconds after a request.
     */
    public static final int SCODE_COUNT = 60;
    /**
     * Message codes the Handler below handles: one countdown tick, and one that hides the inline
     * error.
     */
    private final int HANDLER_MAG_COUNT_DOWN = 1;
    private final int HANDLER_MAG_HIDE_ERROR = 2;

    @BindView(R2.id.btn_phone_clear)
    ImageView mBtnClearPhone;
    @BindView(R2.id.btn_close)
    ImageView mBtnClose;
    @BindView(R2.id.tv_phone)
    LoginPhoneView mEditViewPhone;
    @BindView(R2.id.et_scode)
    EditText mEditViewCode;
    @BindView(R2.id.btn_next)
    TextView mBtnNext;
    @BindView(R2.id.tv_tip_login)
    TextView mTvTipLogin;
    @BindView(R2.id.tv_tip_code)
    TextView mTvTipCode;
    @BindView(R2.id.layout_code)
    FrameLayout mLayoutCode;
    @BindView(R2.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R2.id.layout_main)
    RelativeLayout mLayoutMainView;
    private boolean isPhoneValid = false;

    //已发送验证码的手机号
    private String mCurrentPhone;
    //输入的验证码
    private String mCurrentScode;
    //验证码倒计时秒数
    private int mSecondCount = SCODE_COUNT;

    /**
     * Four boxes that each show one character of the code; the real input is mEditViewCode, and
     * updateCodeView mirrors it into these.
     */
    @BindViews({R2.id.tv_code_0, R2.id.tv_code_1, R2.id.tv_code_2, R2.id.tv_code_3})
    TextView[] mTvCode;
    @BindView(R2.id.tv_result_error)
    TextView mTvResultError;
    @BindView(R2.id.view_line_phone)
    View mLinePhone;
    @BindView(R2.id.iv_agreement)
    ImageView mIvAgreement;
    @BindView(R2.id.layout_agreement)
    LinearLayout mLayoutAgreement;
    @BindView(R2.id.btn_back)
    ImageView mBtnBack;

    /**
     * Shared model that sends the code and bind requests; their outcomes come back as
     * AccountMessage events.
     */
    private AccountModel mModel;  //登录数据
    /**
     * True while a step-switch animation runs; handleNext, handleBack and onBackPressed ignore
     * input meanwhile so two transitions cannot overlap.
     */
    private boolean mIsAniming = false;
    // 验证码倒计时及错误提示隐藏
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MAG_COUNT_DOWN:
                    // Each tick shows the remaining seconds, decrements, and re-posts itself after
                    // 1000 ms. Once the count is below 0 this branch is skipped, and the button is
                    // restored and re-enabled. Example: from 60 the texts run 60 down to 0, and
                    // the reset happens on the following tick.
                    if (mSecondCount >= 0) {
                        mBtnGetCode.setTextColor(0xFFA0A0A0);
                        mBtnGetCode.setSelected(false);
                        mBtnGetCode.setText(String.format("%s秒后重新获取", mSecondCount));
                        mSecondCount--;
                        handler.sendEmptyMessageDelayed(HANDLER_MAG_COUNT_DOWN, 1000);
                        break;
                    }
                    mBtnGetCode.setTextColor(0xFFFE3A0E);
                    mBtnGetCode.setSelected(true);
                    mBtnGetCode.setText(R.string.mobile_phone_scode_obtain);
                    mBtnGetCode.setEnabled(true);
                    break;
                case HANDLER_MAG_HIDE_ERROR:
                    mTvResultError.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Whether the main layout is currently shifted up for the keyboard, so the layout listener
     * only animates on a change of state.
     */
    private boolean mIsKeyboardVisible = false;
    /**
     * 1 for the phone step, 2 for the code step; sent as sign_in_page_order in click analytics.
     */
    private int mCurrentPage = 1;

    /**
     * Routed fields filled from intent extras by BindPhoneActivity$$ARouter$$Autowired.inject; a
     * non-empty phone prefills the number field in init.
     */
    @Autowired
    protected String entryType;
    @Autowired
    protected String targetUri;
    @Autowired
    protected String phone;
    @Autowired
    protected Object params;
    /**
     * When true, finish() also calls PhoneBindManager.bindByPhone. A successful bind clears it
     * first, so that hand-off only happens when the screen closes without a successful bind.
     */
    @Autowired(name = CLOSE_BACK_TO_VERIFICATION_PAGE)
    protected boolean closeBackToVerificationPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title extra is placed in the intent before super.onCreate, so anything the
        // superclass reads from the intent there already sees it.
        getIntent().putExtra("title", "登录");
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        StatusBarUtils2.setTranslate(this, false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The content view must exist before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(R.layout.account_activity_bind_phone);
        // Registered here and unregistered in onDestroy; handleLoginEvent receives the bind
        // results.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initGetuiSDK();

        mModel = AccountModel.getInstance(getApplicationContext());

        // Next stays disabled until the phone watcher sees exactly 11 digits.
        mBtnNext.setSelected(false);
        mBtnNext.setEnabled(false);
        // 监听手机号输入
        mEditViewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks getPhone() rather than the raw text s. Exactly 11 characters enable Next
                // and select the agreement icon, and anything else reverts both. The clear button
                // shows whenever the number is non-empty.
                String phone = mEditViewPhone.getPhone();
                if (phone != null && phone.length() == 11) {
                    mBtnNext.setSelected(true);
                    mBtnNext.setEnabled(true);
                    mIvAgreement.setSelected(true);
                } else {
                    mBtnNext.setSelected(false);
                    mBtnNext.setEnabled(false);
                    mIvAgreement.setSelected(false);
                }
                mBtnClearPhone.setVisibility(phone == null || phone.length() <= 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 监听验证码输入
        mEditViewCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit is mirrored into the four boxes. Reaching four characters submits at
                // once through handleBindPhone, while shorter text hides any earlier error; the
                // empty text set by clearCode also passes through here.
                mCurrentScode = s.toString();
                updateCodeView();
                if (mCurrentScode.length() >= 4) {
                    handleBindPhone();
                } else {
                    mTvResultError.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Prefills the routed phone and puts the cursor at its length plus two, e.g. 13 for an
        // 11-digit number.
        if (!TextUtils.isEmpty(phone)) {
            mEditViewPhone.setText(phone);
            mEditViewPhone.setSelection(phone.length() + 2);
        }

        // 软键盘弹出时将主布局上移50dp，收起时复位
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // There is no earlier layout to compare against on the first pass.
                if (oldBottom == 0) {
                    return;
                }
                Rect r = new Rect();
                // 获取view 的可视区域
                BindPhoneActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // The keyboard counts as hidden when the visible frame ends no more than one
                // navigation-bar height above the layout bottom. Otherwise it counts as shown, and
                // the main layout slides up 50 dp. The flag stops the same animation from
                // restarting on every layout pass.
                if (bottom != 0 && oldBottom != 0 && bottom - r.bottom <= ScreenUtils2.getsNavBarHeight()) {
                    if (mIsKeyboardVisible) {
                        mLayoutMainView.animate().translationY(0);
                        mIsKeyboardVisible = false;
                    }
                } else {
                    if (!mIsKeyboardVisible) {
                        mLayoutMainView.animate().translationY(-ScreenUtils2.dip2px(50));
                        mIsKeyboardVisible = true;
                    }
                }
            }
        });

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                BindPhoneActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // This is the height covered below the visible frame, such as the keyboard.
                // Example: a root height of 2000 px and a visible bottom of 1200 px give 800 px.
                int heightDiff = BindPhoneActivity.this.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
                // Lifts the inline error above that covered area through its bottom margin. The
                // margin is only rewritten when the value changes, so this global-layout callback
                // does not request layout on every pass.
                if (mTvResultError.getLayoutParams() != null
                        && ((FrameLayout.LayoutParams) mTvResultError.getLayoutParams()).bottomMargin != heightDiff) {
                    ((FrameLayout.LayoutParams) mTvResultError.getLayoutParams()).bottomMargin = heightDiff;
                    mTvResultError.requestLayout();
                    mTvResultError.forceLayout();
                }
            }
        });
        // 获取焦点，弹出键盘
        mEditViewPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after init: focuses the phone field and explicitly opens the soft
                // keyboard.
                mEditViewPhone.setFocusable(true);
                mEditViewPhone.requestFocus();
                ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(mEditViewPhone, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
        // Analytics: the screen opened on step 1.
        JSONObject properties1 = new JSONObject();
        try {
            properties1.put("sign_in_page_order", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("sign_in_view", properties1);
    }

    private void initGetuiSDK() {
        PushService pushService = (PushService) ARouter.getInstance().build("/mall_push/provider/PushProviderService").navigation();
        pushService.initGeTuiPush();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping all queued messages stops countdown ticks from touching views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Delivered on the main thread; ignored once the inherited isDestroy flag is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage message) {
        if (message == null || isDestroy) {
            return;
        }
        switch (message.getWhat()) {
            case 19: {// 绑定手机号成功
                // Clears the hand-off flag before finish(), so a successful bind does not also
                // start PhoneBindManager.bindByPhone.
                closeBackToVerificationPage = false;
                KeyboardUtils2.hideKeyBoard(this, mEditViewCode);
                hideLoadingDialog();
                ToastUtils2.makeText(getApplicationContext(), R.string.bind_phone_success, Toast.LENGTH_SHORT).show();
                finish();
                break;
            }
            case 20: {// 绑定手机号失败
                hideLoadingDialog();
                // Failure details are only acted on when the payload is an Integer; any other
                // payload just leaves the loading dialog hidden. Codes 2 and 3 open the same
                // result dialog with true or false, and unlisted codes fall to a generic toast.
                if (message.getData() != null && (message.getData() instanceof Integer)) {
                    int result = (int) message.getData();
                    switch (result) {
                        // This inline error stays until the code is edited below four characters
                        // or the steps are switched.
                        case -4: {
                            mTvResultError.setText(R.string.mobile_phone_error_scode);
                            mTvResultError.setVisibility(View.VISIBLE);
                            break;
                        }
                        case -2: {
                            ToastUtils2.makeText(getApplicationContext(), "该账号已绑定手机号码", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        case 2: {
                            BindPhoneResultDialog dialog = new BindPhoneResultDialog(this);
                            dialog.setResult(true);
                            dialog.show();
                            break;
                        }
                        case 3: {
                            BindPhoneResultDialog dialog = new BindPhoneResultDialog(this);
                            dialog.setResult(false);
                            dialog.show();
                            break;
                        }
                        default: {
                            ToastUtils2.makeText(getApplicationContext(), R.string.bind_phone_error, Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The close button and a successful bind both end here; the hand-off only runs if the flag
        // is still true after super.finish().
        if (closeBackToVerificationPage) {
            PhoneBindManager.getInstance().bindByPhone(this);
        }
    }

    @OnClick({R2.id.btn_agreement, R2.id.btn_next, R2.id.btn_get_code, R2.id.layout_code,
            R2.id.btn_back, R2.id.btn_close, R2.id.btn_phone_clear})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Branches compare against R.id while the annotation lists R2.id for the same views. The
        // auto-track call at the end runs for every branch.
        if (view.getId() == R.id.btn_agreement) {
            JSONObject properties1 = new JSONObject();
            try {
                properties1.put("sign_in_page_order", mCurrentPage);
                properties1.put("sign_in_click_content", "点击用户协议");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("sign_in_click", properties1);

            ARouter.getInstance().build(Uri.parse(WebUrls.getUserAgreementUrl())).navigation();
        } else if (view.getId() == R.id.btn_next) {
            // In debug builds pointed at the test API host, this skips the code step and binds the
            // typed number with a fixed code; otherwise it moves to step two.
            if (DebugConfig.isDebug()&& ApiRequestHelper.getHost(true).equals("http://test.api.example/")) {
                mModel.bindPhone(mEditViewPhone.getPhone(), "9999");
            } else {
                handleNext();
            }
        } else if (view.getId() == R.id.btn_get_code) {
            handleGetCodeNet();
        } else if (view.getId() == R.id.btn_back) {
            JSONObject properties1 = new JSONObject();
            try {
                properties1.put("sign_in_page_order", mCurrentPage);
                properties1.put("sign_in_click_content", "点击返回按钮");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("sign_in_click", properties1);
            handleBack();
        } else if (view.getId() == R.id.btn_close) {
            JSONObject properties1 = new JSONObject();
            try {
                properties1.put("sign_in_page_order", mCurrentPage);
                properties1.put("sign_in_click_content", "点击关闭按钮");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataAPI.sharedInstance().track("sign_in_click", properties1);
            // Hides the keyboard before finishing; finish() may then hand off to PhoneBindManager.
            KeyboardUtils2.hideKeyBoard(this, mEditViewCode);
            finish();
        } else if (view.getId() == R.id.btn_phone_clear) {
            // Clearing the text fires the phone watcher, which disables Next and hides this clear
            // button.
            mEditViewPhone.setText("");
            mEditViewPhone.setSelection(0);
        } else if (view.getId() == R.id.layout_code) {
            // Tapping the code boxes opens the keyboard for the code input.
            KeyboardUtils2.showKeyBoard(this, view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void handleNext() {
        // Ignored while a transition is running.
        if (mIsAniming) {
            return;
        }
        mCurrentPage = 2;
        uploadNextStatics();

        // A new code is only requested when the number differs from the one a code was last sent
        // to, or when the countdown has ended (mSecondCount becomes -1 right after showing 0). On
        // the first visit mCurrentPhone is null, so equals fails and a code is requested.
        // Otherwise the running countdown and the code already sent are kept.
        if (!mEditViewPhone.getPhone().equals(mCurrentPhone) ||
                mSecondCount <= 0) {// 如果更换了手机号或倒计时已结束，重新发送验证码
            handleGetCodeNet();
        }

        // Moves focus from the phone field to the code input, and takes touch focus from the phone
        // field so it cannot be edited on step two.
        mEditViewPhone.setFocusableInTouchMode(false);
        mEditViewPhone.clearFocus();
        mEditViewCode.setFocusable(true);
        mEditViewCode.setFocusableInTouchMode(true);
        mEditViewCode.requestFocus();

        // Step two starts with empty boxes and no error.
        clearCode();
        mTvResultError.setVisibility(View.INVISIBLE);
        mTvResultError.setVisibility(View.INVISIBLE);

        // All twelve animators run together for 500 ms. The phone field moves up by cpt_50dp and
        // scales to 25/42 (about 0.595), step-one views fade out, and step-two views fade in.
        // handleBack plays the exact reverse.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(mEditViewPhone, "translationY", 0, -getResources().getDimensionPixelSize(R.dimen.cpt_50dp));
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mEditViewPhone, "scaleX", 1f, 25 / 42f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mEditViewPhone, "scaleY", 1f, 25 / 42f);
        ObjectAnimator tipLoginAlphaAnim = ObjectAnimator.ofFloat(mTvTipLogin, "alpha", 1f, 0f);
        ObjectAnimator agreementAlphaAnim = ObjectAnimator.ofFloat(mLayoutAgreement, "alpha", 1f, 0f);
        ObjectAnimator clearPhoneAlphaAnim = ObjectAnimator.ofFloat(mBtnClearPhone, "alpha", 1f, 0f);
        ObjectAnimator linePhoneAlphaAnim = ObjectAnimator.ofFloat(mLinePhone, "alpha", 1f, 0f);
        ObjectAnimator nextAlphaAnim = ObjectAnimator.ofFloat(mBtnNext, "alpha", 1f, 0f);
        ObjectAnimator tipCodeAlphaAnim = ObjectAnimator.ofFloat(mTvTipCode, "alpha", 0f, 1f);
        ObjectAnimator layoutCodeAlphaAnim = ObjectAnimator.ofFloat(mLayoutCode, "alpha", 0f, 1f);
        ObjectAnimator getCodeAlphaAnim = ObjectAnimator.ofFloat(mBtnGetCode, "alpha", 0f, 1f);
        ObjectAnimator backAlphaAnim = ObjectAnimator.ofFloat(mBtnBack, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationYAnim, scaleXAnim, scaleYAnim, tipLoginAlphaAnim, agreementAlphaAnim, clearPhoneAlphaAnim,
                linePhoneAlphaAnim, nextAlphaAnim, tipCodeAlphaAnim, layoutCodeAlphaAnim, getCodeAlphaAnim, backAlphaAnim);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Step-two views become visible at the start so their fade-in can be seen.
                // Step-one views are hidden only at the end, after fading out, and mIsAniming is
                // cleared there.
                mIsAniming = true;
                mTvTipCode.setVisibility(View.VISIBLE);
                mLayoutCode.setVisibility(View.VISIBLE);
                mBtnGetCode.setVisibility(View.VISIBLE);
                mBtnBack.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAniming = false;
                mTvTipLogin.setVisibility(View.INVISIBLE);
                mLayoutAgreement.setVisibility(View.INVISIBLE);
                mBtnClearPhone.setVisibility(View.INVISIBLE);
                mLinePhone.setVisibility(View.INVISIBLE);
                mBtnNext.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * Sends a view event for step 2 and a click event for Next; handleNext sets mCurrentPage to 2
     * beforehand, so both report 2.
     */
    private void uploadNextStatics() {
        JSONObject properties2 = new JSONObject();
        try {
            properties2.put("sign_in_page_order", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("sign_in_view", properties2);

        JSONObject properties1 = new JSONObject();
        try {
            properties1.put("sign_in_page_order", mCurrentPage);
            properties1.put("sign_in_click_content", "点击下一步");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("sign_in_click", properties1);
    }

    /**
     * Reverse of handleNext's transition and likewise ignored while animating. Focus returns to
     * the phone field, with touch focus restored, only after the animation ends.
     */
    private void handleBack() {
        if (mIsAniming) {
            return;
        }
        mCurrentPage = 1;
        JSONObject properties = new JSONObject();
        try {
            properties.put("sign_in_page_order", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("sign_in_view", properties);

        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(mEditViewPhone, "translationY",  -getResources().getDimensionPixelSize(R.dimen.cpt_50dp), 0);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mEditViewPhone, "scaleX", 25 / 42f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mEditViewPhone, "scaleY", 25 / 42f, 1f);
        ObjectAnimator tipLoginAlphaAnim = ObjectAnimator.ofFloat(mTvTipLogin, "alpha", 0f, 1f);
        ObjectAnimator agreementAlphaAnim = ObjectAnimator.ofFloat(mLayoutAgreement, "alpha", 0f, 1f);
        ObjectAnimator clearPhoneAlphaAnim = ObjectAnimator.ofFloat(mBtnClearPhone, "alpha", 0f, 1f);
        ObjectAnimator linePhoneAlphaAnim = ObjectAnimator.ofFloat(mLinePhone, "alpha", 0f, 1f);
        ObjectAnimator nextAlphaAnim = ObjectAnimator.ofFloat(mBtnNext, "alpha", 0f, 1f);
        ObjectAnimator tipCodeAlphaAnim = ObjectAnimator.ofFloat(mTvTipCode, "alpha", 1f, 0f);
        ObjectAnimator layoutCodeAlphaAnim = ObjectAnimator.ofFloat(mLayoutCode, "alpha", 1f, 0f);
        ObjectAnimator getCodeAlphaAnim = ObjectAnimator.ofFloat(mBtnGetCode, "alpha", 1f, 0f);
        ObjectAnimator backAlphaAnim = ObjectAnimator.ofFloat(mBtnBack, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationYAnim, scaleXAnim, scaleYAnim, tipLoginAlphaAnim, agreementAlphaAnim, clearPhoneAlphaAnim,
                linePhoneAlphaAnim, nextAlphaAnim, tipCodeAlphaAnim, layoutCodeAlphaAnim, getCodeAlphaAnim, backAlphaAnim);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAniming = true;
                mTvTipLogin.setVisibility(View.VISIBLE);
                mLayoutAgreement.setVisibility(View.VISIBLE);
                mBtnClearPhone.setVisibility(View.VISIBLE);
                mLinePhone.setVisibility(View.VISIBLE);
                mBtnNext.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAniming = false;
                mTvTipCode.setVisibility(View.INVISIBLE);
                mLayoutCode.setVisibility(View.INVISIBLE);
                mBtnGetCode.setVisibility(View.INVISIBLE);
                mBtnBack.setVisibility(View.INVISIBLE);
                mEditViewCode.clearFocus();
                mEditViewPhone.setFocusable(true);
                mEditViewPhone.setFocusableInTouchMode(true);
                mEditViewPhone.requestFocus();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }
    /**
     * 请求获取验证码并开始倒计时
     */
    private void handleGetCodeNet() {
        // Records which number the code went to; handleNext compares against it, and
        // handleBindPhone submits with it.
        mCurrentPhone = mEditViewPhone.getPhone();
        mModel.getScodeFromNet(mCurrentPhone);
        mSecondCount = SCODE_COUNT;
        // Drops any pending tick first, so a resend restarts the count instead of running two
        // countdowns at double speed.
        handler.removeMessages(HANDLER_MAG_COUNT_DOWN);
        handler.sendEmptyMessage(HANDLER_MAG_COUNT_DOWN);
        // The Handler re-enables the button once the countdown passes 0.
        mBtnGetCode.setEnabled(false);
    }

    /**
     * 验证码显示复位
     */
    private void clearCode() {
        // Setting empty text also goes through the code watcher, which resets mCurrentScode and
        // hides the error.
        mEditViewCode.setText("");
        updateCodeView();
    }

    /**
     * 处理绑定手机号逻辑
     */
    private void handleBindPhone() {
        // Submits mCurrentPhone, the number the code was sent to, rather than the current field
        // text. The loading dialog stays until handleLoginEvent receives event 19 or 20.
        showLoadingDialog();
        mModel.bindPhone(mCurrentPhone, mCurrentScode);
    }

    @Override
    public void onBackPressed() {
        // A visible back button means step two is showing, so system back returns to step one; on
        // step one, or during an animation, the default behaviour applies.
        if (mBtnBack.getVisibility() == View.VISIBLE && !mIsAniming) {// 验证码页，点击硬件返回，触发返回按钮
            handleBack();
        } else {
            super.onBackPressed();
        }
    }

    private void updateCodeView() {
        // Box i shows character i when the code is long enough; otherwise it is emptied and
        // unselected. Example: code "12" fills boxes 0 and 1 and clears boxes 2 and 3. Characters
        // past the fourth are not shown.
        for (int i = 0; i < mTvCode.length; i++) {
            TextView textView = mTvCode[i];
            // 显示正确的文本
            if (mCurrentScode != null && i < mCurrentScode.length()) {
                textView.setSelected(true);
                textView.setText(String.valueOf(mCurrentScode.charAt(i)));
            } else {
                textView.setSelected(false);
                textView.setText("");
            }
        }
    }
}
