package com.obraren.vipgift.main.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.obraren.vipgift.business.layer.CommonLayerManager;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.home.event.HomeMessage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * 商城的分类页签：页签页面数据（30001）里的标题栏图标模块（type 17）显示成可点的图标
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    @Before
    @After
    public void freshLayerManager() {
        // The layer manager asks for a tab's layers at most every 10 minutes per process; each test is a fresh one.
        ReflectionHelpers.setStaticField(CommonLayerManager.class, "sInstance", null);
        MallTests.closeShown();
    }

    @Test
    public void theTabsTitleBarIconComesFromItsLayerData() {
        MallTests.startServer();
        // The stand-in's page 2002 holds a layer module of type 17: one right-hand title-bar icon.
        View root = MallTests.show(new ClassifyFragment(), 2002).getView();
        ArrayList<View> icons = new ArrayList<>();
        MallTests.waitFor(() -> {
            root.findViewsWithText(icons, "签到有礼", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            return !icons.isEmpty();
        });
        assertTrue(icons.get(0).isShown() && icons.get(0).hasOnClickListeners());
    }

    @Test
    public void theMallsLaunchMessageReachesATabMadeAfterItAndItsPopUpShowsWhenTheTabResumes() {
        MallTests.startServer();
        // A later launch of an install whose home page is authorised: the mall's main screen has posted its launch
        // message before this tab is made.
        AppSettings.getInstance().setAuthoHome(true);
        PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(RuntimeEnvironment.getApplication());
        preference.putInt("app_launch_frequency", 2);
        preference.commit();
        EventBus.getDefault().postSticky(new HomeMessage(15));
        try {
            ClassifyFragment tab = MallTests.show(new ClassifyFragment(), 2002);
            // The page's layers come in: the title-bar icon, and the pop-up (type 16) kept for later.
            ArrayList<View> icons = new ArrayList<>();
            MallTests.waitFor(() -> {
                tab.getView().findViewsWithText(icons, "签到有礼", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                return !icons.isEmpty();
            });
            // The user leaves the tab and comes back to it.
            FragmentManager host = tab.getParentFragmentManager();
            host.beginTransaction().setMaxLifecycle(tab, Lifecycle.State.STARTED).commitNow();
            host.beginTransaction().setMaxLifecycle(tab, Lifecycle.State.RESUMED).commitNow();

            Dialog popUp = ShadowDialog.getLatestDialog();
            assertTrue("no pop-up shown", popUp != null && popUp.isShowing());
            ArrayList<View> image = new ArrayList<>();
            popUp.getWindow().getDecorView().findViewsWithText(image, "新人福利", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            assertEquals(1, image.size());
        } finally {
            EventBus.getDefault().removeStickyEvent(HomeMessage.class);
        }
    }
}
