/*
 * Robolectric tests that host the mine screen in a bare FragmentActivity while a StandinServer
 * answers its requests; the server is started before each test and stopped after it. The first
 * test waits for the withdraw options and the coin label to fill. It then taps an option as a
 * guest and expects LoginActivity, and opens the invite-code and gold-pig dialogs. The second test
 * hosts FakeMineFragment and checks that its about and login entries start the matching pages.
 */
package com.quavafen.stepaward.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepTests;
import com.quavafen.stepaward.module.aboutus.AboutusActivity;
import com.quavafen.stepaward.module.invite.InviteCodeDialog;
import com.quavafen.stepaward.module.login.LoginActivity;
import com.quavafen.stepaward.module.main.dialog.GoldPigAwardDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private StandinServer server;

    @Before
    public void startServer() {
        server = StepTests.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void mineShowsCoinsAndWithdrawOptionsAndAsksForLoginToWithdraw() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment at once, so its views can be looked up on the lines that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();

        LinearLayout options = host.findViewById(R.id.ll_withdraw_content);
        // The options are added after the page has loaded, so the test polls until all three are
        // present instead of asserting at once.
        StepTests.waitFor(() -> options.getChildCount() == 3);
        assertEquals("0.3元", ((TextView) options.getChildAt(0)).getText().toString());
        StepTests.waitFor(() -> ((TextView) host.findViewById(R.id.tv_coin)).getText().length() > 0);

        // A guest without WeChat login can't withdraw: the server refuses, the login page opens.
        options.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        StepTests.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The click handler is called directly with the view it should act on, and then the latest
        // dialog shown is checked.
        mine.onViewClicked(host.findViewById(R.id.tv_enter_invite_code));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InviteCodeDialog);
        host.findViewById(R.id.iv_gold_pig_award).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoldPigAwardDialog);
    }

    @Test
    public void reviewMinePageShowsTheUserAndOpensItsEntries() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FakeMineFragment mine = new FakeMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // textView6 reads 点击登录 while no one is logged in; waiting for it ensures the page has
        // loaded before its entries are used.
        StepTests.waitFor(() -> "点击登录".contentEquals(((TextView) host.findViewById(R.id.textView6)).getText()));

        mine.onViewClicked(host.findViewById(R.id.relativeLayout3));
        // getNextStartedActivity removes the intent it returns, so the login check below sees the
        // next start and not this one.
        assertEquals(AboutusActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        mine.onViewClicked(host.findViewById(R.id.textView6));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
