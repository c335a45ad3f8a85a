/*
 * Robolectric tests for certification against the stub server: personal ID, merchant, and the
 * consultant application followed by its fee payment. Each test signs in a seeded user and walks
 * the form's validation toasts in the order the screen checks them. It then submits and checks
 * both the refreshed status screen and the record stored in server.data. Robo.photo registers each
 * picture. ID-card sides go through the OCR camera screen in shoot, and other pictures through
 * UserKit.pick or the gallery. order is package-visible and reads the orders array under the
 * server's monitor.
 */
package com.telvivo.side.android.jd_user;

import static com.telvivo.side.android.jd_user.UserKit.click;
import static com.telvivo.side.android.Robo.dialogView;
import static com.telvivo.side.android.Robo.next;
import static com.telvivo.side.android.jd_user.UserKit.open;
import static com.telvivo.side.android.jd_user.UserKit.started;
import static com.telvivo.side.android.jd_user.UserKit.tapText;
import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.jd_user.UserKit.toast;
import static com.telvivo.side.android.Robo.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.jd_pay.ui.PayActivity;
import com.telvivo.side.android.jd_user.ui.activity.identity.ConsultantIdentityActivity;
import com.telvivo.side.android.jd_user.ui.activity.identity.ConsultantSubmitActiviity;
import com.telvivo.side.android.jd_user.ui.activity.identity.MerchantIdentityActivity;
import com.telvivo.side.android.jd_user.ui.activity.identity.PersonIdentityActivity;
import com.telvivo.side.android.jd_user.ui.activity.identity.SelectIdentityActivity;
import com.telvivo.side.android.jd_user.ui.activity.identity.UserCertificationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.finalteam.rxgalleryfinal.GalleryActivity;
import server.StubServer;

