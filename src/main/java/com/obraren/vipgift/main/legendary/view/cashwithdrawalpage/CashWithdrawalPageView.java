/*
 * A clickable bar that opens the withdraw centre route, with a close icon that hides it. Its
 * visibility follows the stored withdraw-guide flag. The flag is read when the bar is built and
 * again on each account message received while the bar is attached.
 */
package com.obraren.vipgift.main.legendary.view.cashwithdrawalpage;

import android.content.Context;
import android.widget.FrameLayout;

import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bar at the bottom of the home tab that leads to the withdraw centre while the user may
 * still withdraw the new-user cash; shown again after each account change.
 */
public class CashWithdrawalPageView extends FrameLayout {

    public CashWithdrawalPageView(Context context) {
        super(context);
        inflate(context, R.layout.view_cash_withdrawal_page, this);
        // The whole view is the tap target, while the close icon's own listener takes the taps
        // made on it.
        setOnClickListener(v -> RouteNavigator.navigation(WebUrls.getWithdrawCenterUrl(), getContext()));
        findViewById(R.id.iv_cash_withdrawal_close).setOnClickListener(v -> setVisibility(GONE));
        update();
    }

    private void update() {
        setVisibility(AppSettings.getInstance().getWithdrawGuideQualification() ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus rejects a second registration of the same subscriber, so the check avoids that
        // when the view is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Account messages posted while the view is detached are not received.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(AccountMessage message) {
        update();
    }
}
