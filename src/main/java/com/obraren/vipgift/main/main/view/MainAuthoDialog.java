package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The first-start agreement layer of the mall main screen: it shows over the tabs until the user
 * agrees to the user agreement and privacy policy ("main_autho_dialog_show" then turns false).
 * While it shows it takes the back key.
 */
public class MainAuthoDialog extends FrameLayout {

    private DialogCallBack mDialogCallBack;

    public interface DialogCallBack {
        void dismissCall();
    }

    public MainAuthoDialog(Context context) {
        this(context, null);
    }

    public MainAuthoDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setVisibility(GONE);
        findViewById(R.id.btn_autho_agree).setOnClickListener(v -> agree());
        findViewById(R.id.tv_autho_agreement).setOnClickListener(v ->
                RouteNavigator.navigation(WebUrls.getUserAgreementUrl(), getContext()));
        findViewById(R.id.tv_autho_privacy).setOnClickListener(v ->
                RouteNavigator.navigation(WebUrls.getPrivacyPolicyUrl(), getContext()));
        updateCheckingSwitch();
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }

    public void show() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void agree() {
        PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(getContext());
        preference.putBoolean("main_autho_dialog_show", false);
        preference.commitImmediate();
        dismiss();
    }

    private void dismiss() {
        setVisibility(GONE);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mDialogCallBack != null) {
            mDialogCallBack.dismissCall();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /** True while the layer shows: the back key stays with it. */
    public boolean onBackPressed() {
        return getVisibility() == VISIBLE;
    }

    /** While the app is under review the game hint of the layer is hidden. */
    public void updateCheckingSwitch() {
        TextView hint = findViewById(R.id.tv_autho_game_hint);
        if (hint != null) {
            hint.setVisibility(AppSettings.getInstance().isCloseGameModule() ? View.GONE : View.VISIBLE);
        }
    }

    /** A login in the meantime counts as agreeing: the login page showed the same terms. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handleLoginEvent(AccountMessage event) {
        if (event != null && event.getWhat() == 3 && getVisibility() == VISIBLE) {
            agree();
        }
    }
}
