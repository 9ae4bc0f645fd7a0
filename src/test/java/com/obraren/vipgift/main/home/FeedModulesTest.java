package com.obraren.vipgift.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.base.view.banner.BannerView;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandinServer;

/**
 * The feed's module families on the stand-in server's pages, scrolled to one by one as a user would: each
 * shows its data and a finger's tap on it (a slot of no size cannot be hit) opens its page. Tabs 1000 (as the
 * 省钱 tab's 今日推荐), 1998 with its 精选 goods, the channel 2003 and 走路赚 (33331).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FeedModulesTest {

    private static final String WEB = "CommonWebViewActivity";
    private static final String CLASSIFY = "ClassifyPageActivity";

    private StandinServer server;
    private ActivityController<FragmentActivity> shown;

    @Before
    public void startServer() {
        server = MallTests.startServer();
        // The 0元购 and 9.9 buttons pulse for ever: frames run only as the test clock moves.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopServer() {
        close();
        server.stop();
        AccountModel.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
    }

    @Test
    public void eachModuleShowsItsDataAndATapOpensItsPage() {
        // 08:00 on the stand-in's clock: today's new-user flash-sale slots are still to come.
        ZoneId zone = ZoneId.systemDefault();
        server.setClock(Clock.offset(Clock.system(zone), Duration.between(java.time.Instant.now(),
                LocalDate.now().atTime(8, 0).atZone(zone).toInstant())));
        MallTests.logIn(server, "13600000023");

        LegendaryCouponFragment page = open(1000, "今日推荐");
        check(page, new Object[][] {
                // type, what it shows, what is tapped (a text, a view id, 0: its first cell, null: the row), what the tap opens
                {5, "我的收藏", "我的收藏", "tabValue"},
                {8, "每日坚果 混合装 30包", 0, "2001"},
                {1, null, null, CLASSIFY},
                {2, "领券记录", "领券记录", "WithCouponActivity"},
                {4, "零食特卖", "零食特卖", "食品"},
                {6, "原价:¥59", "纯棉短袖T恤 女 宽松", "1001"},
                {7, "桌面收纳盒 三格", "桌面收纳盒 三格", "4001"},
                {12, "新用户首单返现", null, WEB},
                {14, null, 0, "女装"},
                {15, "大额券", R.id.list_item, "数码"},
                {22, "省钱头条：领券再下单", null, WEB},
                {24, "收纳专场", "收纳专场", "家居"},
                {26, null, null, CLASSIFY},
                {28, "T恤会场", "T恤会场", "女装"},
                {30, "先领券再购物", null, null},
                // the cover flow turns by itself: the tap opens the item shown (125 a web page, 126 search)
                {34, null, null, "T1000_E12"},
                {35, "限时直降", "今日单品", "数码"},
                {48, null, null, CLASSIFY},
                {49, null, R.id.iv_img_two, "食品"},
                {50, "45.0", "45.0", "4003"},
                {52, null, null, CLASSIFY},
        });
        // The looping banner's marks: one a picture, the first lit while the first picture shows.
        View banner = row(page, 52);
        ((BannerView<?>) banner.findViewById(R.id.view_banner)).getViewPager().setCurrentItem(1, false);
        List<Integer> marks = new ArrayList<>();
        View indicator = ReflectionHelpers.getField(page.mRecyclerView.getChildViewHolder(banner), "mIndicator");
        indicator.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                marks.add(paint.getColor());
            }
        });
        assertEquals(List.of(0xffffffff, 0x99ffffff), marks);
        // The module's title bar stands once, above its goods cells, and shows no 查看更多 (isMore 0).
        assertFalse(texts(row(page, 8)).contains("查看更多"));
        int modules = page.mAdapter.getModuleNum();
        tap(row(page, 33).findViewById(R.id.btn_close));
        MallTests.waitFor(() -> page.mAdapter.getModuleNum() == modules - 1);

        LegendaryCouponFragment feed = open(1998, "");
        check(feed, new Object[][] {
                {300, "T恤", "T恤", "SearchActivity"},
                {300, "找券指南", "找券指南", "找券指南"},
                {29, null, null, "funid=85"},
                {32, "蓝牙耳机 无线 降噪", "蓝牙耳机 无线 降噪", "3002"},
                {46, "条纹衬衫 女 长袖", "条纹衬衫 女 长袖", "1002"},
                {41, "Type-C 快充数据线 2米", "Type-C 快充数据线 2米", "3001"},
                {43, "全麦饼干 无蔗糖", "全麦饼干 无蔗糖", "2003"},
                {51, null, R.id.iv_prodict_2, "3001"},
                {53, "新人0元购", null, WEB},
                {61, "¥22.8", "¥22.8", "4001"},
        });
        assertTrue(row(feed, 63).getHeight() > 0);
        View redPacket = row(feed, 44);
        tap(redPacket.findViewById(R.id.red_packet_layout));
        MallTests.waitFor(() -> texts(row(feed, 44)).contains("满300返50"));
        // The 精选 goods (topic 105) carry the flow's modules: guess-you-like, a category ranking, one of a
        // type this version has no holder for (no room), an ad slot and the newcomer red envelope at the end.
        tap(textView(row(feed, 200), "精选"));
        MallTests.waitFor(() -> position(feed, 109) > 0);
        check(feed, new Object[][] {
                {113, "猜你喜欢", null, "LegendarySecondActivity"},
                {114, "苹果数据线 编织 1米", "手机配件", "CategoryTopicRankingActivity"},
                {112, "AD 160", null, null},
        });
        assertEquals(0, row(feed, 111).getHeight());
        tap(textView(row(feed, 109), "领新人红包"));
        MallTests.waitFor(() -> position(feed, 109) < 0);
        // Taken, the envelope is a usable rebate red packet: the feed shows it above the goods.
        LegendaryCouponFragment again = open(1998, "");
        MallTests.waitFor(() -> position(again, 110) > 0);
        assertTrue(texts(row(again, 110)).contains("无门槛"));

        LegendaryCouponFragment channel = open(2003, "");
        check(channel, new Object[][] {
                {102, "三图资讯：零食囤货清单", null, WEB},
                {103, "1.2万", null, WEB},
                {108, "推广：零食礼包", null, WEB},
        });

        LegendaryCouponFragment walk = open(33331, "");
        check(walk, new Object[][] {
                {36, "桌面收纳盒 三格", R.id.btn_go, "funid=30307"},
                {38, "全麦饼干 无蔗糖", R.id.btn_go, "funid=51"},
        });
    }

    /** Each row: scrolled to, it shows its text; a tap on its slot opens a page whose intent names what is given. */
    private void check(LegendaryCouponFragment page, Object[][] rows) {
        Application app = RuntimeEnvironment.getApplication();
        for (Object[] expected : rows) {
            int type = (int) expected[0];
            View row = row(page, type);
            // A module that asks for its own data (type 53) shows it when that answer is in.
            try {
                MallTests.waitFor(() -> expected[1] == null || texts(row).contains((String) expected[1]));
            } catch (AssertionError e) {
                throw new AssertionError(type + ": " + texts(row));
            }
            if (expected[3] == null) {
                continue;
            }
            while (shadowOf(app).getNextStartedActivity() != null) {
                // earlier pages
            }
            Object slot = expected[2];
            View target = slot == null ? row : slot instanceof String ? textView(row, (String) slot)
                    : firstClickable((int) slot == 0 ? row : row.findViewById((int) slot));
            tap(target);
            Intent[] next = new Intent[1];
            long[] tapAgainAt = {System.currentTimeMillis() + 5000};
            MallTests.waitFor(() -> {
                // In the full suite a tap on 走路赚's buttons opened nothing about once in fifteen runs (cause not
                // found): as a user would, the finger taps once more.
                if (tapAgainAt[0] > 0 && System.currentTimeMillis() > tapAgainAt[0]) {
                    tapAgainAt[0] = 0;
                    tap(target);
                }
                return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
            });
            String uri = Uri.decode(next[0].toUri(0));
            assertTrue(type + ": " + uri, uri.contains((String) expected[3]));
        }
    }

    /** A tab's feed page, shown as the mall shows it (with its title), once its modules are there. */
    private LegendaryCouponFragment open(int tabId, String title) {
        close();
        LegendaryCouponFragment page = new LegendaryCouponFragment();
        Bundle args = new Bundle();
        args.putInt("key_tab_value", tabId);
        args.putBoolean("key_tab_net", true);
        args.putString("title", title);
        page.setArguments(args);
        shown = Robolectric.buildActivity(FragmentActivity.class).setup();
        shown.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.onSelected();
        MallTests.waitFor(() -> page.mAdapter != null && page.mAdapter.getItemCount() > page.mAdapter.getModuleNum() + 1);
        // Taps within half a second of the clock's start are taken for double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return page;
    }

    private void close() {
        if (shown != null) {
            shown.pause().stop().destroy();
            shown = null;
        }
    }

    private static int position(LegendaryCouponFragment page, int type) {
        for (int i = 0; i < page.mAdapter.getItemCount(); i++) {
            if (page.mAdapter.getItemViewType(i) == type) {
                return i;
            }
        }
        return -1;
    }

    /** The row of a module type, scrolled to the top of the list and laid out. */
    private static View row(LegendaryCouponFragment page, int type) {
        int position = position(page, type);
        assertTrue("no row of type " + type, position >= 0);
        ((LinearLayoutManager) page.mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        MallTests.waitFor(() -> (holder[0] = page.mRecyclerView.findViewHolderForAdapterPosition(position)) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return holder[0].itemView;
    }

    /** A finger's tap on the middle of a view: what lies there takes it. */
    private static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        settle(view.getRootView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends the pagers' page turns (banners turn by themselves): on a device the frames finish them, here no frame
     * draws, and a pager still turning takes the finger for itself.
     */
    private static void settle(View view) {
        if (view instanceof ViewPager && (int) ReflectionHelpers.getField(view, "mScrollState") == ViewPager.SCROLL_STATE_SETTLING) {
            ReflectionHelpers.callInstanceMethod(view, "completeScroll", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            settle(((ViewGroup) view).getChildAt(i));
        }
    }

    private static View firstClickable(View view) {
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) {
            return view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View clickable = firstClickable(((ViewGroup) view).getChildAt(i));
            if (clickable.hasOnClickListeners()) {
                return clickable;
            }
        }
        return view;
    }

    private static TextView textView(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a user sees in a view. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
