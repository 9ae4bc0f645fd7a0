/*
 * Shows tips from a JSON array over the activity, then reads the private tipLayout field by
 * reflection. It checks that the layout was attached with one image placed by the expected
 * RelativeLayout rules, and that hideTip detaches it.
 */
package com.obraren.sceneadsdk.videoad_tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoTipManagerTest {

    @Test
    public void showsTipImagesOverTheTopActivityPlacedByTheirGravityAndHidesThem() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shared ImageLoader is set up before the manager is used, because the tips are images
        // given by URL.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        VideoTipManager manager = VideoTipManager.getIns(activity);

        // The first entry's align_right and center become ALIGN_PARENT_RIGHT and CENTER_VERTICAL,
        // and its height of -2 equals WRAP_CONTENT. The second entry has only a width and no url,
        // and the test expects it to add no view, leaving one child.
        manager.showTip(new JSONArray("[{\"url\":\"http://127.0.0.1:1/tip.png\",\"width\":100,\"height\":-2,"
                + "\"gravityX\":\"align_right\",\"gravityY\":\"center\",\"offsetX\":-10},{\"width\":50}]"));

        Field field = VideoTipManager.class.getDeclaredField("tipLayout");
        field.setAccessible(true);
        RelativeLayout tipLayout = (RelativeLayout) field.get(manager);
        // A non-null parent shows the layout was added over the activity.
        assertNotNull(tipLayout.getParent());
        assertEquals(1, tipLayout.getChildCount());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipLayout.getChildAt(0).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_VERTICAL]);
        assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, params.height);

        // After hideTip the same layout object has no parent, so it was removed rather than merely
        // hidden.
        manager.hideTip();
        assertNull(tipLayout.getParent());
    }
}
