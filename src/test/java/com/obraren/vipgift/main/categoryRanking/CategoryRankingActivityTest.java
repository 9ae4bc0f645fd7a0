package com.obraren.vipgift.main.categoryRanking;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.main.MallTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 分类榜单从路由打开：榜单页列出替身服务器该分类的商品
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryRankingActivityTest {

    @Test
    public void opensFromItsRouteWithTheCategorysRanking() {
        MallTests.startServer();
        ARouter.getInstance().build("/mall_main/categoryRanking/categoryRankingActivity").withInt("topicId", 101)
                .withString("title", "女装榜").navigation(RuntimeEnvironment.getApplication());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CategoryRankingActivity page = Robolectric.buildActivity(CategoryRankingActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        MallTests.waitFor(() -> MallTests.findText(root, "纯棉短袖T恤 女 宽松"));
    }
}
