/*
 * Publishes and edits posts through each category's form on a StubServer, then reads the stored
 * post back to check its fields. form builds the ReleaseTypeVO the form expects and waits until
 * the form has filled its contact number; the photo, dialog and date helpers answer the pickers
 * the forms open. On a new post, a submit that passes every check starts a payment screen; with
 * editNotPay set, it shows a success toast and finishes instead. The last test is table-driven:
 * each Form entry lists the submit button, then alternating expected toasts and the fill that
 * clears each one, then key and value pairs the stored post must hold.
 */
package com.telvivo.side.android.activity;

import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.click;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.open;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.waitForToast;
import static com.telvivo.side.android.activity.MainActivityTest.waitForText;
import static com.telvivo.side.android.activity.MyListsTest.post;
import static com.telvivo.side.android.activity.PublishTypeTest.pickPlace;
import static com.telvivo.side.android.activity.PublishTypeTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.model.ReleaseTypeVO;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** Publishing and editing a post of each category from its form (the forms share one pattern). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PublishFormsTest {

    /**
     * Assigned by each test from signedIn, and again for every table row, so each row writes to a
     * fresh server.
     */
    private StubServer server;

    /** The form of a category, new (infoId 0) or editing a post. */
    private static Activity form(Class<? extends Activity> screen, int claId, String name, int infoId, boolean editNotPay) {
        // infoId 0 makes a new post; a non-zero id loads that post into the form, and editNotPay
        // decides whether saving skips payment, as the edit test shows with post 3.
        ReleaseTypeVO vo = new ReleaseTypeVO();
        vo.id = claId;
        vo.name = name;
        vo.info_id = infoId;
        vo.editNotPay = editNotPay;
        Activity form = open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("KEY_BEAN", vo));
        // A non-empty contact number marks that the form has finished filling itself in.
        Robo.waitFor(() -> text(form, R.id.et_link_tel).length() > 0);
        return form;
    }

    /** Waits for the next screen started and checks it. */
    static Intent started(Class<? extends Activity> screen) {
        // Fails the test when the screen started next is of another class.
        Intent next = Robo.next(null);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String field(JsonObject post, String key) {
        return post.get(key).getAsString();
    }

    private static RecyclerView photos(Activity form) {
        return form.findViewById(R.id.recyclerView);
    }

    /** The photo strip's cell at position (scrolled to). */
    private static android.view.View cell(Activity form, int position) {
        RecyclerView strip = photos(form);
        // RecyclerView binds holders only for laid-out positions, so the strip is scrolled first
        // and the holder awaited before its view is used.
        strip.scrollToPosition(position);
        Robo.waitFor(() -> strip.findViewHolderForAdapterPosition(position) != null);
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the strip's last cell (add), chooses the gallery and picks count image files there. */
    private static void pickPhotos(Activity form, int count) throws IOException {
        // The add cell is the last position: with two photos the adapter has three cells and
        // position 2 is tapped.
        cell(form, photos(form).getAdapter().getItemCount() - 1).findViewById(R.id.iv_image).performClick();
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // Also takes the next plainly started activity off the queue, so a later check on started
        // screens reads one started after the pick.
        shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ClipData clip = null;
        // All files go into one ClipData, the multi-select form of a GET_CONTENT result; the first
        // item creates the clip and the rest are appended, so a count of 0 would send a null clip.
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".png", form.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (clip == null) {
                clip = new ClipData("photos", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, picked);
        Robo.waitFor(() -> true);
    }

    /** Taps item which of the single-choice dialog the view opens. */
    private static void choose(Activity form, int id, int which) {
        click(form, id);
        // The list belongs to the AlertDialog, so the wait checks the type too; performItemClick
        // uses the child view at which, so which must be a row that is laid out.
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(which), which, which);
    }

    /** Taps the time field and sets the date picker, then the time picker, that it shows. */
    static void pickDateTime(Activity screen, int field, int year, int month, int day, int hour, int minute) {
        click(screen, field);
        // The field opens a DatePickerDialog and confirming it opens a TimePickerDialog, so the
        // latest dialog is read again after each ok. The month is zero-based as in DatePicker:
        // month 6 day 9 shows as 7-9.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        ok(date);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        ok(time);
    }

    static void ok(Dialog dialog) {
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.waitFor(() -> true);
    }

    @Test
    public void publishWithPlaceTypeAndPhotosThenPay() throws IOException {
        server = signedIn();
        Activity form = form(PublishMarchCheckActivity.class, 7, "实体店", 0, false);
        assertEquals("13900000001", text(form, R.id.et_link_tel));
        assertEquals("发布", text(form, R.id.tv_submit));

        // the place: picked on the map
        click(form, R.id.tv_address);
        pickPlace(started(MapActivity.class), "黄龙", "黄龙体育中心");
        // The address shows the province, city and district of the place picked, joined with
        // commas.
        Robo.waitFor(() -> text(form, R.id.tv_address).equals("浙江省,杭州市,西湖区"));

        // the sub-type of 代检: the categories under 7
        choose(form, R.id.ll_type, 1);
        // The choice at index 1 is shown in tv_type and later stored as store_name.
        assertEquals("酒店", text(form, R.id.tv_type));

        // photos: ten picked, nine kept; no more can be added; one deleted
        pickPhotos(form, 10);
        assertEquals(10, photos(form).getAdapter().getItemCount());
        cell(form, 9).findViewById(R.id.iv_image).performClick();
        waitForToast("最多选择9张");
        cell(form, 0).findViewById(R.id.ib_delete).performClick();
        Robo.waitFor(() -> photos(form).getAdapter().getItemCount() == 9);

        // the checks, in order
        click(form, R.id.tv_submit);
        waitForToast("标题不能为空");
        ((TextView) form.findViewById(R.id.et_title)).setText("老李酒店开业");
        click(form, R.id.tv_submit);
        waitForToast("描述不能为空");
        ((TextView) form.findViewById(R.id.et_remark)).setText("客房整洁，欢迎入住");
        click(form, R.id.tv_submit);
        waitForToast("具体位置不能为空");
        ((TextView) form.findViewById(R.id.et_local)).setText("黄龙路1号");
        click(form, R.id.tv_submit);

        // A new post goes to payment with key_flag false and key_id set to the new post's id, and
        // the form finishes.
        Intent pay = started(PayMerchantActivity.class);
        assertTrue(form.isFinishing());
        assertFalse(pay.getBooleanExtra("key_flag", true));
        JsonObject post = post(server, pay.getIntExtra("key_id", 0));
        assertEquals(7, post.get("cla_id").getAsInt());
        assertEquals(1, post.get("user_id").getAsInt());
        assertEquals("老李酒店开业", field(post, "title"));
        // The specific location is stored as property_two; address and lng come from the place
        // picked on the map.
        assertEquals("黄龙路1号", field(post, "property_two"));
        assertEquals(17, post.get("type").getAsInt());
        assertEquals("酒店", field(post, "store_name"));
        assertEquals("浙江省,杭州市,西湖区", field(post, "address"));
        assertEquals("120.131000", field(post, "lng"));
        assertEquals("13900000001", field(post, "link_tel"));
        List<String> img = Arrays.asList(field(post, "img").split(","));
        assertEquals(8, img.size());
        // The first stored path is joined to the server's base URL with any trailing slash
        // removed, and must serve at least one byte, so the uploaded file was kept.
        try (InputStream served = new URL(server.baseUrl().replaceAll("/$", "") + img.get(0)).openStream()) {
            assertTrue(served.read() >= 0);
        }

        // it is listed in its category
        ReleaseTypeVO category = new ReleaseTypeVO();
        category.id = 7;
        category.pid = 1;
        category.name = "实体店";
        // The list screen for category 7 under parent 1 must show the new title.
        waitForText(open(new Intent(RuntimeEnvironment.getApplication(), InfoListActivity.class).putExtra("KEY_BEAN", category)), "老李酒店开业");
    }

    @Test
    public void editKeepsThePhotosLeftAndAddsNewOnes() throws IOException {
        server = signedIn();
        // Post 3 is given two image paths before the form opens, so the strip shows two photos
        // plus the add cell.
        post(server, 3).addProperty("img", "/files/a.jpg,/files/b.jpg");
        Activity form = form(PublishMarchTransferActivity.class, 6, "转让", 3, true);
        Robo.waitFor(() -> text(form, R.id.et_title).equals("转让双门冷柜"));
        assertEquals("保存", text(form, R.id.tv_submit));
        assertEquals("1200", text(form, R.id.et_price));
        assertEquals(3, photos(form).getAdapter().getItemCount());

        ((TextView) form.findViewById(R.id.et_price)).setText("999");
        // Deleting position 0 drops a.jpg; the one new photo is uploaded and stored after b.jpg
        // with a path starting /files/1-.
        cell(form, 0).findViewById(R.id.ib_delete).performClick();
        pickPhotos(form, 1);
        click(form, R.id.tv_submit);
        waitForToast("发布成功");
        assertTrue(form.isFinishing());
        String[] img = field(post(server, 3), "img").split(",");
        assertEquals("/files/b.jpg", img[0]);
        assertTrue(img[1].startsWith("/files/1-"));

        // the form shows the new values; refreshing without photos goes to paying again
        Activity again = form(PublishMarchTransferActivity.class, 6, "转让", 3, false);
        Robo.waitFor(() -> text(again, R.id.et_price).equals("999"));
        assertEquals("刷新", text(again, R.id.tv_submit));
        Robo.waitFor(() -> photos(again).getAdapter().getItemCount() == 3);
        // Position 0 is deleted twice because the strip shifts after each delete, so both photos
        // go; the stored img then becomes an empty string.
        for (int i = 0; i < 2; i++) {
            cell(again, 0).findViewById(R.id.ib_delete).performClick();
        }
        click(again, R.id.tv_submit);
        Intent pay = started(PayMerchantActivity.class);
        assertEquals(3, pay.getIntExtra("key_id", 0));
        assertTrue(pay.getBooleanExtra("key_flag", false));
        assertEquals("", field(post(server, 3), "img"));
        assertEquals("999", field(post(server, 3), "property_one"));
    }

    @Test
    public void editAFormWithoutPhotosAndATime() {
        server = signedIn();
        Activity form = form(PublishFreeRiderActivity.class, 8, "包厨房", 6, false);
        // Post 6 loads with its start time shown to the minute, its kitchen address in
        // et_property_one and its type label.
        Robo.waitFor(() -> text(form, R.id.tv_time).equals("2026-06-01 08:00"));
        assertEquals("人民路18号", text(form, R.id.et_property_one));
        assertEquals("全包", text(form, R.id.tv_type));
        pickDateTime(form, R.id.tv_time, 2026, 6, 9, 18, 5);
        // The screen shows unpadded numbers, while the stored start_time is zero-padded with
        // seconds added; this form submits from tv_publish.
        assertEquals("2026-7-9 18:5", text(form, R.id.tv_time));
        click(form, R.id.tv_publish);
        assertTrue(started(PayMerchantActivity.class).getBooleanExtra("key_flag", false));
        assertEquals("2026-07-09 18:05:00", field(post(server, 6), "start_time"));
        assertEquals("包厨房", field(post(server, 6), "property_two"));
    }

    /** One category's form: its screen, the checks in order (toast, then what fills the field) and what is stored. */
    private static final class Form {
        final Class<? extends Activity> screen;
        final int claId;
        /**
         * View id of the button that submits, tv_submit or tv_publish depending on the form.
         */
        final int submit;
        /**
         * Even indexes hold the expected toast, odd indexes the fill that clears it, in any shape
         * fill accepts.
         */
        final Object[] checks;
        /**
         * Key then expected value, compared with the stored post's field read as a string.
         */
        final String[] stored;

        Form(Class<? extends Activity> screen, int claId, int submit, Object[] checks, String... stored) {
            this.screen = screen;
            this.claId = claId;
            this.submit = submit;
            this.checks = checks;
            this.stored = stored;
        }
    }

    /**
     * Returns the varargs array as given, which keeps each table row readable.
     */
    private static Object[] checks(Object... toastThenFill) {
        return toastThenFill;
    }

    /** Fills an EditText / TextView with its value; an int[] {view, item} chooses in a dialog; a List does each. */
    private static void fill(Activity form, Object how) {
        // The dispatch order matters: a List fills its items in order, an int[] chooses item [1]
        // in the dialog opened by view [0], the string time confirms both pickers at their
        // defaults, and anything else must be an Object[] of view id and text, so any other string
        // fails the cast.
        if (how instanceof List) {
            for (Object each : (List<?>) how) {
                fill(form, each);
            }
        } else if (how instanceof int[]) {
            choose(form, ((int[]) how)[0], ((int[]) how)[1]);
        } else if ("time".equals(how)) {
            click(form, R.id.tv_time);
            // Both oks accept the defaults: first the date picker, then the time picker it opens.
            ok(ShadowDialog.getLatestDialog());
            ok(ShadowDialog.getLatestDialog());
        } else {
            Object[] pair = (Object[]) how;
            ((TextView) form.findViewById((Integer) pair[0])).setText((String) pair[1]);
        }
    }

    private static Object[] set(int id, String value) {
        return new Object[]{id, value};
    }

    @Test
    public void eachCategorysFormChecksItsFieldsAndStoresThePost() {
        // Values shared by all rows; the contact number and address are checked on every stored
        // post.
        Object tel = set(R.id.et_link_tel, "13900000009");
        Object place = set(R.id.tv_address, "沭阳县人民路8号");
        Object title = set(R.id.et_title, "标题A");
        Object remark = set(R.id.et_remark, "描述B");
        Object price = set(R.id.et_property_one, "66");
        // Where a row's last check needs two steps, its fill is a List that chooses a type in a
        // dialog and then sets the place; the row for category 57 later pays on the red-packet
        // screen.
        Form[] forms = {
                new Form(PublishRedPacketActivity.class, 57, R.id.tv_submit,
                        checks("标题不能为空", title, "描述不能为空", remark, "联系电话不能为空", tel, "位置不能为空", place),
                        "title", "标题A", "remark", "描述B"),
                new Form(PublishMarchRecruitActivity.class, 4, R.id.tv_submit,
                        checks("标题不能为空", title, "描述不能为空", remark, "联系电话不能为空", tel, "位置不能为空", place),
                        "title", "标题A", "remark", "描述B"),
                new Form(PublishMarchDiscountActivity.class, 5, R.id.tv_submit,
                        checks("标题不能为空", title, "描述不能为空", remark, "联系电话不能为空", tel, "位置不能为空", place),
                        "title", "标题A", "remark", "描述B"),
                new Form(PublishMarchTransferActivity.class, 6, R.id.tv_submit,
                        checks("标题不能为空", title, "描述不能为空", remark, "价格不能为空", set(R.id.et_price, "66"),
                                "联系电话不能为空", tel, "位置不能为空", place),
                        "title", "标题A", "property_one", "66"),
                new Form(PublishFreeRiderActivity.class, 8, R.id.tv_publish,
                        checks("厨房地址不能为空", set(R.id.et_property_one, "厨房C"), "时间不能为空", "time",
                                "联系电话不能为空", tel, "位置不能为空", Arrays.asList(new int[]{R.id.ll_type, 1}, place)),
                        "property_one", "厨房C", "property_two", "包厨房", "type", "1"),
                new Form(PublishJobHunterActivity.class, 9, R.id.tv_publish,
                        checks("姓名不能为空", set(R.id.et_property_one, "张三"), "年龄不能为空", set(R.id.et_property_two, "30"),
                                "联系电话不能为空", tel, "工作经验不能为空", set(R.id.et_remark, "五年"),
                                "工作要求不能为空", set(R.id.et_require, "包住"), "位置不能为空", Arrays.asList(new int[]{R.id.tv_gender, 1}, place)),
                        "property_one", "张三", "property_two", "30", "remark", "五年", "require", "包住", "gender", "1"),
                new Form(PublishUsedGoodsActivity.class, 10, R.id.tv_submit,
                        checks("标题不能为空", title, "物品描述不能为空", remark, "联系电话不能为空", tel, "价格不能为空", price,
                                "位置不能为空", Arrays.asList(new int[]{R.id.ll_type_name, 1}, place)),
                        "title", "标题A", "property_one", "66", "type", "1"),
                new Form(PublishUsedCarActivity.class, 11, R.id.tv_submit,
                        checks("标题不能为空", title, "车辆描述不能为空", remark, "联系电话不能为空", tel, "价格不能为空", price,
                                "位置不能为空", Arrays.asList(new int[]{R.id.ll_type_name, 1}, place)),
                        "title", "标题A", "property_one", "66", "type", "1"),
                new Form(PublishRentHouseActivity.class, 12, R.id.tv_submit,
                        checks("标题不能为空", title, "车辆描述不能为空", remark, "联系电话不能为空", tel, "价格不能为空", price,
                                "房屋地址不能为空", set(R.id.et_house_addr, "南关"), "位置不能为空", Arrays.asList(new int[]{R.id.ll_type_name, 1}, place)),
                        "title", "标题A", "property_one", "66", "property_two", "南关", "type", "1"),
                new Form(PublishUsedHouseActivity.class, 13, R.id.tv_submit,
                        checks("标题不能为空", title, "车辆描述不能为空", remark, "联系电话不能为空", tel, "价格不能为空", price,
                                "房屋地址不能为空", set(R.id.et_house_addr, "南关"), "位置不能为空", Arrays.asList(new int[]{R.id.ll_type_name, 1}, place)),
                        "title", "标题A", "property_two", "南关", "type", "1"),
                new Form(PublishNoseyActivity.class, 14, R.id.tv_publish,
                        checks("标题不能为空", title, "描述不能为空", remark, "联系电话不能为空", tel, "位置不能为空", place),
                        "title", "标题A", "remark", "描述B"),
                new Form(PublishOtherActivity.class, 15, R.id.tv_submit,
                        checks("标题不能为空", title, "描述不能为空", remark, "联系电话不能为空", tel, "位置不能为空", place),
                        "title", "标题A", "remark", "描述B"),
        };
        for (Form f : forms) {
            server = signedIn();
            // The contact number and place are blanked right after the form opens, so their checks
            // fire in turn like the others.
            Activity form = form(f.screen, f.claId, "分类", 0, false);
            ((TextView) form.findViewById(R.id.et_link_tel)).setText("");
            ((TextView) form.findViewById(R.id.tv_address)).setText("");
            // Each pass submits, waits for the toast, compares it with the expected text using the
            // screen name as the failure message, then fills the field it names.
            for (int i = 0; i < f.checks.length; i += 2) {
                // Resetting first means the wait below sees only the toast from this submit.
                ShadowToast.reset();
                click(form, f.submit);
                Robo.waitFor(() -> ShadowToast.getLatestToast() != null);
                assertEquals(f.screen.getSimpleName(), f.checks[i], ShadowToast.getTextOfLatestToast());
                fill(form, f.checks[i + 1]);
            }
            click(form, f.submit);
            // With every check passed, category 57 goes to the red-packet payment screen and the
            // others to the merchant one; key_id finds the stored post.
            Intent pay = started(f.claId == 57 ? PayRedPacketActivity.class : PayMerchantActivity.class);
            JsonObject post = post(server, pay.getIntExtra("key_id", 0));
            assertEquals(f.screen.getSimpleName(), f.claId, post.get("cla_id").getAsInt());
            assertEquals("13900000009", field(post, "link_tel"));
            assertEquals("沭阳县人民路8号", field(post, "address"));
            // stored holds key and value pairs, so the loop steps by two and names the key in any
            // failure message.
            for (int i = 0; i < f.stored.length; i += 2) {
                assertEquals(f.screen.getSimpleName() + " " + f.stored[i], f.stored[i + 1], field(post, f.stored[i]));
            }
        }
    }
}
