/*
 * Opens WeChatShareActivity from its route with a WeChat package installed, taps the Moments
 * option and waits for the toast reporting that the share failed, then taps the backdrop layout,
 * which finishes the page.
 */
package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 微信分享页：装了微信时分享到朋友圈，分享结果（替身没有分享服务，报失败）以提示告诉用户；点背景关闭
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareActivityTest {

    @Test
    public void sharesToMomentsAndShowsTheResultThenClosesOnTheBackdrop() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The page must see com.tencent.mm installed, otherwise the Moments tap would not reach
        // the share attempt.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        WeChatShareActivity page = Robolectric.buildActivity(WeChatShareActivity.class,
                MallTests.route("/mall/WeChatShareActivity")).setup().get();

        page.findViewById(R.id.wechatcircleLayout).performClick();
        // The share result comes back later than the click, so the toast is waited for.
        MallTests.waitFor(() -> "微信朋友圈 分享失败".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.shareBgLayout).performClick();
        // The backdrop click finishes the page at once, without any looper idling.
        assertTrue(page.isFinishing());
    }
}
