/*
 * Checks the home tab's header against a stub server: city label, banners, category grid,
 * back-to-top button, the once-a-day version dialog, the closed-city dialog and its city pick, and
 * the district and category/time filter popups. Each test seeds the server or the saved location
 * before MainActivity opens, because the header reads both as it starts. Loads are awaited with
 * Robo.waitFor. Filter choices are made in a popup, which HomeApp.popup() returns so its label
 * views can be tapped. Helpers at the end read a view's text, a banner count and a row title.
 */
package com.telvivo.side.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.cityselect.SelectCityActivity;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import com.telvivo.side.android.ui.HomeApp;
import com.telvivo.side.android.ui.activity.MainActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;

/** The home tab's header: city, banner, categories, version check, district and category/time filters. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void close() {
        HomeApp.closeAll();
    }

    @Test
    public void headerShowsTheCitysBannersAndCategoriesAndRefreshes() {
        StubServer server = HomeApp.start();
        // The location is fixed before the activity opens, so the header's city label reads
        // Hangzhou at once.
        HomeApp.locate("浙江省", "杭州市", "330100");
        MainActivity main = HomeApp.open(MainActivity.class);
        assertEquals("杭州市", text(main, R.id.home_location_tv));
        // the nationwide banner and Hangzhou's
        Robo.waitFor(() -> banners(main) == 2);
        // The banner widget's first child is its ViewPager, and child 0 of that pager is the first
        // banner page.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        HomeApp.tap(pager.getChildAt(0));
        assertEquals("https://vendor.example/share/#/pages/about", HomeApp.started("AgreementActivity").getStringExtra("webUrl"));
        // Walks from the grid pager to its first page and then to its first category cell; the
        // cell's child 1 is the label.
        ViewGroup category = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.home_gridpager)).getChildAt(0)).getChildAt(0);
        assertEquals("酒店招聘", ((TextView) category.getChildAt(1)).getText().toString());
        HomeApp.tap(category);
        Intent list = HomeApp.started("PublishListActivity");
        // Here the category id arrives as an int extra, whereas a feed row passes it as a string.
        assertEquals(2, list.getIntExtra("categoryId", 0));
        assertEquals("酒店招聘", list.getStringExtra("categoryName"));

        // A third banner for tenant 330100 is written straight into the server's data, so only a
        // pull-to-refresh that fetches banners again can raise the count from 2 to 3.
        JsonObject banner = new JsonObject();
        banner.addProperty("tenantId", "330100");
        server.data.getAsJsonObject("home").getAsJsonObject("banners").getAsJsonArray("home").add(banner);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.homeRefresh)).autoRefresh();
        Robo.waitFor(() -> banners(main) == 3);

        // collapsed, the header offers the way back to the top
        AppBarLayout bar = main.findViewById(R.id.app_bar);
        // The bar is collapsed without animation, and laidOut follows so that the collapse takes
        // effect before the back-to-top image is checked. Tapping the image is then expected to
        // hide it again.
        bar.setExpanded(false, false);
        HomeApp.laidOut(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.right_top_img).getVisibility());
        HomeApp.tap(main.findViewById(R.id.right_top_img));
        assertEquals(View.GONE, main.findViewById(R.id.right_top_img).getVisibility());
    }

    @Test
    public void versionCheckOnceADayAndForcedUpdateCannotBeClosed() {
        StubServer server = HomeApp.start();
        // An empty saved version time counts as never checked, so the first open checks and shows
        // the dialog.
        SPUtil.saveVersionTime(BaseApplication.context, "");
        MainActivity main = HomeApp.open(MainActivity.class);
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 V2.1.0", ((TextView) dialog.findViewById(R.id.version_title)).getText().toString());
        HomeApp.tap(dialog.findViewById(R.id.version_close));
        assertFalse(dialog.isShowing());

        // checked today: a second start asks no more
        HomeApp.closeAll();
        // Clearing the recorded dialogs means a null latest dialog proves that the second open
        // showed none.
        ShadowDialog.reset();
        HomeApp.open(MainActivity.class);
        assertEquals(null, ShadowDialog.getLatestDialog());

        // another day, a forced update: no close button
        SPUtil.saveVersionTime(BaseApplication.context, String.valueOf(System.currentTimeMillis() - 86_400_000L * 2));
        // The forced flag is set on the server's version answer before the third open fetches it.
        server.data.getAsJsonObject("home").getAsJsonObject("appVersion").addProperty("forced", 1);
        HomeApp.open(MainActivity.class);
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.version_close).getVisibility());
    }

    @Test
    public void aFixInAClosedCityAsksForAnotherCityWhosePickReloadsTheLists() {
        HomeApp.noPosts(HomeApp.start());
        // Nanjing (320100) is not open
        System.setProperty("amap.location", "32.04,118.79,江苏省,南京市,玄武区,320102,江苏省南京市玄武区");
        MainActivity main = HomeApp.open(MainActivity.class);
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("320100", HomeApp.location().CityCode);
        assertEquals("南京市", text(main, R.id.home_location_tv));
        Dialog closed = ShadowDialog.getLatestDialog();
        // Back does not dismiss the closed-city dialog; only picking a city does.
        closed.onBackPressed();
        assertTrue(closed.isShowing());
        HomeApp.tap(closed.findViewById(R.id.go_to_city));
        Intent pick = HomeApp.started(SelectCityActivity.class.getName());

        // the open cities from the server; Ningbo has no posts yet
        SelectCityActivity cities = HomeApp.open(SelectCityActivity.class, pick);
        ViewGroup list = cities.findViewById(R.id.city_list);
        // Five open cities come from the server; the row at index 2 is the one the later
        // assertions expect to be Ningbo.
        Robo.waitFor(() -> list.getChildCount() == 5);
        HomeApp.tap(list.getChildAt(2));
        assertTrue(cities.isFinishing());
        // The picker's result code and intent are handed back to main by hand, in the way
        // onActivityResult would receive them.
        shadowOf(main).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        Robo.waitFor(() -> "宁波市".equals(text(main, R.id.home_location_tv)));
        assertEquals("330200", HomeApp.location().CityCode);
        assertFalse(closed.isShowing());
        // The list reloads for Ningbo, which has no posts, so the empty layout shows.
        Robo.waitFor(() -> main.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void districtFilterKeepsItsChoiceAndNarrowsTheList() {
        StubServer server = HomeApp.start();
        HomeApp.noPosts(server);
        // Only the middle post names an area. The district filter later leaves 2 rows, so the two
        // untagged posts count as West Lake district.
        HomeApp.post(server, "西湖区的帖子1");
        HomeApp.post(server, "拱墅区的帖子", "area", "拱墅区");
        HomeApp.post(server, "西湖区的帖子2");
        HomeApp.locate("浙江省", "杭州市", "330100");
        MainActivity main = HomeApp.open(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.command_recyclerView);
        Robo.waitFor(() -> HomeApp.rows(list) == 3);

        HomeApp.tap(main.findViewById(R.id.home_selectcity_layout));
        View pop = HomeApp.popup();
        HomeApp.tapLabel(pop.findViewById(R.id.city_labelsview), "西湖区");
        HomeApp.tap(pop.findViewById(R.id.btn_select_sure));
        assertEquals("西湖区", text(main, R.id.area_select_tv));
        // The choice is stored in the saved location's District as well as shown in the label.
        assertEquals("西湖区", HomeApp.location().District);
        Robo.waitFor(() -> HomeApp.rows(list) == 2);

        // reopened, the last choice is kept when confirmed as it is
        HomeApp.tap(main.findViewById(R.id.home_selectcity_layout));
        HomeApp.tap(HomeApp.popup().findViewById(R.id.btn_select_sure));
        assertEquals("西湖区", HomeApp.location().District);
        assertEquals("西湖区", text(main, R.id.area_select_tv));
        // its reload answers before the next choice's: the list shows the last one asked for
        server.awaitIdle();
        Robo.waitFor(() -> true);

        HomeApp.tap(main.findViewById(R.id.home_selectcity_layout));
        View again = HomeApp.popup();
        // "全部" clears the district to an empty string, which brings back all three posts.
        HomeApp.tapLabel(again.findViewById(R.id.city_labelsview), "全部");
        HomeApp.tap(again.findViewById(R.id.btn_select_sure));
        assertEquals("", HomeApp.location().District);
        Robo.waitFor(() -> HomeApp.rows(list) == 3);
    }

    @Test
    public void categoryAndTimeFilterReloadsTheFeeds() {
        StubServer server = HomeApp.start();
        HomeApp.noPosts(server);
        // Two posts in the default category and two in category 3, added from newest to oldest.
        // Sorting oldest first therefore reverses the order in which they were added.
        HomeApp.post(server, "新的招聘");
        HomeApp.post(server, "求职", "categoryId", "3", "categoryName", "厨师求职");
        HomeApp.post(server, "旧的招聘");
        HomeApp.post(server, "最旧的求职", "categoryId", "3", "categoryName", "厨师求职");
        HomeApp.locate("浙江省", "杭州市", "330100");
        MainActivity main = HomeApp.open(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.command_recyclerView);
        Robo.waitFor(() -> HomeApp.rows(list) == 4);

        HomeApp.tap(main.findViewById(R.id.home_select_img));
        View pop = HomeApp.popup();
        HomeApp.tapLabel(pop.findViewById(R.id.type_labelsview), "酒店招聘");
        HomeApp.tapLabel(pop.findViewById(R.id.time_labelsview), "最早发布");
        HomeApp.tap(pop.findViewById(R.id.btn_select_sure));
        // the lists hear of it 300 ms later: the category's two posts, oldest first
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Robo.waitFor(() -> HomeApp.rows(list) == 2);
        assertEquals("旧的招聘", title(list, 0));
        assertEquals("新的招聘", title(list, 1));

        // reopened with the choice marked; a second tap on the category drops it, the order stays
        HomeApp.tap(main.findViewById(R.id.home_select_img));
        View again = HomeApp.popup();
        // Index 0 is the category picked before, still marked as selected when the popup reopens.
        assertTrue(((ViewGroup) again.findViewById(R.id.type_labelsview)).getChildAt(0).isSelected());
        HomeApp.tapLabel(again.findViewById(R.id.type_labelsview), "酒店招聘");
        HomeApp.tap(again.findViewById(R.id.btn_select_sure));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        Robo.waitFor(() -> HomeApp.rows(list) == 4);
        // With the category dropped, all four posts return and the oldest of them, a category 3
        // post, comes first.
        assertEquals("最旧的求职", title(list, 0));
    }

    private static String title(RecyclerView list, int position) {
        return HomeApp.rowText(list, position, R.id.list_title_tv);
    }

    /**
     * Counts the banner pages through the ViewPager's adapter, the same pager that the tap above
     * uses.
     */
    private static int banners(Activity main) {
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        return pager.getAdapter().getCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
