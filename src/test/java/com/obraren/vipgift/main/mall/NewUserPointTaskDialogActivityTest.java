/*
 * Opens the new-user earning-task dialog through its route with a JSON settings string and checks
 * the shown requirement and third-day amount. It then taps the take-task button twice: the first
 * tap succeeds and hides the button, the second gets the failure toast.
 */
package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 新人赚钱任务弹窗：按设置显示每天的要求和金额；领取任务一次成功（按钮收起），再领失败
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserPointTaskDialogActivityTest {

    @Test
    public void showsTheTaskAndTakesItOnce() {
        MallTests.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // productNum 5 and viewTime 15000 ms show as 5件 and 15秒. moneyThirdDay "3" shows as 3元.
        ARouter.getInstance().build("/mall/NewUserPointTaskDialogActivity").withString("settingStr",
                "{\"productNum\":5,\"viewTime\":15000,\"moneyFirstDay\":\"1\",\"moneySecondDay\":\"2\",\"moneyThirdDay\":\"3\"}")
                .navigation(app);
        NewUserPointTaskDialogActivity page = Robolectric.buildActivity(NewUserPointTaskDialogActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("每天浏览不少于5件商品，每件浏览15秒以上", ((TextView) page.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals("3元", ((TextView) page.findViewById(R.id.third_day_money)).getText().toString());

        View take = page.findViewById(R.id.get_task_btn);
        take.performClick();
        MallTests.waitFor(() -> "领取任务成功".equals(ShadowToast.getTextOfLatestToast()));
        // INVISIBLE, not GONE, so the button keeps its space in the layout.
        assertEquals(View.INVISIBLE, take.getVisibility());
        // performClick runs the listener even on an invisible view, so this second take still goes
        // through and must report failure.
        take.performClick();
        MallTests.waitFor(() -> "领取任务失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
