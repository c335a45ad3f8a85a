/*
 * Drives MainActivity against a stub server to check the home tab's recommended, urgent and
 * merchants' feeds, and the empty feed's retry. Each test follows the same order: start the server
 * through HomeApp, seed it, fix the location, then open the activity. Loads are asynchronous, so
 * each test polls with Robo.waitFor before it reads a list. feed() picks one feed's own view out
 * of the home fragment's children, and the @After hook closes whatever HomeApp opened so that each
 * test starts fresh.
 */
package com.telvivo.side.android.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.ui.HomeApp;
import com.telvivo.side.android.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** The three home feeds: recommended, urgent and merchants'. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedsTest {

    /**
     * Runs after each test, whether it passed or failed, so no server or activity carries over.
     */
    @After
    public void close() {
        HomeApp.closeAll();
    }

    @Test
    public void feedsShowTheirPostsAndPageToTheLastPage() {
        StubServer server = HomeApp.start();
        // The server is emptied first, so every count below comes only from the posts added here.
        HomeApp.noPosts(server);
        HomeApp.shop(server, "s1", "湖畔餐厅", "杭州市");
        for (int i = 1; i <= 11; i++) {
            // Eleven posts, of which the first three (i = 1..3) are marked urgent; with the shop's
            // post they make the 12 Hangzhou posts. The Shanghai post, the 1001-category post and
            // the status 1 post must not show, since the list stops at 12.
            HomeApp.post(server, "帖子" + i, "urgent", i <= 3 ? "1" : "0");
        }
        HomeApp.post(server, "湖畔餐厅招聘", "shopId", "s1");
        HomeApp.post(server, "上海的帖子", "city", "上海市");
        HomeApp.post(server, "顾问的帖子", "categoryId", "1001");
        HomeApp.post(server, "审核中的帖子", "status", "1");
        HomeApp.locate("浙江省", "杭州市", "330100");
        MainActivity main = HomeApp.open(MainActivity.class);
        RecyclerView recommended = main.findViewById(R.id.command_recyclerView);
        // A first page holds 10 of the 12 rows.
        Robo.waitFor(() -> HomeApp.rows(recommended) == 10);
        assertEquals("帖子1", HomeApp.rowText(recommended, 0, R.id.list_title_tv));
        assertEquals("#酒店招聘", HomeApp.rowText(recommended, 0, R.id.list_tag_tv));
        assertEquals("小王", HomeApp.rowText(recommended, 0, R.id.list_user_name));
        // Tapping a row starts the detail screen with the post's id and category passed as string
        // extras.
        HomeApp.tapRow(recommended, 0);
        Intent detail = HomeApp.started("PublishDetailActivity");
        assertEquals("t0", detail.getStringExtra("infoId"));
        assertEquals("2", detail.getStringExtra("categoryId"));
        assertEquals("酒店招聘", detail.getStringExtra("categoryName"));

        // 12 posts listed in Hangzhou: page 2 adds 2, then there is no page 3
        SmartRefreshLayout refresh = main.findViewById(R.id.command_refresh);
        refresh.autoLoadMore();
        Robo.waitFor(() -> HomeApp.rows(recommended) == 12);
        refresh.autoLoadMore();
        // The condition is already met, so this wait only lets the second load-more settle before
        // the count is read again.
        Robo.waitFor(() -> true);
        assertEquals(12, HomeApp.rows(recommended));

        RecyclerView urgent = main.findViewById(R.id.quick_recyclerView);
        // Only the three urgent posts appear in the urgent feed.
        Robo.waitFor(() -> HomeApp.rows(urgent) == 3);
        RecyclerView merchants = main.findViewById(R.id.merchants_recyclerView);
        Robo.waitFor(() -> HomeApp.rows(merchants) == 1);
        assertEquals("湖畔餐厅", HomeApp.rowText(merchants, 0, R.id.list_user_name));
    }

    @Test
    public void anEmptyFeedShowsItsRetry() {
        StubServer server = HomeApp.start();
        HomeApp.noPosts(server);
        // Ningbo has no posts once the server is emptied, so the recommended feed comes up empty.
        HomeApp.locate("浙江省", "宁波市", "330200");
        MainActivity main = HomeApp.open(MainActivity.class);
        // The empty layout is looked up inside the recommended feed's own view rather than in the
        // whole activity.
        View recommended = feed(main, CommandListFragment.class);
        View empty = recommended.findViewById(R.id.no_data_layout);
        Robo.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // The post is added only after the empty answer, so it can appear only through the reload
        // that the retry tap starts.
        HomeApp.post(server, "宁波的帖子", "city", "宁波市", "area", "海曙区");
        HomeApp.tap(empty);
        RecyclerView list = recommended.findViewById(R.id.command_recyclerView);
        Robo.waitFor(() -> HomeApp.rows(list) == 1);
        assertEquals(View.GONE, empty.getVisibility());
    }

    /**
     * Finds the home fragment by its tag and returns the view of the first child fragment of the
     * given type. If no child matches, an AssertionError fails the test, naming the missing type.
     */
    static View feed(MainActivity main, Class<? extends Fragment> type) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("RADIOGROUP_MAIN");
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
