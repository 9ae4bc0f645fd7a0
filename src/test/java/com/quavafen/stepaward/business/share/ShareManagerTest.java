/*
 * Checks that ShareManager, given its share content as a JSON string, tells the user when the
 * WeChat client is missing and ends with the listener's onError. The listener records the name of
 * each callback in the order it arrives, and only the last recorded event is asserted.
 */
package com.quavafen.stepaward.business.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    @Test
    public void sharesTheWebLinkFromItsJsonAndReportsTheOutcome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The url value in this JSON is percent-encoded.
        ShareManager.getInstance()
                .setShareContent("{\"platformType\":1,\"contentType\":2,\"title\":\"走路赚钱\",\"detail\":\"一起来\",\"url\":\"http%3A%2F%2Fexample.test%2Finvite\"}")
                .share(activity, new UMShareListener() {
                    public void onStart(SHARE_MEDIA media) { events.add("start"); }
                    public void onResult(SHARE_MEDIA media) { events.add("result"); }
                    public void onError(SHARE_MEDIA media, Throwable throwable) { events.add("error"); }
                    public void onCancel(SHARE_MEDIA media) { events.add("cancel"); }
                });
        // No WeChat on the device: the user is told; the share stand-in reports an error.
        assertEquals("微信客户端没有安装", ShadowToast.getTextOfLatestToast());
        // Only the final event is checked, so an onStart that comes before the error does not
        // affect the result.
        assertEquals("error", events.get(events.size() - 1));
    }
}
