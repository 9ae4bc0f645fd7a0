package com.obraren.vipgift.main.classify;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obraren.vipgift.business.layer.CommonLayerManager;
import com.obraren.vipgift.main.MallTests;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
}
