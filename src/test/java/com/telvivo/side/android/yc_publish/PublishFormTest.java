/*
 * Drives the trade-ad publish forms against a stub server and checks what the server stores and
 * what later screens show. The first test publishes a hotel-recruitment ad with two photos and two
 * map-picked places. It follows the ad into my posts, its category list, the detail screen and the
 * call dialog. The second test shows each form check refusing the submit with its toast, in the
 * order the form checks them, with nothing stored. The third test runs form() once per category
 * from 3 to 12: it types fields, optionally confirms a date or picks a place, submits, and
 * compares the stored content and one detail field. For the fee category 8 it also checks payment
 * and that the unpaid ad stays out of its list and search.
 */
package com.telvivo.side.android.yc_publish;

import static com.telvivo.side.android.yc_publish.PublishKit.click;
import static com.telvivo.side.android.Robo.dialogView;
import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.Robo.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.jd_pay.ui.PayActivity;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;
import com.telvivo.side.android.jd_core.utils.Validator;
import com.telvivo.side.android.ui.HomeApp;
import com.telvivo.side.android.yc_publish.ui.activity.publish.CharacteristicsJoinActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.CookApplyJobActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publish.HotelRecruitmentActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishdetail.PublishDetailActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishlist.PublishListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.StubServer;

/** The pattern the eleven trade-ad forms share, through one of them (hotel recruitment), and each form's own rules. */
@RunWith(RobolectricTestRunner.class)
public class PublishFormTest {

