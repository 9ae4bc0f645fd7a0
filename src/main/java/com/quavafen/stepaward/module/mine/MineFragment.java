package com.quavafen.stepaward.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.toast.ToastUtils2;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.launch.SignPageLauncher;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.api.UserApi;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.module.invite.InviteCodeDialog;
import com.quavafen.stepaward.module.main.dialog.DialogActionListener;
import com.quavafen.stepaward.module.main.dialog.GoldPigAwardDialog;
import com.quavafen.stepaward.module.mine.view.ActivityEntranceConfigView;
import com.obraren.sceneadsdk.view.ticker.TickerView;

import java.util.Locale;

/**
 * 我的: the user's coins and their cash value, the withdraw options from the server (a tap asks
 * for the withdrawal), sign-in, invite-code and settings entries.
 */
public class MineFragment extends BaseFragment {

    /** Answer code of CreateWithdraw for a user without a WeChat login. */
    private static final int CODE_NEED_LOGIN = 401;

    LinearLayout llWithdrawContent;
    TickerView tvCoin;
    TextView tvTodayCoin;
    RelativeLayout rlNewUserWithdrawTips;
    TextView tvGoSign;
    TextView tvTransferMoney;
    TextView tvNewUserSignTips;
    ImageView ivRedPackage;
    TextView tvMineTitle;
    FrameLayout flAdContainer;
    ImageView ivGoldPigAward;
    LinearLayout llRedPackageBox;
    ActivityEntranceConfigView activityEntranceConfigView;
    TextView tvCoinAllReward;
    TextView tvEnterInviteCode;
    TextView tvTips;
    View viewStatusBar;

    private Unbinder unbinder;
    private UserApi userApi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        userApi = new UserApi(getContext());
        ivGoldPigAward.setOnClickListener(v -> new GoldPigAwardDialog(getActivity(), new DialogActionListener() {
            @Override
            public void onSure() {
                SignPageLauncher.launchSignPage(getContext(), "金猪奖励");
            }

            @Override
            public void onDismiss() {
            }
        }).show());
        return view;
    }

    @Override
    public void firstInit() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && userApi != null) {
            loadData();
        }
    }

    private void loadData() {
        userApi.getUserInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                AccountManager.setUserInfo(data);
                if (data != null && unbinder != null) {
                    tvCoin.setText(String.valueOf(data.getCoin()));
                    tvTodayCoin.setText(String.format(Locale.CHINA, "今日金币 %d", data.getTodayCoin()));
                    tvTransferMoney.setText(String.format("≈%s元", data.getMoney()));
                    tvEnterInviteCode.setVisibility(data.isHasInvited() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
        userApi.getWithdrawConfig(null, new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (data != null && unbinder != null) {
                    showWithdrawOptions(data.getJSONArray("withdrawList"));
                }
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }

    private void showWithdrawOptions(JSONArray options) {
        llWithdrawContent.removeAllViews();
        for (int i = 0; options != null && i < options.size(); i++) {
            JSONObject option = options.getJSONObject(i);
            TextView item = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_mine_withdraw, llWithdrawContent, false);
            item.setText(String.format(Locale.CHINA, "%.1f元", option.getIntValue("amount") / 100f));
            item.setEnabled(option.getBooleanValue("canWithdraw"));
            item.setOnClickListener(v -> withdraw(option.getString("id")));
            llWithdrawContent.addView(item);
        }
    }

    private void withdraw(String id) {
        org.json.JSONObject body = new org.json.JSONObject();
        try {
            body.put("id", id);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        userApi.withdraw(body, new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                ARouter.getInstance().build("/withdraw/success")
                        .withInt("amount", data.getIntValue("amount"))
                        .withString("orderNo", data.getString("orderNo"))
                        .withLong("time", data.getLongValue("time"))
                        .navigation(getActivity());
                if (unbinder != null) {
                    loadData();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (error.getCode() == CODE_NEED_LOGIN) {
                    ARouter.getInstance().build("/account/login").navigation(getActivity());
                } else if (getContext() != null) {
                    ToastUtils2.showSingleToast(getContext(), TextUtils.isEmpty(error.getMsg()) ? "提现失败，请稍后再试" : error.getMsg());
                }
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_go_sign || id == R.id.tv_new_user_sign) {
            SignPageLauncher.launchSignPage(getContext(), "我的");
        } else if (id == R.id.tv_enter_invite_code) {
            InviteCodeDialog dialog = new InviteCodeDialog(getActivity());
            dialog.setDialogDismissListener(this::loadData);
            dialog.show();
        } else if (id == R.id.iv_setting) {
            ARouter.getInstance().build("/main/SettingPage").navigation(getActivity());
        } else if (id == R.id.tv_withdraw_records || id == R.id.tv_withdraw_rule) {
            ARouter.getInstance().build("/withdraw/detail").navigation(getActivity());
        } else if (id == R.id.tv_mine_title && DebugConfig.isDebug()) {
            ARouter.getInstance().build("/debug/switchEnvironment").navigation(getActivity());
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
