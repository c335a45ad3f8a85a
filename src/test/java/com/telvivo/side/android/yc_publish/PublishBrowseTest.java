/*
 * Covers browsing published ads against a stub server: a category list's paging, refresh and empty
 * state; an ad's detail with its call, collect and share actions; and an adviser's offer,
 * published and then shown on their profile. Each test signs in through PublishKit and opens
 * screens by their router path with extras. Expected values are read from, or checked against, the
 * server's in-memory JSON data, so the assertions follow the seeded data rather than fixed counts
 * where possible.
 */
package com.telvivo.side.android.yc_publish;

import static com.telvivo.side.android.yc_publish.PublishKit.click;
import static com.telvivo.side.android.Robo.dialogView;
import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.Robo.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.jd_core.bean.LocationBean;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.yc_publish.ui.activity.publishdetail.PublishConsultantActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishdetail.PublishDetailActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishlist.PublishListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** A category's ads, an ad's detail (call, collect, share) and an adviser's offer and profile. */
@RunWith(RobolectricTestRunner.class)
public class PublishBrowseTest {

    @Test
    public void aCategoryListPagesRefreshesAndShowsWhenEmpty() {
        StubServer server = PublishKit.signedIn();
        JsonArray ads = server.data.getAsJsonArray("infos");
        int hotel = 0;
        // Walks backwards so that removing category 12 posts does not shift the indices still to
        // be visited. Category 2 posts are counted unless their status is 1, which this list does
        // not show.
        for (int i = ads.size() - 1; i >= 0; i--) {
            JsonObject post = ads.get(i).getAsJsonObject();
            String category = post.get("categoryId").getAsString();
            hotel += category.equals("2") && post.get("status").getAsInt() != 1 ? 1 : 0;
            if (category.equals("12")) {
                ads.remove(i);
            }
        }
        int all = hotel;
        // More than 10 and at most 20 means exactly two pages of 10.
        assertTrue(all > 10 && all <= 20);
        PublishListActivity list = PublishKit.open(ARouter.getInstance().build("/publish/listdate")
                .withString("categoryName", "酒店招聘").withInt("categoryId", 2));
        assertEquals("酒店招聘", text(list, R.id.toolbar_text_center));
        RecyclerView rows = list.findViewById(R.id.publish_list_recycle);
        SmartRefreshLayout refresh = list.findViewById(R.id.publishlist_refresh);
        Robo.waitFor(() -> rows.getAdapter() != null);
        // The first page holds 10 rows; load-more then adds the rest, up to the count found above.
        assertEquals(10, rows.getAdapter().getItemCount());
        refresh.autoLoadMore();
        Robo.waitFor(() -> rows.getAdapter().getItemCount() == all);
        assertTrue(refresh.autoLoadMore());  // past the last page nothing is asked and the spinner stops
        Robo.waitFor(() -> true);
        assertTrue(refresh.autoRefresh());
        Robo.waitFor(() -> rows.getAdapter().getItemCount() == 10);

        PublishListActivity empty = PublishKit.open(ARouter.getInstance().build("/publish/listdate")
                .withString("categoryName", "其他信息").withInt("categoryId", 12));
        Robo.waitFor(() -> empty.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        SmartRefreshLayout emptyRefresh = empty.findViewById(R.id.publishlist_refresh);
        // opened with no location; one found since goes into the refresh
        assertNull(new YcTokenService().getLocation());
        LocationBean here = new LocationBean();
        here.Province = "江苏省";
        here.City = "宿迁市";
        new YcTokenService().SaveLocation(here);
        assertTrue(emptyRefresh.autoRefresh());
        // autoRefresh returns true only when a new refresh starts, so the loop's success shows the
        // first refresh ended.
        Robo.waitFor(() -> emptyRefresh.autoRefresh());  // the empty answer stopped the first refresh
    }

    @Test
    public void anAdsDetailCallsCollectsAndShares() {
        StubServer server = PublishKit.signedIn();
        JsonObject ad = null;
        // Takes the first category 2 ad that has both content and a phone; if none has them, the
        // index runs out and JsonArray.get throws.
        for (int i = 0; ad == null; i++) {
            JsonObject a = server.data.getAsJsonArray("infos").get(i).getAsJsonObject();
            ad = a.get("categoryId").getAsString().equals("2") && a.has("content") && a.has("phone") ? a : null;
        }
        String id = ad.get("id").getAsString();
        PublishDetailActivity detail = PublishKit.open(ARouter.getInstance().build("/publish/detail")
                .withString("infoId", id).withString("categoryId", "2").withString("categoryName", "酒店招聘"));
        Robo.waitFor(() -> !text(detail, R.id.detail_title).isEmpty());
        assertEquals(ad.get("title").getAsString(), text(detail, R.id.detail_title));
        // The location line shows city and area joined by a comma.
        assertEquals(ad.get("city").getAsString() + "," + ad.get("area").getAsString(), text(detail, R.id.detail_location));
        // The ad's content field holds a JSON string, and the hotel name shown is read from inside
        // it.
        assertEquals(JsonParser.parseString(ad.get("content").getAsString()).getAsJsonObject().get("hotelName").getAsString(),
                text(detail, R.id.hotel_recruit_detail_name));
        assertEquals(View.GONE, detail.findViewById(R.id.detail_banner).getVisibility());

        String phone = ad.get("phone").getAsString();
        click(detail, R.id.detail_submit_button);
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打" + phone + "?", shadowOf(call).getMessage().toString());
        // Confirming the call dialog starts a dial intent, so no call is placed.
        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());

        // The first tap adds a collect record whose targetId is the ad's id; the second removes
        // one record.
        click(detail, R.id.collect_btn);
        Robo.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray collects = server.data.getAsJsonArray("collects");
        assertEquals(id, collects.get(collects.size() - 1).getAsJsonObject().get("targetId").getAsString());
        int collected = collects.size();
        click(detail, R.id.collect_btn);
        Robo.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(collected - 1, collects.size());

        click(detail, R.id.share_btn);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.share_wx_layout).performClick();
        // Without WeChat installed, tapping the WeChat share option only shows this toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdviserPublishesAnOfferThatShowsOnTheirProfile() {
        StubServer server = PublishKit.signedIn();
        Activity form = PublishKit.open(ARouter.getInstance().build("/publish/adviser_release")
                .withString("title", "餐饮顾问").withInt("categoryId", 1001));
        type(form, R.id.adviser_release_title, "粤菜顾问");
        type(form, R.id.adviser_release_linedes, "三十年粤菜");
        type(form, R.id.adviser_release_job, "湖滨饭店");
        type(form, R.id.adviser_release_year, "30");
        type(form, R.id.adviser_release_phone, "13912345678");
        // With every other field filled in, leaving the price empty is refused with this toast.
        PublishKit.submitExpecting(form, R.id.adviser_release_submit, "请输入顾问报价");
        // past int's range the offer is refused before anything is uploaded
        type(form, R.id.adviser_release_price, "30000000000");
        PublishKit.submitExpecting(form, R.id.adviser_release_submit, "顾问报价请输入整数");
        type(form, R.id.adviser_release_price, "500");
        type(form, R.id.adviser_release_mydes, "曾任行政总厨");
        type(form, R.id.adviser_release_des, "出品标准化");
        click(form, R.id.adviser_release_submit);
        dialogView(R.id.go_to_publish);
        JsonArray ads = server.data.getAsJsonArray("infos");
        // The newest ad is the one just published, appended at the end of the server's list.
        JsonObject ad = ads.get(ads.size() - 1).getAsJsonObject();
        assertEquals("1001", ad.get("categoryId").getAsString());
        assertEquals("湖滨饭店", ad.get("workCompany").getAsString());

        PublishConsultantActivity profile = PublishKit.open(ARouter.getInstance().build("/publish/consultant")
                .withString("infoId", ad.get("id").getAsString()).withString("categoryId", "1001")
                .withString("company", "湖滨饭店"));
        Robo.waitFor(() -> !text(profile, R.id.consultant_detail_year).isEmpty());
        // Years and price are shown inside fixed phrases: 30 becomes "从业30年" and 500 becomes
        // "顾问报价：500元".
        assertEquals("从业30年", text(profile, R.id.consultant_detail_year));
        assertEquals("顾问报价：500元", text(profile, R.id.consultant_detail_price));
        assertEquals("三十年粤菜", text(profile, R.id.consultant_detail_linedes));
        assertEquals("浙江省,杭州市,拱墅区", text(profile, R.id.consultant_detail_location));
        // No food pictures were added, so the profile's picture list is empty.
        assertEquals(0, ((RecyclerView) profile.findViewById(R.id.consultant_food_recycle)).getAdapter().getItemCount());
        click(profile, R.id.adviser_release_contact);
        assertEquals("拨打13912345678?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
