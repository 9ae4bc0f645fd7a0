/*
 * Settings screen reached through the router path "/main/SettingPage". initView builds a
 * SettingPresenter with this activity as its LogoutView, and onResume picks the WeChat label from
 * the login state. onClick sends each settings row to a web page, a routed page, a plain activity
 * or the unbind dialog. Unbinding runs through the presenter, which calls back logoutSuccess or
 * logoutFail. onDestroy then marks the presenter destroyed, so a reply that arrives later skips
 * this activity.
 */
package com.quavafen.stepaward.module.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.business.net.NetworkParams;
import com.quavafen.stepaward.module.test.MallActivity;

import org.cocos2dx.javascript.AppActivity2;

/**
 * @Descr 设置中心
 */
@Route(path = "/main/SettingPage")
public class SettingActivity extends BaseActivity implements LogoutView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.activity_setting_debug_info)
    RelativeLayout mActivitySettingDebugInfo;
    @BindView(R.id.activity_fruit_native)
    RelativeLayout mActivityFruitNativeInfo;
    @BindView(R.id.btn_go_activity_mall)
    RelativeLayout mBtnGoMall;
    @BindView(R.id.tv_wechat_login)
    TextView tvWechatLogin;

    /**
     * Created in initView and destroyed in onDestroy. onDestroy relies on initView having run,
     * because it uses this field without a null check.
     */
    private SettingPresenter settingPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getText(R.string.setting_center));
        settingPresenter = new SettingPresenter(this, this);
        // The debug row, the native game entry and the mall entry keep their layout visibility
        // unless debug mode is on.
        if (DebugConfig.isDebug()) {
            mActivitySettingDebugInfo.setVisibility(View.VISIBLE);
            mActivityFruitNativeInfo.setVisibility(View.VISIBLE);
            mBtnGoMall.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is set again on every resume, so coming back from the login page shows the new
        // state with no event needed.
        if (AccountManager.isLogin(getApplicationContext())) {
            tvWechatLogin.setText("取消绑定微信");
        } else {
            tvWechatLogin.setText("登录绑定微信");
        }

    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }


    /**
     * Compares the clicked view's id with each settings row in turn. An id that matches none of
     * them does nothing but still reaches the click tracking at the end.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
            if (v.getId() == R.id.activity_setting_feedback) {
                // The feedback and question rows both open the common web page with a URL built by
                // NetworkParams. They differ only in the query string and the title passed along.
                String url = NetworkParams.getWebUrl("scenead_frontend_service/common?funid=11&appid=1");
                ARouter.getInstance().build("/web/CommonWebViewPage")
                        .withString("title", getString(R.string.setting_feedback))
                        .withString("html", url)
                        .navigation();
                AnalyticsTracker.trackAPPClicked("设置中心","意见反馈");
            } else if (v.getId() == R.id.activity_setting_question) {
                String url = NetworkParams.getWebUrl("scenead_frontend_service/common?funid=10&appid=1");
                ARouter.getInstance().build("/web/CommonWebViewPage")
                        .withString("title", getString(R.string.setting_question))
                        .withString("html", url)
                        .navigation();
                AnalyticsTracker.trackAPPClicked("设置中心","常见问题");
            } else if (v.getId() == R.id.activity_setting_about_us) {
                ARouter.getInstance().build("/main/AboutusPage")
                        .navigation();
                AnalyticsTracker.trackAPPClicked("设置中心","关于我们");
            } else if (v.getId() == R.id.activity_setting_debug_info) {
                ARouter.getInstance().build("/debug/settingInfoPage")
                        .navigation();
            } else if (v.getId() == R.id.activity_wechat_login) {
                // When logged in, a confirmation dialog guards the unbind, and only its positive
                // button calls logOut. When logged out, the row opens the login route instead.
                if (AccountManager.isLogin(getApplicationContext())) {
                    new AlertDialog.Builder(this).setMessage("您确定取消绑定微信吗？")
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.cancel();
                                settingPresenter.logOut();
                                // Each dialog button cancels the dialog before reporting the
                                // choice to the analytics helper.
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }).setNegativeButton("取消", (dialog, which) -> {
                        dialog.cancel();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).create().show();
                } else {
                    ARouter.getInstance().build("/account/login").navigation();
                }
            } else if (v.getId() == R.id.activity_fruit_native) {
                Intent intent = new Intent(getApplicationContext(), AppActivity2.class);
                startActivity(intent);
            } else if (v.getId() == R.id.btn_go_activity_mall) {
                Intent intent = new Intent(this, MallActivity.class);
                startActivity(intent);
            }
            // Runs after every branch, so every tap on a row is tracked whatever the branch did.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    @Override
    public void logoutFail(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void logoutSuccess() {
        // Sets the label directly because the account state changed while this screen stayed in
        // front, where onResume does not run again.
        Toast.makeText(this,"取消绑定成功",Toast.LENGTH_SHORT).show();
        tvWechatLogin.setText("登录绑定微信");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the presenter destroyed and drops its view, so network callbacks that come later
        // skip this activity.
        settingPresenter.destroy();
    }
}
