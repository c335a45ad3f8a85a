/*
 * Exercises two publish flows through Robolectric against a stub server whose "infos" array, read
 * through ads(), is checked directly. The first test publishes a hotel-equipment ad, then reopens
 * it with its infoId and type 2. It checks that the stored fields come back, edits the title and
 * price, and checks that the same stored ad changed and no ad was added. It then rewrites a stored
 * ad as a category-4 ad with a timestamp and checks the edit form shows a date. The second test
 * submits with an expired token, gets the login toast, restores the token, resubmits and checks
 * that exactly one photo was stored.
 */
package com.telvivo.side.android.yc_publish;

import static com.telvivo.side.android.yc_publish.PublishKit.click;
import static com.telvivo.side.android.Robo.dialogView;
import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.Robo.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;
import com.telvivo.side.android.yc_publish.ui.activity.publishdetail.PublishDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.StubServer;

/** Editing an ad (type 2, as my posts opens it), and a submit that fails and is retried. */
@RunWith(RobolectricTestRunner.class)
public class PublishEditTest {

    @Test
    public void editLoadsTheAdFirstAndSavesItsNewValues() throws Exception {
        StubServer server = PublishKit.signedIn();
        Robo.photo("fridge.png");
        Activity form = PublishKit.open(ARouter.getInstance().build("/publish/hotel_equipment")
                .withString("title", "二手设备").withInt("categoryId", 10));
        type(form, R.id.hotel_equipment_title, "冰柜转让");
        type(form, R.id.hotel_equipment_name, "冰柜");
        type(form, R.id.hotel_equipment_price, "120");
        type(form, R.id.hotel_equipment_phone, "13912345678");
        type(form, R.id.hotel_equipment_des, "九成新");
        PublishKit.pickPhotos(form, form.findViewById(R.id.hotel_equipment_view), "fridge.png");
        // The count before submitting lets the wait below detect the new ad and lets the edit be
        // shown to add none.
        int before = ads(server).size();
        click(form, R.id.hotel_equipment_submit);
        Robo.waitFor(() -> ads(server).size() > before);
        // The final asserts read this same JsonObject, so they pass only if the server updates the
        // stored object in place rather than replacing it.
        JsonObject ad = ads(server).get(before).getAsJsonObject();
        // The stored photo URL is kept so the edit can be shown to keep it unchanged.
        String photo = ad.get("listShowPicture").getAsString();

        Activity edit = PublishKit.open(ARouter.getInstance().build("/publish/hotel_equipment").withString("title", "二手设备")
                .withString("infoId", ad.get("id").getAsString()).withInt("categoryId", 10).withInt("type", 2));
        // The edit form fills its fields asynchronously, so a non-empty title marks the load as
        // done.
        Robo.waitFor(() -> !text(edit, R.id.hotel_equipment_title).isEmpty());
        assertEquals("修改发布", text(edit, R.id.hotel_equipment_submit));
        assertEquals("120", text(edit, R.id.hotel_equipment_price));
        assertEquals("13912345678", text(edit, R.id.hotel_equipment_phone));
        // The one photo stored with the ad is back in the picker before any edit.
        assertEquals(1, ((ImageShowPickerView) edit.findViewById(R.id.hotel_equipment_view)).getDataList().size());
        type(edit, R.id.hotel_equipment_title, "冰柜低价转让");
        type(edit, R.id.hotel_equipment_price, "99");
        click(edit, R.id.hotel_equipment_submit);
        dialogView(R.id.go_to_publish);

        // The count is still the one after the first publish, so saving the edit added no ad.
        assertEquals(before + 1, ads(server).size());
        assertEquals("冰柜低价转让", ad.get("title").getAsString());
        assertEquals(photo, ad.get("listShowPicture").getAsString());
        // The price typed as 99 is stored in content as 9900 (99 × 100), while the detail below
        // shows 99.
        assertEquals("{\"facilityName\":\"冰柜\",\"transferStartPrice\":9900,\"transferEndPrice\":9900}", ad.get("content").getAsString());
        PublishDetailActivity detail = PublishKit.open(ARouter.getInstance().build("/publish/detail")
                .withString("infoId", ad.get("id").getAsString()).withString("categoryId", "10"));
        Robo.waitFor(() -> !text(detail, R.id.detail_title).isEmpty());
        assertEquals("冰柜低价转让", text(detail, R.id.detail_title));
        assertEquals("99", text(detail, R.id.hotel_equipment_detail_price));

        // a stored day is shown as a date when editing, not as time ago
        Calendar day = Calendar.getInstance();
        // Thirty days ahead at 13:00; seconds are left as they are, because the expected text
        // below uses a literal "13:00".
        day.add(Calendar.DATE, 30);
        day.set(Calendar.HOUR_OF_DAY, 13);
        day.set(Calendar.MINUTE, 0);
        // The ad at index 0 is reclassified as category 4, and its content gets the same
        // millisecond value as start and end under the keys as written.
        JsonObject later = ads(server).get(0).getAsJsonObject();
        later.addProperty("categoryId", "4");
        later.addProperty("content", "{\"replaceStartTime\":" + day.getTimeInMillis() + ",\"replaceEnd_time\":" + day.getTimeInMillis() + "}");
        Activity generation = PublishKit.open(ARouter.getInstance().build("/publish/cook_generation").withString("title", "厨师代班")
                .withString("infoId", later.get("id").getAsString()).withInt("categoryId", 4).withInt("type", 2));
        Robo.waitFor(() -> !text(generation, R.id.cook_generation_time).isEmpty());
        // Only the date part comes from the formatter; the time is the literal 13:00 set above.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd 13:00").format(day.getTime()), text(generation, R.id.cook_generation_time));
    }

    @Test
    public void aFailedSubmitRetriedSendsEachPhotoOnce() throws Exception {
        StubServer server = PublishKit.signedIn();
        Robo.photo("stove.png");
        Activity form = PublishKit.open(ARouter.getInstance().build("/publish/contracts_kitchen")
                .withString("title", "承包厨房").withInt("categoryId", 5));
        type(form, R.id.contracts_kitchen_title, "承包食堂厨房");
        click(form, R.id.contracts_kitchen_timelayout);
        // Confirms the date dialog with its default value.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        type(form, R.id.contracts_kitchen_phone, "13912345678");
        type(form, R.id.contracts_kitchen_des, "两百人");
        PublishKit.pickPhotos(form, form.findViewById(R.id.contracts_kitchen_view), "stove.png");

        // The seeded user's record in the server data is changed directly, so the next submit is
        // rejected.
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("token", "expired");
        int before = ads(server).size();
        click(form, R.id.contracts_kitchen_submit);
        // The rejected submit shows the sign-in toast and stores no ad.
        Robo.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the token that signedIn used, so the retry is accepted.
        user.addProperty("token", "t-13800000001");
        click(form, R.id.contracts_kitchen_submit);
        dialogView(R.id.go_to_publish);
        assertEquals(before + 1, ads(server).size());
        // A retry that re-sent the photo would store two comma-separated URLs; one is expected.
        assertEquals(1, ads(server).get(before).getAsJsonObject().get("listShowPicture").getAsString().split(",").length);
    }

    /**
     * Returns the server's live array, so each call sees ads added since the last.
     */
    private static JsonArray ads(StubServer server) {
        return server.data.getAsJsonArray("infos");
    }
}
