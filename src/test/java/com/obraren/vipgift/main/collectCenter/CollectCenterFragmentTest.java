package com.obraren.vipgift.main.collectCenter;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.mall.MallNetApi;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/**
 * 收藏页签（2011）：登录用户收藏的商品出现在收藏列表里
 */
@RunWith(RobolectricTestRunner.class)
public class CollectCenterFragmentTest {

    @After
    public void logOut() {
        AccountModel.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
    }

    @Test
    public void aLoggedInUsersCollectedProductIsListed() throws Exception {
        StandinServer server = MallTests.startServer();
        Application app = RuntimeEnvironment.getApplication();
        AccountModel account = AccountModel.getInstance(app);
        account.getScodeFromNet("13600000021");
        MallTests.waitFor(() -> server.mallSmsCode("13600000021") != null);
        account.loginByPhone("13600000021", server.mallSmsCode("13600000021"));
        MallTests.waitFor(account::isLogined);
        AtomicBoolean collected = new AtomicBoolean();
        new MallNetApi(app).changeCollectionStatus("1002", response -> collected.set(true), error -> { }, true);
        MallTests.waitFor(collected::get);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CollectCenterFragment fragment = new CollectCenterFragment();
        Bundle args = new Bundle();
        args.putInt("key_tab_value", 2011);
        args.putString("title", "收藏");
        args.putBoolean(CollectCenterFragment.AUTO_SELECT, true);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        MallTests.waitFor(() -> MallTests.findText(root, "条纹衬衫 女 长袖"));
    }
}
