/*
 * Drives the user's list screens against a StubServer seeded with JSON data, and checks both what
 * they render and what their taps send or change. Each test signs in through UserKit, opens a
 * screen and waits for a RecyclerView to reach an expected row count. It then reads rows and taps
 * views, asserting the next started Intent, toasts, confirm dialogs and the server's "infos" and
 * "collects" arrays. The helpers info and collectOf find records by id in that shared data. The
 * @After method destroys every screen the test opened, so each test starts with none.
 */
package com.telvivo.side.android.jd_user;

import static com.telvivo.side.android.jd_user.UserKit.click;
import static com.telvivo.side.android.jd_user.UserKit.confirm;
import static com.telvivo.side.android.Robo.next;
import static com.telvivo.side.android.jd_user.UserKit.open;
import static com.telvivo.side.android.jd_user.UserKit.row;
import static com.telvivo.side.android.jd_user.UserKit.rowText;
import static com.telvivo.side.android.jd_user.UserKit.rows;
import static com.telvivo.side.android.jd_user.UserKit.started;
import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.jd_user.UserKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.jd_user.ui.activity.collect.MerchantsCollectActivity;
import com.telvivo.side.android.jd_user.ui.activity.collect.MyCollectActivity;
import com.telvivo.side.android.jd_user.ui.activity.user.MyPublishListActivity;
import com.telvivo.side.android.jd_user.ui.activity.user.UserDetailActivity;
import com.telvivo.side.android.jd_pay.ui.PayActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.HotelRecruitmentActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishdetail.PublishConsultantActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishdetail.PublishDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.StubServer;

