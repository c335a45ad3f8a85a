package com.telvivo.side.android.ui.fragment;

import static org.junit.Assert.assertEquals;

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

    @After
    public void close() {
        HomeApp.closeAll();
    }

    @Test
    public void feedsShowTheirPostsAndPageToTheLastPage() {
        HomeApp.start();
        HomeApp.locate("浙江省", "杭州市", "330100");
        MainActivity main = HomeApp.open(MainActivity.class);
        RecyclerView recommended = main.findViewById(R.id.command_recyclerView);
        Robo.waitFor(() -> HomeApp.rows(recommended) == 10);
        assertEquals("招聘后厨帮工1", HomeApp.rowText(recommended, 0, R.id.list_title_tv));
        assertEquals("#酒店招聘", HomeApp.rowText(recommended, 0, R.id.list_tag_tv));

        // 13 posts in Hangzhou: page 2 adds 3, then there is no page 3
        SmartRefreshLayout refresh = main.findViewById(R.id.command_refresh);
        refresh.autoLoadMore();
        Robo.waitFor(() -> HomeApp.rows(recommended) == 13);
        refresh.autoLoadMore();
        Robo.waitFor(() -> true);
        assertEquals(13, HomeApp.rows(recommended));

        RecyclerView urgent = main.findViewById(R.id.quick_recyclerView);
        Robo.waitFor(() -> HomeApp.rows(urgent) == 3);
        RecyclerView merchants = main.findViewById(R.id.merchants_recyclerView);
        Robo.waitFor(() -> HomeApp.rows(merchants) == 3);
        assertEquals("西溪酒楼2", HomeApp.rowText(merchants, 0, R.id.list_user_name));
    }

    @Test
    public void anEmptyFeedShowsItsRetry() {
        StubServer server = HomeApp.start();
        HomeApp.locate("浙江省", "宁波市", "330200");
        MainActivity main = HomeApp.open(MainActivity.class);
        View recommended = feed(main, CommandListFragment.class);
        View empty = recommended.findViewById(R.id.no_data_layout);
        Robo.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        HomeApp.addAd(server, "99", "city", "宁波市", "provice", "浙江省");
        HomeApp.tap(empty);
        RecyclerView list = recommended.findViewById(R.id.command_recyclerView);
        Robo.waitFor(() -> HomeApp.rows(list) == 1);
        assertEquals(View.GONE, empty.getVisibility());
    }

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
