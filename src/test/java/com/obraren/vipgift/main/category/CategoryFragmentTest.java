package com.obraren.vipgift.main.category;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.MallTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 分类页签：一级分类和二级宫格来自替身服务器
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Before
    public void setUp() {
        MallTests.startServer();
    }

    @Test
    public void showsTheServersCategoriesAndOpensALeafsPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryFragment fragment = new CategoryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView lv1 = fragment.getView().findViewById(R.id.list_category_lv1);
        MallTests.waitFor(() -> lv1.getAdapter().getItemCount() == 4);

        RecyclerView lv2 = fragment.getView().findViewById(R.id.swipe_target);
        MallTests.waitFor(() -> lv2.getChildCount() > 0);
        GridView grid = lv2.getChildAt(0).findViewById(R.id.icon_gridview);
        assertEquals(2, grid.getAdapter().getCount());
    }
}
