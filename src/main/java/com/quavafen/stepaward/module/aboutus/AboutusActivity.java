/*
 * Shows an about page with the app version, the device ID and a tagline, copies tapped text to the
 * clipboard, and shows a line of channel details after repeated taps on the tagline. initView
 * fills the views after the layout from getContentViewId is bound, and OnClick handles the four
 * bound views. The only state that changes is mShowChannelTipCount: each tap on the tagline lowers
 * it until it reaches zero, and after that each tap makes the app-name view visible and fills it
 * with channel, device, SDK and push IDs. Two further methods open web pages for the user
 * agreement and the privacy policy through ARouter.
 */
package com.quavafen.stepaward.module.aboutus;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.toast.ClipboardHelper;
import com.quavafen.stepaward.base.toast.ToastUtils2;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.business.channel.ActivityChannelHelper;
import com.quavafen.stepaward.business.channel.ApkChannelHelper;
import com.quavafen.stepaward.business.net.NetworkParams;
import com.quavafen.stepaward.business.product.ProtocolType;
import com.quavafen.stepaward.business.utils.DeviceIdHelper;
import com.quavafen.stepaward.business.utils.ProductUtils;
import com.obraren.sceneadsdk.global.SdkVersion;
import com.obraren.stepaward.push.service.GTPushReceiverIntentService;

import java.util.Locale;

/**
 * Registered under this ARouter path, so other screens can open it by path instead of by class.
 */
@Route(path = "/main/AboutusPage")
public class AboutusActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.activity_aboutus_version)
    TextView mTvVersion;
    //应用名称
    @BindView(R.id.activity_info_title)
    TextView mAppNameTitle;
    //设备ID
    @BindView(R.id.activity_aboutus_device_id)
    TextView mTvDeviceId;
    //标题加载渠道相关消息
    @BindView(R.id.activity_aboutus_title)
    TextView activityAboutusTitle;
    //公众号
    @BindView(R.id.activity_aboutus_focus_wechat)
    TextView mWechatTv;
    //剩余点击次数，归零后展示渠道相关信息
    private int mShowChannelTipCount = 8;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.setting_about_us);
        // The version is the literal 1.9.5 and is not read from the package, so the text shows the
        // app name followed by V1.9.5.
        mTvVersion.setText(String.format(Locale.CHINA, getString(R.string.app_name) + "V%s", "1.9.5"));
        mTvDeviceId.setText(String.format(Locale.CHINA, "ID: %s", DeviceIdHelper.getAndroidId(this)));
        // Only these two products replace the tagline. Other products keep the text the layout
        // gives it.
        if (ProductUtils.isGrowFruit() || ProductUtils.isFruitTycoon()) {
            activityAboutusTitle.setText("种水果 卖现金");
        }
        // The official-account row is always hidden on this screen.
        mWechatTv.setVisibility(View.GONE);
    }


    /**
     * Shows the message through ToastUtils2 with the application context. The copy and countdown
     * messages use this helper, while the account-row paths call ToastUtils2 directly.
     */
    private void toast(String message) {
        ToastUtils2.showSingleToast(this.getApplicationContext(), message);
    }

    /**
     * AboutusActivity_ViewBinding forwards clicks from these four views here through debouncing
     * listeners.
     */
    @OnClick({R.id.img_back, R.id.activity_info_title, R.id.activity_aboutus_title, R.id.activity_aboutus_device_id})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_aboutus_device_id:
                copyTextViewContent(mTvDeviceId);
                break;
            case R.id.activity_info_title:
                //复制应用名称
                copyTextViewContent(mAppNameTitle);
                break;
            case R.id.activity_aboutus_title:
                // The counter starts at 8. The first eight taps only count down, and from the
                // ninth tap on every tap refreshes the details line. The counter never goes below
                // zero because the decrement is only in the else branch.
                if (mShowChannelTipCount == 0) {
                    mAppNameTitle.setVisibility(View.VISIBLE);
                    // Fills six placeholders: the channel name and raw channel from the APK, the
                    // activity channel, the Android ID, SdkVersion.VERSION_CODE and the push ID
                    // held in GTPushReceiverIntentService.GT_ID.
                    mAppNameTitle.setText(String.format("渠道：%s==%s 活动渠道：%s 设备:%s sdk版本:%s GT:%s",
                            ApkChannelHelper.getChannelNameFromApk(this),
                            ApkChannelHelper.getChannelFromApk(this),
                            ActivityChannelHelper.getActivityChannel(AboutusActivity.this),
                            DeviceIdHelper.getAndroidId(this),
                            String.valueOf(SdkVersion.VERSION_CODE), GTPushReceiverIntentService.GT_ID));
                }
                else {
                    mShowChannelTipCount--;
                    // Toasts only near the end of the countdown. Taps five to eight leave the
                    // counter at 3, 2, 1 and 0, and each of those values goes into the formatted
                    // string.
                    if (mShowChannelTipCount <= 3) {
                        toast(String.format(getString(R.string.show_channel_count), mShowChannelTipCount));
                    }
                }
                break;

            default:
                break;
        }
    }

    private void copyTextViewContent(TextView textView) {
        // Returns early on a null view or empty text, so no empty clip is written and no success
        // toast appears.
        if (textView == null || TextUtils.isEmpty(textView.getText())) {
            return;
        }

        //复制
        ClipboardHelper.copyText(this, textView.getText().toString());

        toast(getString(R.string.copy_success));
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    /**
     * For the account row, this method puts the account name on the clipboard, tries to open the
     * messaging app, shows a toast and records a click event. trackViewOnClick runs for every view
     * id, including ids the switch ignores.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            //关注公众号
            case R.id.activity_aboutus_focus_wechat:
                // The clip has a null label. The text is copied before the launch, so it is ready
                // to paste once the other app opens.
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Creates a clip object with the selected data.
                ClipData clip = ClipData.newPlainText(null, "365步步赚");
                // Sets the clipboard's primary clip.
                cm.setPrimaryClip(clip);
                getWechatApi();
                ToastUtils2.showSingleToast(this, "复制公众号成功");
                AnalyticsTracker.trackAPPClicked("关于我们", "关注“365步步赚”公众号");
                break;
            default:
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /***
     * 打开微信
     */
    private void getWechatApi() {
        try {

            // Builds an explicit launcher intent for the named package and activity. NEW_TASK
            // starts it in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");

            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // If that package is not installed, startActivity throws ActivityNotFoundException and
            // the user sees a toast asking them to install the app.
            ToastUtils2.showSingleToast(this, "请安装微信");

        }
    }

    /**
     * 去往用户协议页
     */
    public void goToUserProtocol(View v) {
        // Opens the shared web-page route with the app name inside book-title marks as the page
        // title. The page address comes from NetworkParams for the user-protocol type.
        ARouter.getInstance().build("/web/CommonWebViewPage")
                .withString("title", String.format("《%s用户协议》", getString(R.string.app_name)))
                .withString("html", NetworkParams.getWebUrl(ProtocolType.USER_PROTOCOL))
                .navigation();
    }

    /**
     * 去往隐私页
     */
    public void goToPrivacy(View v) {
        // Uses the same route as goToUserProtocol; only the title text and the ProtocolType
        // differ.
        ARouter.getInstance().build("/web/CommonWebViewPage")
                .withString("title", String.format("《%s隐私政策》", getString(R.string.app_name)))
                .withString("html", NetworkParams.getWebUrl(ProtocolType.PRIVACY_PROTOCOL))
                .navigation();
    }


}
