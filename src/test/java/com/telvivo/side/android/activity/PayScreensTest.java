package com.telvivo.side.android.activity;

import static com.telvivo.side.android.activity.LoginModuleActivityTest.click;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.open;
import static com.telvivo.side.android.Robo.type;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.waitForToast;
import static com.telvivo.side.android.activity.PublishFormsTest.started;
import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.activity.PublishTypeTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.jd_pay.PayActivityTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** Paying the publication fee and a red packet: the checks, and both ways of paying answering unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PayScreensTest {

    private static Activity payScreen(Class<? extends Activity> screen, int postId, boolean repay) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_id", postId).putExtra("key_flag", repay));
    }

    /** Taps a way to pay and waits for its toast. */
    private static void pay(Activity screen, int way, String toast) {
        ShadowToast.reset();
        click(screen, way);
        waitForToast(toast);
    }

    private static JsonObject order(StubServer server, int index) {
        return server.data.getAsJsonArray("halfa_orders").get(index).getAsJsonObject();
    }

    @Test
    public void feeForTheDaysThenAlipayAndWeChatAnswerUnpaid() {
        StubServer server = signedIn();
        Activity pay = payScreen(PayMerchantActivity.class, 3, true);
        pay(pay, R.id.tv_alipay, "请选择时间");
        PublishFormsTest.pickDateTime(pay, R.id.tv_start_time, 2026, 5, 1, 9, 5);
        assertEquals("2026-6-1 9:5", text(pay, R.id.tv_start_time));
        pay(pay, R.id.tv_alipay, "请填写天数");
        type(pay, R.id.et_day, "3");
        Robo.waitFor(() -> text(pay, R.id.tv_money).equals("6.0"));

        // Alipay answers unpaid: a re-pay reports the failed order
        pay(pay, R.id.tv_alipay, "支付失败");
        Robo.waitFor(() -> order(server, 0).get("status").getAsInt() == 2);
        JsonObject alipay = order(server, 0);
        assertEquals(3, alipay.get("info_id").getAsInt());
        assertEquals(3, alipay.get("days").getAsInt());
        assertEquals(6.0, alipay.get("money").getAsDouble(), 0);
        assertEquals("2026-6-1 9:5", alipay.get("publish_time").getAsString());

        // WeChat: the order is made, no genuine WeChat is on the host; WeChat's answer (failed) reaches the screen
        pay(pay, R.id.tv_wxpay, "请安装微信客户端");
        assertEquals(1, order(server, 1).get("type").getAsInt());
        assertEquals(0, order(server, 1).get("status").getAsInt());
        PayActivityTest.answer(BaseResp.ErrCode.ERR_COMM);
        waitForToast("支付失败");
        Robo.waitFor(() -> order(server, 1).get("status").getAsInt() == 2);
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_pay).getVisibility());
    }

    @Test
    public void redPacketChecksThenPaysWithWeChat() {
        StubServer server = signedIn();
        Activity pay = payScreen(PayRedPacketActivity.class, 15, false);
        pay(pay, R.id.tv_alipay, "请填写红包个数");
        type(pay, R.id.et_red_num, "10");
        // no total: the server's amount for ten packets is offered
        pay(pay, R.id.tv_alipay, "请填写红包数量");
        Robo.waitFor(() -> text(pay, R.id.tv_money).equals("20.0"));
        // a lone point is no amount yet
        type(pay, R.id.et_all_money, ".");
        assertEquals("0.0", text(pay, R.id.tv_money));
        type(pay, R.id.et_all_money, "0.5");
        assertEquals("0.5", text(pay, R.id.tv_money));
        pay(pay, R.id.tv_wxpay, "每个人获得的红包不能低于0.1元");
        type(pay, R.id.et_all_money, "1");

        // Alipay unpaid: not a re-pay, so nothing is reported
        pay(pay, R.id.tv_alipay, "支付失败");
        JsonArray orders = server.data.getAsJsonArray("halfa_orders");
        assertEquals(1.0, orders.get(0).getAsJsonObject().get("money").getAsDouble(), 0);
        assertEquals(10, orders.get(0).getAsJsonObject().get("days").getAsInt());
        assertEquals(0, orders.get(0).getAsJsonObject().get("status").getAsInt());
        // another total after the unpaid order is a new order for it
        type(pay, R.id.et_all_money, "2");
        pay(pay, R.id.tv_alipay, "支付失败");
        assertEquals(2.0, orders.get(1).getAsJsonObject().get("money").getAsDouble(), 0);

        // WeChat's answer that it is paid: the result and the way to my posts
        pay(pay, R.id.tv_wxpay, "请安装微信客户端");
        PayActivityTest.answer(BaseResp.ErrCode.ERR_OK);
        waitForToast("支付成功");
        assertEquals(View.GONE, pay.findViewById(R.id.ll_pay).getVisibility());
        assertEquals("支付成功", pay.getTitle().toString());
        click(pay, R.id.tv_see);
        started(MinePublishActivity.class);
        assertTrue(pay.isFinishing());
    }
}