    @Test
    public void publishesAnAdWithPhotosAndPlacesThatShowsInItsListAndDetail() throws Exception {
        StubServer server = PublishKit.signedIn();
        Robo.photo("kitchen1.png");
        Robo.photo("kitchen2.png");
        HotelRecruitmentActivity form = PublishKit.open(ARouter.getInstance().build("/publish/hotel_recruitment")
                .withString("title", "酒店招聘").withInt("categoryId", 2));
        assertEquals("酒店招聘", text(form, R.id.toolbar_text_center));
        // The location is prefilled from the fix that signedIn gives the device, whose address is
        // the last part of FIX.
        assertEquals("浙江省杭州市拱墅区体育场路", text(form, R.id.hotel_recruitment_location));

        type(form, R.id.hotel_recruit_title, "湖滨饭店招聘厨师长");
        type(form, R.id.hotel_recruit_name, "湖滨饭店");
        click(form, R.id.hotel_recruit_location);
        // Map row 1 gives the hotel address that is checked next and sent as hotelAddress in
        // content.
        PublishKit.pickPlace(form, 1);
        assertEquals("浙江省杭州市拱墅区武林武林广场1号", text(form, R.id.hotel_recruit_location));
        // The form has a second location picker, answered here with row 0.
        click(form, R.id.select_hotelrecruitment_location);
        PublishKit.pickPlace(form, 0);
        type(form, R.id.hotel_recruit_phone, "13912345678");
        type(form, R.id.hotel_recruit_des, "五年以上经验");
        ImageShowPickerView picker = form.findViewById(R.id.hotel_recruit_view);
        PublishKit.pickPhotos(form, picker, "kitchen1.png", "kitchen2.png");
        assertEquals(2, picker.getDataList().size());

        click(form, R.id.hotel_recruitment_submit);
        // Tapping go-to-publish in the success dialog starts my posts from the form and finishes
        // the form.
        dialogView(R.id.go_to_publish).performClick();
        Activity mine = PublishKit.started(form);  // my posts, newest first
        assertTrue(form.isFinishing());
        RecyclerView myRows = mine.findViewById(com.telvivo.side.android.jd_user.R.id.mypublish_recycler);
        // The list adapter is set only after the rows load, so its presence marks the load as
        // done.
        Robo.waitFor(() -> myRows.getAdapter() != null);
        // Row 0 is the ad just published.
        assertEquals("湖滨饭店招聘厨师长", HomeApp.rowText(myRows, 0, R.id.list_title_tv));

        JsonObject ad = last(server);
        assertEquals("2", ad.get("categoryId").getAsString());
        assertEquals("13912345678", ad.get("phone").getAsString());
        // The content JSON holds the name typed and the row-1 address, not the prefilled fix.
        assertEquals("{\"hotelName\":\"湖滨饭店\",\"hotelAddress\":\"浙江省杭州市拱墅区武林武林广场1号\"}",
                ad.get("content").getAsString());
        assertEquals("拱墅区", ad.get("area").getAsString());
        String[] photos = ad.get("listShowPicture").getAsString().split(",");
        assertEquals(2, photos.length);
        // The stored URL is fetched back, and its first byte, 0x89, begins the PNG signature, so
        // the uploaded image is served.
        try (InputStream in = new URL(photos[0]).openStream()) {
            assertEquals(0x89, in.read());
        }

        PublishListActivity list = PublishKit.open(ARouter.getInstance().build("/publish/listdate")
                .withString("categoryName", "酒店招聘").withInt("categoryId", 2));
        RecyclerView rows = list.findViewById(R.id.publish_list_recycle);
        Robo.waitFor(() -> rows.getAdapter() != null);
        // tapRow lays the list out first so row 0 has a view holder to click; the tap starts the
        // detail from the application.
        PublishKit.tapRow(rows, 0);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("湖滨饭店招聘厨师长", ((android.widget.TextView) first.findViewById(R.id.list_title_tv)).getText().toString());
        // This ad has two photos, and its row shows the two-image layout.
        assertEquals(View.VISIBLE, first.findViewById(R.id.two_img_layout).getVisibility());

        PublishDetailActivity detail = PublishKit.started(null);
        Robo.waitFor(() -> !text(detail, R.id.detail_title).isEmpty());
        assertEquals("湖滨饭店招聘厨师长", text(detail, R.id.detail_title));
        assertEquals("湖滨饭店", text(detail, R.id.hotel_recruit_detail_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_banner).getVisibility());
        // The cook-applyjob section stays hidden for a category-2 ad.
        assertFalse(detail.findViewById(R.id.cook_applyjob_detail_layout).isShown());
        click(detail, R.id.detail_submit_button);
        // The submit button on the detail raises a dialog asking to call the ad's phone number.
        assertTrue(Robo.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.TextView.class,
                "拨打13912345678?") != null);
    }

    @Test
    public void formChecksStopTheSubmitWithTheirToast() {
        StubServer server = PublishKit.signedIn();
        // Compared at the end to show that no refused submit stored an ad.
        int before = server.data.getAsJsonArray("infos").size();
        HotelRecruitmentActivity form = PublishKit.open(ARouter.getInstance().build("/publish/hotel_recruitment")
                .withString("title", "酒店招聘").withInt("categoryId", 2));
        // The checks fire in form order: title, then location (the name is already typed), then
        // phone, then description.
        PublishKit.submitExpecting(form, R.id.hotel_recruitment_submit, "请输入标题");
        type(form, R.id.hotel_recruit_title, "招聘");
        type(form, R.id.hotel_recruit_name, "湖滨饭店");
        PublishKit.submitExpecting(form, R.id.hotel_recruitment_submit, "请输入酒店位置");
        click(form, R.id.hotel_recruit_location);
        PublishKit.pickPlace(form, 0);
        type(form, R.id.hotel_recruit_phone, "1391234");
        // The expected toast is whatever Validator.checkPhone returns for the short number, so the
        // form and the validator stay in step.
        PublishKit.submitExpecting(form, R.id.hotel_recruitment_submit, Validator.checkPhone("1391234"));
        type(form, R.id.hotel_recruit_phone, "13912345678");
        PublishKit.submitExpecting(form, R.id.hotel_recruitment_submit, "描述不能为空");
        assertEquals(before, server.data.getAsJsonArray("infos").size());

        // the two forms written for this app check their own field
        CookApplyJobActivity cook = PublishKit.open(ARouter.getInstance().build("/publish/cook_applyjob")
                .withString("title", "厨师求职").withInt("categoryId", 3));
        type(cook, R.id.cook_job_title, "求职");
        // With only a title typed, this form's next check is the work years; the join form's next
        // check is its project.
        PublishKit.submitExpecting(cook, R.id.cook_job_submit, "请输入工作年限");
        CharacteristicsJoinActivity join = PublishKit.open(ARouter.getInstance().build("/publish/characteristics_join")
                .withString("title", "特色加盟").withInt("categoryId", 9));
        type(join, R.id.characteristics_join_title, "加盟");
        PublishKit.submitExpecting(join, R.id.characteristics_join_submit, "请输入加盟项目");
    }

    /**
     * Each other form's own fields: what it sends as content and what the detail shows of it (no photos here:
     * the upload path is the one above). A category with a fee leaves the ad stored and goes to payment;
     * left unpaid, the ad is under review and not listed.
     */
    @Test
    public void eachFormSendsItsOwnFieldsThatTheDetailShows() {
        StubServer server = PublishKit.signedIn();
        // The date dialog confirmed unchanged is expected to give today, shown with the literal
        // 13:00.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + " 13:00";
        // No date row and no place; the work years typed as "5" are sent as a string in content.
        form(server, "/publish/cook_applyjob", 3, R.id.cook_job_submit, new int[]{R.id.cook_job_title, R.id.cook_job_year,
                R.id.cook_job_phone, R.id.cook_job_des}, new String[]{"求职", "5", "13912345678", "川菜"}, 0, 0,
                "{\"workTime\":\"5\"}", R.id.cook_applyjob_detail_year, "5");
        // A null content skips the content check; only the chosen time is compared on the detail.
        form(server, "/publish/cook_generation", 4, R.id.cook_generation_submit, new int[]{R.id.cook_generation_title,
                R.id.cook_generation_phone, R.id.cook_generation_des}, new String[]{"代班", "13912345678", "周末"},
                R.id.cook_generation_time_layout, 0, null, R.id.cook_generation_detail_time, day);
        // Confirms a date and picks map row 1, whose address the detail shows.
        form(server, "/publish/contracts_kitchen", 5, R.id.contracts_kitchen_submit, new int[]{R.id.contracts_kitchen_title,
                R.id.contracts_kitchen_phone, R.id.contracts_kitchen_des}, new String[]{"包厨房", "13912345678", "二十人"},
                R.id.contracts_kitchen_timelayout, R.id.contracts_kitchen_hotellocation, null,
                R.id.contracts_kitchen_detail_location, "浙江省杭州市拱墅区武林武林广场1号");
        // Here the price 88 stays 88 in content, unlike the equipment form, where 120 becomes
        // 12000.
        form(server, "/publish/food_transfer", 6, R.id.food_transfer_submit, new int[]{R.id.food_transfer_title,
                R.id.food_transfer_type, R.id.food_transfer_price, R.id.food_transfer_phone, R.id.food_transfer_des},
                new String[]{"转让", "凉菜", "88", "13912345678", "配方"}, 0, 0,
                "{\"dishesType\":\"凉菜\",\"startTransPrice\":88,\"endTransPrice\":88}", R.id.food_transfer_detail_price, "88");
        form(server, "/publish/cook_enlightening", 7, R.id.cook_enlightening_submit, new int[]{R.id.cook_enlightening_title,
                R.id.cook_enlightening_year, R.id.cook_enlightening_goodat, R.id.cook_enlightening_phone,
                R.id.cook_enlightening_des}, new String[]{"带徒", "10", "鱼", "13912345678", "包教"}, 0, 0,
                "{\"professionalLife\":\"10\",\"skillDishes\":\"鱼\"}", R.id.cook_enlightening_detail_food, "鱼");
        // Category 8 carries a fee, so after storing the ad the form also starts payment.
        form(server, "/publish/hotel_sublet", 8, R.id.hotel_sublet_submit, new int[]{R.id.hotel_sublet_title,
                R.id.hotel_sublet_price, R.id.hotel_sublet_name, R.id.hotel_sublet_phone, R.id.hotel_sublet_des},
                new String[]{"湖滨饭店整体转租", "350", "湖滨饭店", "13912345678", "整体"}, 0, R.id.hotel_sublet_hotellocation, null,
                R.id.hotel_sublet_detail_price, "350");
        // left unpaid, the fee category's ad is under review in my posts and in neither its category's list nor search
        PayActivity pay = PublishKit.started(null);
        JsonArray orders = server.data.getAsJsonArray("orders");
        // The order id passed to payment is that of the last order the server stored.
        assertEquals(orders.get(orders.size() - 1).getAsJsonObject().get("id").getAsString(), pay.getIntent().getStringExtra("orderId"));
        assertEquals("发布酒店转租", pay.getIntent().getStringExtra("title"));
        assertEquals(1000, pay.getIntent().getIntExtra("totalPayMoney", 0));
        assertEquals(1, pay.getIntent().getIntExtra("paytype", 0));
        RecyclerView mine = PublishKit.open(ARouter.getInstance().build("/user/mypublish")).findViewById(R.id.mypublish_recycler);
        Robo.waitFor(() -> mine.getAdapter() != null);
        assertEquals("湖滨饭店整体转租", HomeApp.rowText(mine, 0, R.id.list_title_tv));
        // The unpaid ad is listed in my posts with the under-review status.
        assertEquals("审核中", HomeApp.rowText(mine, 0, R.id.status_publish_tv));
        RecyclerView rows = PublishKit.open(ARouter.getInstance().build("/publish/listdate").withString("categoryName", "酒店转租")
                .withInt("categoryId", 8)).findViewById(R.id.publish_list_recycle);
        Robo.waitFor(() -> rows.getAdapter() != null);
        // The category list holds only one ad, titled differently, so the new sublet ad is not
        // listed.
        assertEquals(1, HomeApp.rows(rows));
        assertEquals("酒店后厨转租", HomeApp.rowText(rows, 0, R.id.list_title_tv));
        // A type-1 search for the new ad's exact title ends on the no-data layout.
        Activity search = PublishKit.open(ARouter.getInstance().build("/home/homesearch").withInt("type", 1));
        EditText box = search.findViewById(R.id.search_edittext);
        box.setText("湖滨饭店整体转租");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Robo.waitFor(() -> search.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        form(server, "/publish/characteristics_join", 9, R.id.characteristics_join_submit, new int[]{
                R.id.characteristics_join_title, R.id.characteristics_join_name, R.id.characteristics_join_phone,
                R.id.characteristics_join_des}, new String[]{"加盟", "麻辣烫", "13912345678", "总部"}, 0, 0,
                "{\"leagueProject\":\"麻辣烫\"}", R.id.characteristics_join_detail_project, "麻辣烫");
        form(server, "/publish/hotel_equipment", 10, R.id.hotel_equipment_submit, new int[]{R.id.hotel_equipment_title,
                R.id.hotel_equipment_name, R.id.hotel_equipment_price, R.id.hotel_equipment_phone, R.id.hotel_equipment_des},
                new String[]{"设备", "冰柜", "120", "13912345678", "九成新"}, 0, 0,
                "{\"facilityName\":\"冰柜\",\"transferStartPrice\":12000,\"transferEndPrice\":12000}",
                R.id.hotel_equipment_detail_price, "120");
        // Empty content is expected for this form and the next; their detail shows the description
        // typed.
        form(server, "/publish/leaflets_issued", 11, R.id.leaflets_issued_submit, new int[]{R.id.leaflets_issued_title,
                R.id.leaflets_issued_phone, R.id.leaflets_issued_des}, new String[]{"发传单", "13912345678", "日结"}, 0, 0,
                "", R.id.detail_des_content, "日结");
        form(server, "/publish/other_publish", 12, R.id.other_publish_submit, new int[]{R.id.other_publish_title,
                R.id.other_publish_phone, R.id.other_publish_des}, new String[]{"其他", "13912345678", "杂事"}, 0, 0,
                "", R.id.detail_des_content, "杂事");
    }

    /**
     * Precondition: fields and values have equal lengths and pair up by index. A zero dateRow or
     * placeField skips that step, and a null content skips the content check. Each assert uses the
     * route as its message, so a failure names the form.
     */
    private static void form(StubServer server, String route, int categoryId, int submit, int[] fields, String[] values,
                             int dateRow, int placeField, String content, int detailField, String detailText) {
        int before = server.data.getAsJsonArray("infos").size();
        android.app.Activity form = PublishKit.open(ARouter.getInstance().build(route).withString("title", route)
                .withInt("categoryId", categoryId));
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], values[i]);
        }
        if (dateRow != 0) {
            click(form, dateRow);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Lets the main looper run so the confirmed date reaches the form before the submit.
            Robo.waitFor(() -> true);
        }
        if (placeField != 0) {
            click(form, placeField);
            PublishKit.pickPlace(form, 1);
        }
        click(form, submit);
        // Submits are asynchronous; the array growing marks the ad as stored.
        Robo.waitFor(() -> server.data.getAsJsonArray("infos").size() > before);
        JsonObject ad = last(server);
        // The server stores categoryId as a string, so the int is compared through its string
        // form.
        assertEquals(route, String.valueOf(categoryId), ad.get("categoryId").getAsString());
        if (content != null) {
            assertEquals(route, content, ad.get("content").getAsString());
        }
        PublishDetailActivity detail = PublishKit.open(ARouter.getInstance().build("/publish/detail")
                .withString("infoId", ad.get("id").getAsString()).withString("categoryId", String.valueOf(categoryId)));
        Robo.waitFor(() -> !text(detail, R.id.detail_title).isEmpty());
        assertEquals(route, detailText, text(detail, detailField));
    }

    /**
     * The last element of infos is the ad stored most recently.
     */
    private static JsonObject last(StubServer server) {
        return server.data.getAsJsonArray("infos").get(server.data.getAsJsonArray("infos").size() - 1).getAsJsonObject();
    }
}
