/*
 * Binds views from a layout onto MineFragment fields and connects seven views to its single
 * onViewClicked(View) handler. Most fields, such as the TickerView coin field, the ad container
 * and the status bar view, get no listener, while four click sources have no field on the fragment
 * at all. Lookups happen once in the constructor and throw if an id is missing or the view has an
 * unexpected type, so the layout must contain every id used here. unbind clears all seventeen
 * fields and seven listeners, and it may be called only once.
 */
package com.quavafen.stepaward.module.mine;

import android.view.View;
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

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.mine.view.ActivityEntranceConfigView;
import com.obraren.sceneadsdk.view.ticker.TickerView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; null means the binding has already been released.
     */
    private MineFragment target;

    /**
     * Each stored view exists so that unbind can remove the listener set on it.
     */
    private View goSignView;

    private View mineTitleView;

    private View enterInviteCodeView;

    private View withdrawRecordsView;

    private View newUserSignView;

    private View settingView;

    private View withdrawRuleView;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.llWithdrawContent = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_content, "field 'llWithdrawContent'", LinearLayout.class);
        // tvCoin is bound as a TickerView, so the layout's tv_coin must be that type or the cast
        // throws.
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TickerView.class);
        target.tvTodayCoin = Utils.findRequiredViewAsType(source, R.id.tv_today_coin, "field 'tvTodayCoin'", TextView.class);
        target.rlNewUserWithdrawTips = Utils.findRequiredViewAsType(source, R.id.rl_new_user_withdraw_tips, "field 'rlNewUserWithdrawTips'", RelativeLayout.class);
        // findRequiredView is followed by castView: the same view is kept untyped for the listener
        // and assigned, cast, to the fragment field.
        view = Utils.findRequiredView(source, R.id.tv_go_sign, "field 'tvGoSign' and method 'onViewClicked'");
        target.tvGoSign = Utils.castView(view, R.id.tv_go_sign, "field 'tvGoSign'", TextView.class);
        goSignView = view;
        // DebouncingOnClickListener ignores a click that follows too closely on one already being
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTransferMoney = Utils.findRequiredViewAsType(source, R.id.tv_transfer_money, "field 'tvTransferMoney'", TextView.class);
        target.tvNewUserSignTips = Utils.findRequiredViewAsType(source, R.id.tv_new_user_sign_tips, "field 'tvNewUserSignTips'", TextView.class);
        target.ivRedPackage = Utils.findRequiredViewAsType(source, R.id.iv_red_package, "field 'ivRedPackage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_title, "field 'tvMineTitle' and method 'onViewClicked'");
        target.tvMineTitle = Utils.castView(view, R.id.tv_mine_title, "field 'tvMineTitle'", TextView.class);
        mineTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
        target.ivGoldPigAward = Utils.findRequiredViewAsType(source, R.id.iv_gold_pig_award, "field 'ivGoldPigAward'", ImageView.class);
        target.llRedPackageBox = Utils.findRequiredViewAsType(source, R.id.ll_red_package_box, "field 'llRedPackageBox'", LinearLayout.class);
        // The fragment's custom entrance view must sit under this id with exactly this type.
        target.activityEntranceConfigView = Utils.findRequiredViewAsType(source, R.id.activity_entrance_config, "field 'activityEntranceConfigView'", ActivityEntranceConfigView.class);
        target.tvCoinAllReward = Utils.findRequiredViewAsType(source, R.id.tv_coin_all_reward, "field 'tvCoinAllReward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_enter_invite_code, "field 'tvEnterInviteCode' and method 'onViewClicked'");
        target.tvEnterInviteCode = Utils.castView(view, R.id.tv_enter_invite_code, "field 'tvEnterInviteCode'", TextView.class);
        enterInviteCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // viewStatusBar stays a plain View, so no cast is done.
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        // The last four click sources have no fragment field; only this binding references them.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_records, "method 'onViewClicked'");
        withdrawRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_user_sign, "method 'onViewClicked'");
        newUserSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw_rule, "method 'onViewClicked'");
        withdrawRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A repeat unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its hold on the view tree; code that runs after
        // unbind sees null.
        target.llWithdrawContent = null;
        target.tvCoin = null;
        target.tvTodayCoin = null;
        target.rlNewUserWithdrawTips = null;
        target.tvGoSign = null;
        target.tvTransferMoney = null;
        target.tvNewUserSignTips = null;
        target.ivRedPackage = null;
        target.tvMineTitle = null;
        target.flAdContainer = null;
        target.ivGoldPigAward = null;
        target.llRedPackageBox = null;
        target.activityEntranceConfigView = null;
        target.tvCoinAllReward = null;
        target.tvEnterInviteCode = null;
        target.tvTips = null;
        target.viewStatusBar = null;

        // Listeners go first, because each anonymous listener captures the target fragment and
        // would keep it reachable from the view.
        goSignView.setOnClickListener(null);
        goSignView = null;
        mineTitleView.setOnClickListener(null);
        mineTitleView = null;
        enterInviteCodeView.setOnClickListener(null);
        enterInviteCodeView = null;
        withdrawRecordsView.setOnClickListener(null);
        withdrawRecordsView = null;
        newUserSignView.setOnClickListener(null);
        newUserSignView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        // This is the last click source; once it is cleared, the binding holds no views.
        withdrawRuleView.setOnClickListener(null);
        withdrawRuleView = null;
    }
}
