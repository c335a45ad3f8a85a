/*
 * Drives the merchants, consultants and mine tabs of MainActivity against a stub server. A tab is
 * opened by tapping its bottom entry; its lists load asynchronously and are awaited with
 * Robo.waitFor. The merchants and consultants tests check paging: a first page of 10, load-more to
 * append the rest, refresh to return to page 1. The mine test keeps its own ActivityController, so
 * that pause and resume can make the tab fetch the signed-in user's profile again after the
 * server's copy changes.
 */
package com.telvivo.side.android.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.ui.HomeApp;
import com.telvivo.side.android.ui.activity.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import server.StubServer;

/** The merchants, consultants and mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @After
    public void close() {
        HomeApp.closeAll();
    }

    @Test
    public void merchantsTabListsTheCitysShopsAndPages() {
        StubServer server = HomeApp.start();
        HomeApp.noPosts(server);
        // Twelve Hangzhou shops and one in Shanghai give a first page of 10, then 12 after
        // load-more; the Shanghai shop never shows.
        for (int i = 1; i <= 12; i++) {
            HomeApp.shop(server, "s" + i, "杭州店" + i, "杭州市");
        }
        HomeApp.shop(server, "s13", "上海店", "上海市");
        // One post for shop s1, so its publish count reads "1".
        HomeApp.post(server, "杭州店1招聘", "shopId", "s1");
        HomeApp.locate("浙江省", "杭州市", "330100");
        MainActivity main = HomeApp.open(MainActivity.class);
        HomeApp.tap(main.findViewById(R.id.merchantsLayout));
        // The tab's view is looked up by the fragment's tag so that lookups stay inside this tab.
        View tab = main.getSupportFragmentManager().findFragmentByTag("RADIOGROUP_MERCHANTS").getView();
        RecyclerView shops = tab.findViewById(R.id.merchant_recycler);
        Robo.waitFor(() -> HomeApp.rows(shops) == 10);
        assertEquals("杭州店1", HomeApp.rowText(shops, 0, R.id.merchants_name));
        assertEquals("1", HomeApp.rowText(shops, 0, R.id.merchants_publish_count));
        HomeApp.tapRow(shops, 0);
        Intent page = HomeApp.started("UserDetailActivity");
        assertEquals("s1", page.getStringExtra("shopId"));
        assertEquals("杭州店1", page.getStringExtra("name"));
        ((SmartRefreshLayout) tab.findViewById(R.id.merchants_refresh)).autoLoadMore();
        Robo.waitFor(() -> HomeApp.rows(shops) == 12);
        ((SmartRefreshLayout) tab.findViewById(R.id.merchants_refresh)).autoRefresh();
        // A refresh replaces the two pages with page 1 alone, back to 10 rows.
        Robo.waitFor(() -> HomeApp.rows(shops) == 10);
    }

    @Test
    public void consultantsTabShowsItsBannerAndAdvisers() {
        StubServer server = HomeApp.start();
        HomeApp.noPosts(server);
        for (int i = 1; i <= 11; i++) {
            // Odd-numbered posts are in Hangzhou and even-numbered ones in Shanghai. No location
            // is set, and the list later reaches all 11, so advisers are not narrowed to one city.
            HomeApp.post(server, "顾问" + i, "categoryId", "1001", "workCompany", "酒店" + i, "city", i % 2 == 0 ? "上海市" : "杭州市");
        }
        MainActivity main = HomeApp.open(MainActivity.class);
        HomeApp.tap(main.findViewById(R.id.consultantLayout));
        RecyclerView advisers = main.findViewById(R.id.consultant_recycle);
        Robo.waitFor(() -> HomeApp.rows(advisers) == 10);
        assertEquals("酒店1", HomeApp.rowText(advisers, 0, R.id.consultant_item_company));
        HomeApp.tapRow(advisers, 0);
        Intent profile = HomeApp.started("PublishConsultantActivity");
        assertEquals("t0", profile.getStringExtra("infoId"));
        assertEquals("1001", profile.getStringExtra("categoryId"));
        assertEquals("酒店1", profile.getStringExtra("company"));
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.consultant_banner)).getChildAt(0);
        Robo.waitFor(() -> banner.getAdapter().getCount() == 1);
        HomeApp.tap(banner.getChildAt(0));
        assertEquals("https://vendor.example/share/#/pages/chef", HomeApp.started("AgreementActivity").getStringExtra("webUrl"));
        // load more appends page 2 and stops loading, so a pull down shows page 1 again
        SmartRefreshLayout refresh = main.findViewById(R.id.consultant_refresh);
        refresh.autoLoadMore();
        Robo.waitFor(() -> HomeApp.rows(advisers) == 11);
        assertEquals("酒店1", HomeApp.rowText(advisers, 0, R.id.consultant_item_company));
        assertEquals("酒店11", HomeApp.rowText(advisers, 10, R.id.consultant_item_company));
        // autoRefresh returns true only when a refresh actually starts, which shows that load-more
        // left the layout idle.
        assertTrue(refresh.autoRefresh());
        Robo.waitFor(() -> HomeApp.rows(advisers) == 10);
    }

    @Test
    public void mineTabShowsTheProfileAgainOnEachReturnAndAsksToCertify() {
        StubServer server = HomeApp.start();
        HomeApp.signIn();
        // The activity is built directly rather than through HomeApp.open so the test holds the
        // controller for the pause and resume steps below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        HomeApp.tap(main.findViewById(R.id.mineLayout));
        TextView name = main.findViewById(R.id.my_nickname);
        Robo.waitFor(() -> "小王".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.already_certification_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.my_merchants_edit_layout).getVisibility());
        // Each pair is a view id name and the screen that tapping it should start; getIdentifier
        // turns the name into the id at run time.
        String[][] entries = {{"my_center_tv", "UserCenterActivity"}, {"my_head", "UserCenterActivity"},
                {"my_certification", "UserCertificationActivity"}, {"user_help_layout", "UserHelpActivity"},
                {"my_statement_layout", "StatementActivity"}, {"my_setting_layout", "SettingActivity"},
                {"my_aboutus_layout", "AgreementActivity"}, {"my_merchants_layout", "AgreementActivity"},
                {"my_invite_layout", "MyInviteDetailActivity"}, {"my_consultant_layout", "ConsultantIdentityActivity"},
                {"my_collect_layout", "MyCollectActivity"}, {"merchants_collect_layout", "MerchantsCollectActivity"},
                {"my_publish_layout", "MyPublishListActivity"}};
        for (String[] entry : entries) {
            HomeApp.tap(main.findViewById(main.getResources().getIdentifier(entry[0], "id", main.getPackageName())));
            HomeApp.started(entry[1]);
        }
        // the banner of our own site opens with the user's token
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("RADIOGROUP_MINE");
        // The banner list is loaded asynchronously; tapping before it arrives would test nothing.
        Robo.waitFor(() -> mine.bannerBeanList != null);
        HomeApp.tap(main.findViewById(R.id.my_banner_img));
        assertEquals("https://vendor.example/share/#/pages/invite?token=t-13800000001", HomeApp.started("AgreementActivity").getStringExtra("webUrl"));

        // The first seeded user is edited in place on the server; pause and resume make the tab
        // ask for the profile again.
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("nickName", "王老板");
        user.addProperty("realAuthType", 0);
        // realAuthType 0 with shopAuthType 1 is expected to show the shop edit entry; shopAuthType
        // 0 below hides it again.
        user.addProperty("shopAuthType", 1);
        controller.pause().resume();
        Robo.waitFor(() -> "王老板".equals(name.getText().toString()));
        HomeApp.tap(main.findViewById(R.id.my_merchants_edit_layout));
        HomeApp.started("MerchantsInfoActivity");
        user.addProperty("shopAuthType", 0);
        controller.pause().resume();
        Robo.waitFor(() -> main.findViewById(R.id.my_merchants_edit_layout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.go_certification_tv).getVisibility());
        HomeApp.tap(main.findViewById(R.id.my_consultant_layout));
        // With no real-name certification, the consultant entry asks to certify first, and the
        // positive button leads to certification.
        assertEquals("您还未认证身份", shadowOf(ShadowAlertDialog.getLatestDialog()).getTitle().toString());
        HomeApp.tap(((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        HomeApp.started("UserCertificationActivity");
        // The first activity is fully torn down before a fresh one opens for the no-banner case.
        controller.pause().stop().destroy();

        // no banner at all: the page still shows, and the empty banner opens nothing
        server.data.getAsJsonObject("home").getAsJsonObject("banners").getAsJsonArray("mine").remove(0);
        MainActivity bare = HomeApp.open(MainActivity.class);
        HomeApp.tap(bare.findViewById(R.id.mineLayout));
        MineFragment noBanner = (MineFragment) bare.getSupportFragmentManager().findFragmentByTag("RADIOGROUP_MINE");
        Robo.waitFor(() -> noBanner.bannerBeanList != null);
        HomeApp.tap(bare.findViewById(R.id.my_banner_img));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