/** My posts (J17), a merchant's page (J18), my collected posts (J19) and merchants (J20). */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Runs after every test, even a failing one; closeAll destroys the kept controllers and
     * empties their static list, so screens and their subscriptions from one test do not reach the
     * next.
     */
    @After
    public void close() {
        UserKit.closeAll();
    }

    @Test
    public void myPostsPageOpenRefreshEditAndUpgrade() {
        // The filter below treats this signed-in user as userId 1.
        StubServer server = UserKit.signedIn("t-13800000001");
        List<JsonObject> posts = new ArrayList<>();
        // The expected list is built from the server's own data, not hard-coded; infos without a
        // userId are skipped by the has check, which keeps getAsInt off a missing field.
        server.data.getAsJsonArray("infos").forEach(i -> {
            if (i.getAsJsonObject().has("userId") && i.getAsJsonObject().get("userId").getAsInt() == 1) {
                posts.add(i.getAsJsonObject());
            }
        });
        // newest first, as the server lists them
        posts.sort(Comparator.comparingLong((JsonObject i) -> i.get("createTime").getAsLong()).reversed());
        // Holds the ids in display order, so indexOf turns a post id into its row position; for
        // example, mine.indexOf("i10") is the row that shows post i10.
        List<String> mine = new ArrayList<>();
        posts.forEach(i -> mine.add(i.get("id").getAsString()));
        MyPublishListActivity page = open(MyPublishListActivity.class);
        // The first page shows at most 10 rows, so with 23 posts this waits for 10.
        RecyclerView list = rows(page, R.id.mypublish_recycler, Math.min(10, mine.size()));
        // Each load-more adds up to 10 rows. With 23 posts the loop runs for shown=10 (waits for
        // 20) and shown=20 (waits for 23), then stops at 30; with 10 or fewer it never runs. All
        // pages must be loaded, because later checks read rows such as i10 and i7 anywhere in the
        // list.
        for (int shown = 10; shown < mine.size(); shown += 10) {
            ((SmartRefreshLayout) page.findViewById(R.id.mypublish_refresh)).autoLoadMore();
            list = rows(page, R.id.mypublish_recycler, Math.min(shown + 10, mine.size()));
        }
        // Row 0 must be the newest post, tying the sort above to the screen's order.
        assertEquals(info(server, mine.get(0)).get("title").getAsString(), rowText(list, 0, R.id.list_title_tv));
        assertEquals("审核中", rowText(list, mine.indexOf("i10"), R.id.status_publish_tv));
        // INVISIBLE, not GONE: the edit button is hidden for this post while the row keeps its
        // space.
        assertEquals(View.INVISIBLE, row(list, mine.indexOf("i10"), R.id.edit_publish_tv).getVisibility());
        assertEquals("急聘中", rowText(list, mine.indexOf("i7"), R.id.status_publish_tv));

        // Row id 0 stands for the row's whole item view, so this taps the row itself; next(null)
        // takes the next activity the application started.
        click(row(list, mine.indexOf("i1"), 0));
        Intent detail = next(null);
        assertEquals(PublishDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("i1", detail.getStringExtra("infoId"));
        // Post i11 opens a different detail screen than i1, so the row tap picks its target per
        // post.
        click(row(list, mine.indexOf("i11"), 0));
        assertEquals(PublishConsultantActivity.class.getName(), next(null).getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing type extra fails the check against 2.
        click(row(list, mine.indexOf("i1"), R.id.edit_publish_tv));
        Intent edit = next(null);
        assertEquals(HotelRecruitmentActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("type", 0));

        // Refresh acts only after its confirm dialog; the check then reads the server record,
        // whose createTime must no longer be the seeded 1765000000000.
        click(row(list, mine.indexOf("i1"), R.id.refresh_publish_tv));
        confirm("是否刷新本条内容");
        toast("数据刷新成功");
        assertNotEquals("1765000000000", info(server, "i1").get("createTime").getAsString());

        // Upgrading also goes through a confirm dialog. The server must then hold an "urgent"
        // order for i9, found through CertificationTest.order, and the pay screen must get that
        // order's id with paytype 1.
        click(row(list, mine.indexOf("i9"), R.id.quick_publish_tv));
        confirm("升级需要支付一定费用,是否继续？");
        Intent pay = next(null);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = CertificationTest.order(server, "urgent");
        assertEquals("i9", order.get("targetId").getAsString());
        assertEquals(order.get("id").getAsString(), pay.getStringExtra("orderId"));
        assertEquals(1, pay.getIntExtra("paytype", 0));
    }

    @Test
    public void pullingAnEmptyListStopsRefreshing() {
        // t-new matches no seeded user, so a user record with id 99 and this token is appended;
        // the screen is then expected to show its no-data layout.
        StubServer server = UserKit.signedIn("t-new");
        JsonObject fresh = new JsonObject();
        fresh.addProperty("id", 99);
        fresh.addProperty("token", "t-new");
        server.data.getAsJsonArray("users").add(fresh);
        MyPublishListActivity mine = open(MyPublishListActivity.class);
        Robo.waitFor(() -> mine.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        SmartRefreshLayout refresh = mine.findViewById(R.id.mypublish_refresh);
        // autoRefresh pulls the content down, so its translationY is non-zero at once; waiting for
        // it to return to 0 shows that refreshing ends even when the answer has no rows.
        refresh.autoRefresh();
        View content = refresh.getChildAt(0);
        assertNotEquals(0f, content.getTranslationY());
        Robo.waitFor(() -> content.getTranslationY() == 0f);
    }

    @Test
    public void collectedPostsPageAndCancel() {
        StubServer server = UserKit.signedIn("t-13800000001");
        // Adds twenty collects on posts i1 to i10 with type 1 and times 1700000000001 to
        // 1700000000010: k11 to k20 for userId 2 and k31 to k40 for userId 1. The userId 2 copies
        // check that other users' collects stay out of the list. deepCopy keeps mine apart from c,
        // so changing mine does not alter the record already added.
        for (int i = 1; i <= 10; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", "k" + (10 + i));
            c.addProperty("userId", 2);
            c.addProperty("type", 1);
            c.addProperty("targetId", "i" + i);
            c.addProperty("time", 1700000000000L + i);
            server.data.getAsJsonArray("collects").add(c);
            JsonObject mine = c.deepCopy();
            mine.addProperty("userId", 1);
            mine.addProperty("id", "k" + (30 + i));
            server.data.getAsJsonArray("collects").add(mine);
        }
        MyCollectActivity collect = open(MyCollectActivity.class);
        assertEquals("我的收藏", text(collect, R.id.toolbar_text_center));
        // The first page holds 10 rows, and one load-more brings the list to 12.
        RecyclerView list = rows(collect, R.id.collect_recycler, 10);
        assertEquals("火锅店设备转让", rowText(list, 0, R.id.list_title_tv));
        assertEquals("#餐饮转让", rowText(list, 0, R.id.list_tag_tv));
        ((SmartRefreshLayout) collect.findViewById(R.id.collect_refresh)).autoLoadMore();
        list = rows(collect, R.id.collect_recycler, 12);
        assertEquals("招聘热菜厨师", rowText(list, 11, R.id.list_title_tv));
        click(row(list, 0, 0));
        Intent detail = next(null);
        assertEquals(PublishDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 opens post i21, which is none of i1 to i10, so a seeded collect is expected above
        // the added ones.
        assertEquals("i21", detail.getStringExtra("infoId"));

        click(row(list, 0, R.id.cancel_collect_tv));
        toast("取消收藏成功");
        // After cancelling, the list is expected back at a first page of 10 rows, with a new top
        // row.
        list = rows(collect, R.id.collect_recycler, 10);
        assertEquals("海鲜酒楼招厨师长", rowText(list, 0, R.id.list_title_tv));
        // The server no longer holds k2, which ties the cancelled row 0 to collect k2.
        assertNull(collectOf(server, "k2"));
    }

    @Test
    public void collectedMerchantOpensItsPageWhereItIsUncollectedAndCollectedAgain() {
        StubServer server = UserKit.signedIn("t-13800000001");
        MerchantsCollectActivity merchants = open(MerchantsCollectActivity.class);
        RecyclerView list = rows(merchants, R.id.merchants_collect_recycler, 1);
        assertEquals("老李海鲜酒楼", rowText(list, 0, R.id.merchants_name));
        // The count 2 matches the two posts the shop page lists below.
        assertEquals("2", rowText(list, 0, R.id.merchants_publish_count));

        click(row(list, 0, 0));
        // Tapping the merchant row starts UserDetailActivity from the application; started builds
        // it with that intent.
        UserDetailActivity shop = started(null, UserDetailActivity.class);
        assertEquals("老李海鲜酒楼", text(shop, R.id.shop_name));
        assertEquals("浙江省,杭州市,上城区", text(shop, R.id.shop_location_tv));
        RecyclerView posts = rows(shop, R.id.shop_list_recycle, 2);
        assertEquals("2", text(shop, R.id.shop_publish_num));
        assertEquals("海鲜酒楼招厨师长", rowText(posts, 0, R.id.list_title_tv));
        // icon reads the resource id that the collect button's background drawable was created
        // from, through Robolectric's shadow.
        assertEquals(R.mipmap.collect_select, icon(shop));
        click(row(posts, 0, 0));
        assertEquals("i20", next(null).getStringExtra("infoId"));

        // The first tap removes collect k3 on the server and the second adds a new record whose id
        // is not known ahead, so it is later taken as the last element of collects.
        click(shop, R.id.collect_status);
        toast("取消收藏成功");
        assertEquals(R.mipmap.collects_unselect, icon(shop));
        assertNull(collectOf(server, "k3"));
        click(shop, R.id.collect_status);
        toast("收藏成功");
        assertEquals(R.mipmap.collect_select, icon(shop));

        JsonObject again = server.data.getAsJsonArray("collects").get(server.data.getAsJsonArray("collects").size() - 1).getAsJsonObject();
        // merchants is still the list opened at the start; after collecting again it shows one
        // merchant, and cancelling there removes the new record.
        click(row(rows(merchants, R.id.merchants_collect_recycler, 1), 0, R.id.cancel_collect_tv));
        toast("取消收藏成功");
        Robo.waitFor(() -> merchants.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        // and its row is gone with it
        assertNull(((RecyclerView) merchants.findViewById(R.id.merchants_collect_recycler)).getAdapter());
        assertNull(collectOf(server, again.get("id").getAsString()));
    }

    /**
     * The value comes from the Robolectric drawable shadow, so it compares resource ids rather
     * than drawable objects.
     */
    private static int icon(UserDetailActivity shop) {
        return shadowOf(shop.findViewById(R.id.collect_status).getBackground()).getCreatedFromResId();
    }

    /**
     * Scans infos for the first id match and returns null when none matches.
     */
    private static JsonObject info(StubServer server, String id) {
        for (JsonElement i : server.data.getAsJsonArray("infos")) {
            if (id.equals(i.getAsJsonObject().get("id").getAsString())) {
                return i.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Holds the server's monitor during the scan, so it does not interleave with other code that
     * locks the same object while changing collects.
     */
    private static JsonObject collectOf(StubServer server, String id) {
        synchronized (server) {
            for (JsonElement c : server.data.getAsJsonArray("collects")) {
                if (id.equals(c.getAsJsonObject().get("id").getAsString())) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
