/*
 * WeChat login screen. weChatLogin gets the user's WeChat profile through the UMeng share SDK and
 * passes openid, uid, avatar and name to LoginPresenter, which reports back through the LoginView
 * methods. initView builds a consent line with two tappable links that open the user agreement and
 * the privacy policy in a web page. Successful login, every invite outcome and an OK result for
 * request 1001 each set RESULT_OK before finishing. The many-device case opens device selection
 * and finishes without setting a result.
 */
package com.quavafen.stepaward.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.NetworkParams;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.product.ProtocolType;
import com.quavafen.stepaward.module.invite.CoinRewardDialog;
import com.quavafen.stepaward.module.invite.InviteErrorDialog;
import com.quavafen.stepaward.module.login.view.LoginView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obraren.sceneadsdk.common.utils.ScreenUtils2;

import java.util.Map;

@Route(path = "/account/login")
public class LoginActivity extends BaseActivity implements LoginView {

    private LoginPresenter loginPresenter;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("登录绑定微信");
        loginPresenter = new LoginPresenter(this, this);

        View statusBar = findViewById(R.id.fade_status_bar);
        // The fade status bar view is optional in the layout; status bar styling runs only when it
        // exists.
        if (statusBar != null) {
            ScreenUtils2.setFadeStatusBarHeight(this, statusBar);
            ScreenUtils2.enableLightStatusBar(this);
        }

        String appName = getString(R.string.app_name);
        String userProtocolText = appName + "用户协议";
        String privacyPolicyText = appName + "隐私政策";
        // The span offsets below depend on this template. The prefix before the first 《 is 13
        // characters, so the user agreement text starts at index 14. With a four-character app
        // name each link text is 8 characters long. The first span then covers 14 to 22, the
        // second starts at 25 (after the three characters 》与《), and the whole string is 34
        // characters, so the second span ends at 33, before the closing 》. Changing the template
        // text means updating these numbers.
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("点击登录即表示已阅读并同意《%s》与《%s》", userProtocolText, privacyPolicyText));
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Link styling: a fixed blue colour, no underline and no shadow.
                ds.setColor(Color.parseColor("#227FCD"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // Opens the shared web page route with a title and the agreement URL from
                // NetworkParams; the tracking call after it records the click.
                ARouter.getInstance().build("/web/CommonWebViewPage")
                        .withString("title", String.format("《%s用户协议》", appName))
                        .withString("html", NetworkParams.getWebUrl(ProtocolType.USER_PROTOCOL))
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 14, 14 + userProtocolText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#227FCD"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // Same as above, but for the privacy policy.
                ARouter.getInstance().build("/web/CommonWebViewPage")
                        .withString("title", String.format("《%s隐私政策》", appName))
                        .withString("html", NetworkParams.getWebUrl(ProtocolType.PRIVACY_PROTOCOL))
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }, 14 + userProtocolText.length() + 3, builder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvProtocol.setText(builder);
        // Without LinkMovementMethod the ClickableSpans would draw but would not respond to taps.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public void loginFail(String msg) {
        // Only shows the message; the screen stays open so the user can try again.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSuccess() {
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void inviteResult(LoginResultBean.CheckInviteResponse response) {
        // Code 0 shows a coin reward dialog. Code 2 shows an error dialog with the server message,
        // or a default text when that message is empty. Any other code finishes at once. Both
        // dialogs finish the activity on dismiss, so it stays open until the user closes them.
        if (response.getCode() == 0) {
            CoinRewardDialog coinDialog = new CoinRewardDialog(this, response.getCoin());
            coinDialog.setOnDismissListener(dialog -> {
                setResult(RESULT_OK);
                finish();
            });
            coinDialog.show();
        } else if (response.getCode() == 2) {
            InviteErrorDialog errorDialog = new InviteErrorDialog(this, TextUtils.isEmpty(response.getMsg()) ? "邀请码无效" : response.getMsg());
            errorDialog.setOnDismissListener(dialog -> {
                setResult(RESULT_OK);
                finish();
            });
            errorDialog.show();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void exitManyUser(SelectDeviceBean deviceBean) {
        ARouter.getInstance()
                .build("/account/selectDevices")
                .withSerializable("selectDeviceBean", deviceBean)
                .navigation();
        // Finishes without setting a result, unlike the other exit paths.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // An OK result for request 1001 closes this screen with OK as well; the result is still
        // forwarded below.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the SDK complete its authorization flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void weChatLogin(View view) {
        // Checks that WeChat is installed before authorizing; if it is not, a toast is shown and
        // nothing else happens.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showShort(R.string.toast_platform_not_install);
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
                // 登录成功，开始从后台获取数据
                // only the keys are logged, the values hold access tokens
                Logger.d(data.keySet().toString());
                String uid = data.get("uid");
                String openid = data.get("openid");
                String name = data.get("name");
                String icon = data.get("iconurl");
                // The argument order is openid first, then uid, avatar URL and name; a missing key
                // arrives as null.
                loginPresenter.login(openid, uid, icon, name);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Only errors are reported to the user; start and cancel are ignored.
                ToastUtils.showShort(getString(R.string.toast_wechat_authorization_fail));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginPresenter.destroy();
    }
}
