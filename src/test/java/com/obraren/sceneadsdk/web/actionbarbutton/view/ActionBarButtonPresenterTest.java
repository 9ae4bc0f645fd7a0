/*
 * Drives ActionBarButtonPresenter with button lists parsed from JSON. The first list becomes
 * separate buttons in a container. The second is one "more" button whose popup lists them all. A
 * third, new list must refill that same popup. Every click must evaluate the button's script in
 * the DWebView, and a click on a red-pointed button must hide its red point.
 */
package com.obraren.sceneadsdk.web.actionbarbutton.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.web.actionbarbutton.data.ActionBarButtonList;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionBarButtonPresenterTest {

    /**
     * Format string: %s fills moreType with false or true. The type 1 button shows its src as its
     * text; the type 2 button takes src as an image URL with separate text. Only the second button
     * has redPoint set.
     */
    private static final String BUTTONS = "{\"moreType\":%s,\"buttons\":[{\"type\":1,\"src\":\"规则\",\"javascript\":\"showRule()\"},"
            + "{\"type\":2,\"src\":\"http://127.0.0.1:1/share.png\",\"text\":\"分享\",\"javascript\":\"share()\",\"redPoint\":true}]}";

    @Test
    public void buttonsRunTheirScriptAndClearTheirRedPoint() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        LinearLayout container = new LinearLayout(activity);
        activity.setContentView(container);
        DWebView webView = new DWebView(activity);
        ActionBarButtonPresenter presenter = new ActionBarButtonPresenter(activity);

        // With moreType false each button becomes its own container child, two here, in list
        // order.
        presenter.setButtons(JSON.parseObject(String.format(BUTTONS, false), ActionBarButtonList.class), container, webView);
        assertEquals(2, container.getChildCount());
        assertEquals("规则", ((TextView) container.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("分享", ((TextView) container.getChildAt(1).findViewById(R.id.text2)).getText().toString());
        View redPoint = container.getChildAt(1).findViewById(R.id.redpoint);
        assertEquals(View.VISIBLE, redPoint.getVisibility());

        // Idling the main looper runs whatever the click queued. The click must evaluate
        // "javascript:" plus the button's script, hide the red point as INVISIBLE, and leave the
        // list reporting no red point.
        container.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:share()", shadowOf(webView).getLastEvaluatedJavascript());
        assertEquals(View.INVISIBLE, redPoint.getVisibility());
        assertTrue(!presenter.mList.hasRedpoint());

        // "more" type: one button opens a popup listing them all
        presenter.setButtons(JSON.parseObject(String.format(BUTTONS, true), ActionBarButtonList.class), container, webView);
        // With moreType true the container holds a single button, and its red point is visible
        // because the list again has a red-pointed entry.
        assertEquals(1, container.getChildCount());
        View moreRedPoint = container.getChildAt(0).findViewById(R.id.redpoint);
        assertEquals(View.VISIBLE, moreRedPoint.getVisibility());
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // morePopup is private, so it is read by reflection to reach the popup the click opened.
        Field popupField = ActionBarButtonPresenter.class.getDeclaredField("morePopup");
        popupField.setAccessible(true);
        ActionBarMorePopup popup = (ActionBarMorePopup) popupField.get(presenter);
        assertTrue(popup.isShowing());
        // The popup's content view holds one child per button in list order, so index 1 is the
        // share entry.
        ViewGroup items = (ViewGroup) popup.getContentView();
        assertEquals(2, items.getChildCount());
        items.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:share()", shadowOf(webView).getLastEvaluatedJavascript());
        // Clicking the entry inside the popup also clears the red point on the single "more"
        // button.
        assertEquals(View.INVISIBLE, moreRedPoint.getVisibility());

        // a new "more" list: the popup lists its buttons alone
        presenter.setButtons(JSON.parseObject("{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"客服\",\"javascript\":\"service()\"}]}",
                ActionBarButtonList.class), container, webView);
        // The items group fetched earlier now holds only the new list's single entry, so a later
        // setButtons refills the existing popup instead of keeping the old entries.
        assertEquals(1, items.getChildCount());
        items.getChildAt(0).performClick();
        assertEquals("javascript:service()", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
