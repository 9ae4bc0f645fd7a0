/*
 * Checks three dialogs in one test on two plain FragmentActivity hosts. The exit dialog's main
 * button depends on AppSettings' withdraw-guide flag: with the flag off it opens sign-in, with it
 * on it reads 去提现 and opens a web page. Its exit button finishes the first host. On a second host
 * the mall service shows the super red packet, which starts the mall jump by itself, and the
 * 0-yuan-buy reminder, which counts down to a deadline kept in account preferences. The flag is
 * set before each dialog is constructed, and both hosts are destroyed at the end.
 */
package com.obraren.vipgift.main.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.web.CommonWebViewActivity;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.CommonMallJumpActivity;
import com.obraren.vipgift.main.signin.SdkSigninActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's dialogs: the exit dialog (sign in, withdraw when qualified, or leave), and, shown by the mall service,
 * the super red packet that opens the Taobao jump by itself after 3 s and the 0-yuan-buy reminder that counts its
 * deadline down.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {

    @Test
    public void exitSuperRedPacketAndZeroBuyDialogs() {
        Application app = RuntimeEnvironment.getApplication();
        // The exit dialog's leave button finishes its host, so the later dialogs get their own
        // host.
        ActivityController<FragmentActivity> exitPage = Robolectric.buildActivity(FragmentActivity.class).setup();
        Activity activity = exitPage.get();

        AppSettings.getInstance().setWithdrawGuideQualification(false);
        SignInExitDialog exit = new SignInExitDialog(activity);
        exit.show();
        exit.findViewById(R.id.btn_go).performClick();
        // Runs work the click posted to the main looper before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SdkSigninActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AppSettings.getInstance().setWithdrawGuideQualification(true);
        SignInExitDialog withdraw = new SignInExitDialog(activity);
        withdraw.show();
        assertEquals("去提现", ((TextView) withdraw.findViewById(R.id.btn_go)).getText().toString());
        withdraw.findViewById(R.id.btn_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CommonWebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Resets the flag so the last exit dialog shows the sign-in variant before leave is
        // tapped.
        AppSettings.getInstance().setWithdrawGuideQualification(false);
        SignInExitDialog leave = new SignInExitDialog(activity);
        leave.show();
        leave.findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());

        ActivityController<FragmentActivity> homePage = Robolectric.buildActivity(FragmentActivity.class).setup();
        Activity home = homePage.get();
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(app.getPackageManager()).installPackage(taobao);
        // The background is a URI into the app's own drawable resources, so the picture can load
        // without the network.
        AppSettings.getInstance().setSuperRedpacketTaobaoBg("android.resource://" + app.getPackageName() + "/" + R.drawable.default_img96);
        // The URL's superredpacket part is what the shopParams extra is checked for below.
        AppSettings.getInstance().setSuperRedpacketTaobaoUrl("https://s.taobao.example/superredpacket");
        ServiceLocator.getInstance().getMallService().showSuperRedpacket11Dialog(home);
        MallTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuperRedPacketDialog);
        SuperRedPacketDialog packet = (SuperRedPacketDialog) ShadowDialog.getLatestDialog();
        assertTrue(packet.isShowing());
        assertEquals("3秒后自动开启", ((TextView) packet.findViewById(R.id.iv_timer)).getText().toString());
        // The countdown starts once the picture has loaded (off the main thread), then opens the packet by itself.
        MallTests.waitFor(() -> !packet.isShowing());
        Intent shopping = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonMallJumpActivity.class.getName(), shopping.getComponent().getClassName());
        assertTrue(shopping.getStringExtra("shopParams").contains("superredpacket"));

        PreferenceUtils account = PreferenceUtils.getSingleAccountPrivatePreference(app);
        // Deadline = server time + 3500 ms. The text shows 00:00:03 at first; one second later,
        // 2500 ms remain and it shows 00:00:02. After three more seconds the deadline has passed
        // and the dialog has closed.
        account.putLong("zero_buy_new_user_qualifications_count_down_key", ServiceTimeManager.getInstance().getServiceTime() + 3500);
        // Written at once so the dialog reads the deadline when the service shows it.
        account.commitImmediate();
        ServiceLocator.getInstance().getMallService().showZeroBuyPrivilegeDialog(home);
        // Read with no wait, so the service is expected to show this dialog synchronously.
        ZeroBuyPrivilegeDialog zeroBuy = (ZeroBuyPrivilegeDialog) ShadowDialog.getLatestDialog();
        TextView countdown = zeroBuy.findViewById(R.id.tv_countdown);
        assertEquals("0元限时购，请在 00:00:03 前抢购", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0元限时购，请在 00:00:02 前抢购", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(zeroBuy.isShowing());
        exitPage.pause().stop().destroy();
        homePage.pause().stop().destroy();
    }
}