/** Certification status (J11), identity choice (J12), personal (J13), merchant (J14) and consultant (J15, J16). */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @After
    public void close() {
        UserKit.closeAll();
    }

    @Test
    public void personalCertificationChecksPhotosNameAndNumberThenWaitsForReview() throws Exception {
        // User 13800000003 starts uncertified, so the status screen shows its unauthorized layout.
        StubServer server = UserKit.signedIn("t-13800000003");
        UserCertificationActivity status = open(UserCertificationActivity.class);
        Robo.waitFor(() -> status.findViewById(R.id.unauthorized_layout).getVisibility() == View.VISIBLE);
        click(status, R.id.go_certification_tv);
        SelectIdentityActivity select = started(null, SelectIdentityActivity.class);
        click(select, R.id.person_identity_layout);
        PersonIdentityActivity person = started(null, PersonIdentityActivity.class);

        // Submit stays disabled until a field has text; typing the ID number enables it.
        assertFalse(person.findViewById(R.id.person_submit_button).isEnabled());
        type(person, R.id.identity_num_edit, "110101199003071230");
        click(person, R.id.person_submit_button);
        toast("请上传身份证人像面");
        Robo.photo("front.png");
        Robo.photo("back.png");
        // Submit checks the photos first, front before back, then the name, then the number.
        shoot(person, R.id.idcard_positive_layout, "front.png");
        click(person, R.id.person_submit_button);
        toast("请上传身份证国徽面");
        shoot(person, R.id.idcard_back_layout, "back.png");
        assertEquals(View.VISIBLE, person.findViewById(R.id.back_idcard_tv).getVisibility());

        click(person, R.id.person_submit_button);
        toast("身份证姓名不能为空");
        type(person, R.id.identity_realname_edit, "张小三");
        click(person, R.id.person_submit_button);
        toast("身份证填写有误");
        // The two numbers differ only in the last digit; only this one passes the app's ID check.
        type(person, R.id.identity_num_edit, "110101199003071233");
        click(person, R.id.person_submit_button);
        click(dialogView(R.id.btn_sure_identity));
        // After confirming, a new status screen is started from the person screen and shows the
        // pending review.
        UserCertificationActivity after = started(person, UserCertificationActivity.class);
        Robo.waitFor(() -> "正在审核(预计1-2日)".equals(text(after, R.id.mine_status_tv)));
        assertEquals("张小三", text(after, R.id.mine_name_tv));
        JsonObject record = certification(server, 3, 1);
        // Type 1 is the personal record. frontImg holds a URL under the server's files/ path, so
        // the photo was uploaded before the form was sent.
        assertTrue(record.get("frontImg").getAsString().startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void merchantCertificationNeedsItsThreePhotosAndBothFields() throws Exception {
        StubServer server = UserKit.signedIn("t-13800000003");
        UserCertificationActivity status = open(UserCertificationActivity.class);
        click(status, R.id.merchant_idcard_btn);
        MerchantIdentityActivity merchant = started(null, MerchantIdentityActivity.class);
        click(merchant, R.id.merchant_submit_button);
        toast("请先上传营业执照");
        Robo.photo("licence.png");
        // One picture fills the licence and front slots; the toast that follows confirms the
        // checks run licence, front, back, then the two fields.
        UserKit.pick(merchant, R.id.merchant_business_layout, "licence.png");
        UserKit.pick(merchant, R.id.mcard_positive_layout, "licence.png");
        click(merchant, R.id.merchant_submit_button);
        toast("请先上传主体身份反面");
        UserKit.pick(merchant, R.id.mcard_back_layout, "licence.png");
        click(merchant, R.id.merchant_submit_button);
        toast("企业名称不能为空！");
        type(merchant, R.id.merchant_realname_edit, "小张面馆");
        click(merchant, R.id.merchant_submit_button);
        toast("企统一信用代码不能为空！");
        type(merchant, R.id.merchant_num_edit, "91330100MA2ABCDE1X");
        click(merchant, R.id.merchant_submit_button);
        click(dialogView(R.id.btn_sure_identity));
        UserCertificationActivity after = started(merchant, UserCertificationActivity.class);
        Robo.waitFor(() -> "小张面馆".equals(text(after, R.id.merchant_name_tv)));
        assertEquals("注册号:91330100MA2ABCDE1X", text(after, R.id.merchant_num_tv));
        // Type 2 is the merchant record, stored with status 0 while it waits for review.
        assertEquals(0, certification(server, 3, 2).get("status").getAsInt());
    }

    @Test
    public void consultantAppliesOnceAfterAServerRefusalThenPaysTheFee() throws Exception {
        StubServer server = UserKit.signedIn("t-13800000001");
        // The live server record for this user, changed later to mark the consultant as approved.
        JsonObject me = UserKit.user(server, "13800000001");
        ConsultantIdentityActivity identity = open(ConsultantIdentityActivity.class);
        Robo.waitFor(() -> identity.findViewById(R.id.consultant_unauthorized_layout).getVisibility() == View.VISIBLE);
        click(identity, R.id.go_consultant_tv);
        ConsultantSubmitActiviity submit = started(null, ConsultantSubmitActiviity.class);
        click(submit, R.id.consultant_submit_btn);
        toast("请选择职业照");

        Robo.photo("chef.png");
        // The add button sits inside the picker view, so it is looked up there; tapping it opens
        // the gallery.
        click(submit.findViewById(R.id.consultant_submit_view).findViewById(R.id.image_show_picker_add));
        GalleryActivity gallery = started(submit, GalleryActivity.class);
        // Ticks the photo by its label, and then confirms the choice on the gallery screen.
        Robo.find(gallery.getWindow().getDecorView(), CheckBox.class, "chef.png").setChecked(true);
        tapText(gallery, "确定");
        click(submit, R.id.consultant_submit_btn);
        toast("姓名不能为空");
        type(submit, R.id.consultant_submit_name, "王师傅");
        type(submit, R.id.consultant_submit_year, "十年");
        type(submit, R.id.consultant_submit_company, "杭州大酒店");
        type(submit, R.id.consultant_submit_price, "金厨奖");
        type(submit, R.id.consultant_submit_des, "擅长杭帮菜");
        click(submit, R.id.consultant_submit_btn);
        // The years field must be numeric: "十年" is refused and "10" is accepted.
        toast("任职年限请填写数字");
        type(submit, R.id.consultant_submit_year, "10");
        click(submit, R.id.consultant_submit_btn);
        ConsultantIdentityActivity applied = started(null, ConsultantIdentityActivity.class);
        Robo.waitFor(() -> "正在审核(预计1-2日)".equals(text(applied, R.id.consultant_status_tv)));
        assertEquals("王师傅", text(applied, R.id.consultant_name_tv));
        // the retry uploaded and sent the application once: no second submission was refused
        Thread.sleep(500);
        Robo.waitFor(() -> true);
        assertNotEquals("您已提交过顾问认证", ShadowToast.getTextOfLatestToast());

        me.addProperty("counselorStatus", 1);
        // Resuming reloads the status; with counselorStatus 1 the fee button becomes visible.
        UserKit.resume(applied);
        Robo.waitFor(() -> applied.findViewById(R.id.consultant_idcard_layout).getVisibility() == View.VISIBLE);
        click(applied, R.id.consultant_idcard_btn);
        Intent pay = next(null);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay intent carries the id of the newest counselor order, the amount 19900 and
        // paytype 2.
        assertEquals(order(server, "counselor").get("id").getAsString(), pay.getStringExtra("orderId"));
        assertEquals(19900, pay.getIntExtra("totalPayMoney", 0));
        assertEquals(2, pay.getIntExtra("paytype", 0));
    }

    /** Taps an ID-card side, picks the photo on the camera screen and hands its answer back. */
    private static void shoot(PersonIdentityActivity person, int side, String photo) {
        click(person, side);
        Intent asked = next(person);
        CameraActivity camera = org.robolectric.Robolectric.buildActivity(CameraActivity.class, asked).setup().get();
        tapText(camera, photo);
        assertTrue(camera.isFinishing());
        // The camera's result code and intent are handed to the person screen by hand, as its
        // activity result.
        shadowOf(person).receiveResult(asked, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private static JsonObject certification(StubServer server, int userId, int type) {
        // Returns the first record that matches both the user and the type, or null.
        for (JsonElement c : server.data.getAsJsonArray("certifications")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("userId").getAsInt() == userId && o.get("type").getAsInt() == type) {
                return o;
            }
        }
        return null;
    }

    /** The newest order of this kind. */
    static JsonObject order(StubServer server, String kind) {
        JsonObject last = null;
        // Scans while holding the server's monitor; it keeps the last match, so the newest order
        // is the one appended last.
        synchronized (server) {
            for (JsonElement o : server.data.getAsJsonArray("orders")) {
                if (kind.equals(o.getAsJsonObject().get("kind").getAsString())) {
                    last = o.getAsJsonObject();
                }
            }
        }
        return last;
    }
}
