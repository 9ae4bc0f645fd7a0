package com.quavafen.stepaward.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.toast.ToastUtils2;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.business.drawable.GlideHelper;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.NetworkParams;
import com.quavafen.stepaward.business.net.api.UserApi;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.module.setting.LogoutView;
import com.quavafen.stepaward.module.setting.SettingPresenter;

/**
 * 我的 while the app is in a store's review: the user's name, avatar and coins, log-in and
 * log-out, and the feedback, FAQ, about and settings entries, without any withdrawal.
 */
public class FakeMineFragment extends BaseFragment implements LogoutView {

    TextView tvCoin;
    TextView tvNickName;
    ImageView ivAvatar;
    TextView tvMineTitle;
    TextView tvLogout;
    RelativeLayout mActivitySettingDebugInfo;

    private Unbinder unbinder;
    private SettingPresenter settingPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fake_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        settingPresenter = new SettingPresenter(getContext(), this);
        mActivitySettingDebugInfo.setVisibility(DebugConfig.isDebug() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void firstInit() {
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && unbinder != null) {
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        boolean isLogin = AccountManager.isLogin(getContext());
        tvLogout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        new UserApi(getContext()).getUserInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                AccountManager.setUserInfo(data);
                if (data != null && unbinder != null) {
                    tvCoin.setText(String.valueOf(data.getCoin()));
                    tvNickName.setText(isLogin ? data.getNickName() : getString(R.string.stepapp_click_login));
                    if (isLogin && !TextUtils.isEmpty(data.getAvatar())) {
                        GlideHelper.updateImg(getContext(), ivAvatar, data.getAvatar());
                    } else {
                        Glide.with(ivAvatar).clear(ivAvatar);
                    }
                }
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.textView6 || id == R.id.imageView4) {
            if (!AccountManager.isLogin(getContext())) {
                ARouter.getInstance().build("/account/login").navigation(getActivity());
            }
        } else if (id == R.id.tv_logout) {
            settingPresenter.logOut();
        } else if (id == R.id.activity_setting_debug_info) {
            ARouter.getInstance().build("/debug/settingInfoPage").navigation(getActivity());
        } else if (id == R.id.relativeLayout) {
            openWeb(R.string.setting_feedback, "scenead_frontend_service/common?funid=11&appid=1");
        } else if (id == R.id.relativeLayout2) {
            openWeb(R.string.setting_question, "scenead_frontend_service/common?funid=10&appid=1");
        } else if (id == R.id.relativeLayout3) {
            ARouter.getInstance().build("/main/AboutusPage").navigation(getActivity());
        } else if (id == R.id.relativeLayout4) {
            ARouter.getInstance().build("/main/SettingPage").navigation(getActivity());
        }
    }

    private void openWeb(int titleId, String path) {
        ARouter.getInstance().build("/web/CommonWebViewPage")
                .withString("title", getString(titleId))
                .withString("html", NetworkParams.getWebUrl(path))
                .navigation(getActivity());
    }

    @Override
    public void logoutSuccess() {
        loadUserInfo();
    }

    @Override
    public void logoutFail(String msg) {
        ToastUtils2.showSingleToast(getContext(), msg);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        settingPresenter.destroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
