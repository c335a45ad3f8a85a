/*
 * Robolectric tests open PayActivity with the extras its callers send, tap a payment method and
 * the pay button, and check what follows each channel's answer. open starts a new stub server and
 * stores it in the server field; order reads that field, so a test must call open before order.
 * answer plays WeChat's reply by sending a PayResp through the SDK's message channel into
 * WXPayEntryActivity. The success screens are then built from the intents the app started. click
 * idles the main looper after each tap.
 */
package com.telvivo.side.android.jd_pay;

import static com.telvivo.side.android.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.jd_config.common.UrlConstant;
import com.telvivo.side.android.jd_pay.ui.PayActivity;
import com.telvivo.side.android.jd_pay.ui.PayConsultantSuccessActivity;
import com.telvivo.side.android.jd_pay.ui.PaySuccessActivity;
import com.telvivo.side.android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** Paying an order (/pay/payment, J20) with Alipay and WeChat, and the success screens (J21). */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Its shadow records each activity started, which lets tests assert that no screen followed a
     * failed or cancelled payment.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set on each open call; calling open again replaces it with a fresh server.
     */
    private StubServer server;

    @Test
    public void alipayAnswersUnpaidAndTheMemoIsShown() {
        PayActivity pay = open("O10001", 1);
        assertEquals("发布酒店招聘", text(pay, R.id.pay_title));
        assertEquals("￥10.0", text(pay, R.id.pay_show_money));
        assertEquals("订单金额：￥10.0", text(pay, R.id.order_real_money));

        click(pay, R.id.alipay_layout);
        click(pay, R.id.pay_btn);
        Robo.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The expected toast is whatever memo payV2 itself returns in this environment, so the
        // test does not hard-code the SDK's wording.
        assertEquals(new PayTask(pay).payV2("", true).get("memo"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(order("O10001").get("paid").getAsBoolean());
        // The order stays unpaid, but its payType now records Alipay as 1.
        assertEquals(1, order("O10001").get("payType").getAsInt());
    }

    @Test
    public void weChatAnswersCancelledAndThePayScreenStays() {
        PayActivity pay = open("O10001", 1);
        // WeChat is the default method; without WeChat installed, the first tap only shows a
        // toast.
        click(pay, R.id.pay_btn);
        Robo.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());

        Robo.installWeChat();
        PayReq req = payWithWeChat(pay);
        // The request must carry the prepayId the server stored on the order and the app's
        // configured UrlConstant.APP_ID.
        assertEquals(order("O10001").get("prepayId").getAsString(), req.prepayId);
        assertEquals(UrlConstant.APP_ID, req.appId);
        answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        // A cancel closes the waiting dialog and leaves the pay screen open, with no new screen
        // and the order unpaid.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertFalse(order("O10001").get("paid").getAsBoolean());
    }

    @Test
    public void payErrorsAreShown() {
        // O99999 is not seeded, so the server's error text is shown as the toast.
        PayActivity pay = open("O99999", 1);
        click(pay, R.id.pay_btn);
        Robo.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // With a null orderId, open uses the default title and 1000; waitFor with an always-true
        // condition only lets pending work run, and then no toast may have appeared.
        pay = open(null, 1);
        click(pay, R.id.pay_btn);
        Robo.waitFor(() -> true);
        assertNull(ShadowToast.getLatestToast());
    }

    /** The one place a payment succeeds: the test answers as WeChat would. */
    @Test
    public void weChatSuccessLeadsToTheSuccessScreens() {
        Robo.installWeChat();
        payWithWeChat(open("O10001", 1));
        answer(BaseResp.ErrCode.ERR_OK);
        // The success screen is built from the intent the app started, so a wrong target class
        // fails inside started.
        Activity success = Robolectric.buildActivity(PaySuccessActivity.class, started(PaySuccessActivity.class.getName())).setup().get();
        click(success, R.id.look_my_publish);
        started("com.telvivo.side.android.jd_user.ui.activity.user.MyPublishListActivity");
        // Tapping the button opens the published-list screen by class name and closes the success
        // screen.
        assertTrue(success.isFinishing());

        // paytype 2, the value CertificationTest also expects for the consultant fee, sends
        // success to the consultant screen instead.
        payWithWeChat(open("O10002", 2));
        answer(BaseResp.ErrCode.ERR_OK);
        Activity consultant = Robolectric.buildActivity(PayConsultantSuccessActivity.class, started(PayConsultantSuccessActivity.class.getName())).setup().get();
        click(consultant, R.id.pay_consultant_btn);
        started("com.telvivo.side.android.jd_user.ui.activity.identity.ConsultantIdentityActivity");
    }

    /** PayActivity with the extras its callers pass through ARouter, the seeded user signed in. */
    private PayActivity open(String orderId, int paytype) {
        // Each call starts a new server and signs in again, so the server field always points at
        // the server this screen talks to.
        server = Robo.start();
        Robo.signIn("t-13800000001");
        JsonObject order = orderId == null ? null : order(orderId);
        // Title and amount come from the seeded order when there is one, so the screen's figures
        // match the server's.
        Intent intent = new Intent(app, PayActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("title", order == null ? "发布酒店招聘" : order.get("orderName").getAsString())
                .putExtra("totalPayMoney", order == null ? 1000 : order.get("totalPayMoney").getAsInt())
                .putExtra("paytype", paytype);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    /** Taps pay (WeChat is preselected) and returns the request the SDK handed to WeChat. */
    private PayReq payWithWeChat(PayActivity pay) {
        click(pay, R.id.pay_btn);
        // Robo.next(null) returns the next started intent; it must go to WeChat's package while
        // the waiting dialog is showing.
        Intent sent = Robo.next(null);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PayReq req = new PayReq();
        // Rebuilds the request from the extras the SDK sent, so the test can compare its fields
        // with the order.
        req.fromBundle(sent.getExtras());
        return req;
    }

    /** WeChat answers the payment: the host starts WXPayEntryActivity with a PayResp. */
    public static void answer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = bundle;
        // send must succeed; it starts the target activity, so the next started intent on the
        // application is the delivery.
        assertTrue(MMessageActV2.send(app, args));
        Intent delivery = shadowOf(app).getNextStartedActivity();
        // WXPayEntryActivity has to finish at once after handling the answer; handling it is what
        // starts the success screen or closes the dialog.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, delivery).setup().get().isFinishing());
    }

    /** Waits for the next started activity and checks its class. */
    private Intent started(String className) {
        Intent next = Robo.next(null);
        // Fails the test when the next screen is a different class.
        assertEquals(className, next.getComponent().getClassName());
        return next;
    }

    private JsonObject order(String orderId) {
        // A linear scan by id; it returns null when no order matches.
        for (JsonElement order : server.data.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("id").getAsString().equals(orderId)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps a view; the main looper then runs, as ButterKnife's debounce needs between taps. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
