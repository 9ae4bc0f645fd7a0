/*
 * Shows MineFragment through MallTests.show with 1002 and reads its visible text. The first test
 * waits for modules sent by the server and scrolls the recommendation list to its end. The second
 * logs in and waits for the account's nickname. Each test gets its own server, and tearDown closes
 * the shown fragment, clears the login and stops the server.
 */
package com.obraren.vipgift.main.mine;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts its own server here.
     */
    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        MallTests.closeShown();
        AccountModel.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
        server.stop();
    }

    @Test
    public void tabShowsTheModulesTheServerSendsForItAndItsRecommendations() {
        MineFragment tab = MallTests.show(new MineFragment(), 1002);
        MallTests.waitFor(() -> MallTests.texts(tab.getView()).contains("浏览记录"));
        assertTrue(MallTests.texts(tab.getView()).contains("淘宝订单"));
        // The recommendation flow below the modules (35001), down to the catalogue's last seller.
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        MallTests.waitFor(() -> {
            // Scrolling on each poll makes the list bind its last row as more recommendations
            // arrive.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return MallTests.texts(tab.getView()).contains("拼多多 荞麦枕 单只");
        });
    }

    @Test
    public void aLoggedInUsersNameShows() {
        MallTests.logIn(server, "13600000061");
        MineFragment tab = MallTests.show(new MineFragment(), 1002);
        // The expected name is read from AccountModel after logIn, so the test does not hard-code
        // it.
        String name = AccountModel.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getNickName();
        MallTests.waitFor(() -> MallTests.texts(tab.getView()).contains(name));
    }
}
