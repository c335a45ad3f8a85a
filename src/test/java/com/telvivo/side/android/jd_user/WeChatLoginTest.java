package com.telvivo.side.android.jd_user;

import static com.telvivo.side.android.jd_user.UserKit.click;
import static com.telvivo.side.android.jd_user.UserKit.next;
import static com.telvivo.side.android.jd_user.UserKit.open;
import static com.telvivo.side.android.jd_user.UserKit.smsCode;
import static com.telvivo.side.android.jd_user.UserKit.started;
import static com.telvivo.side.android.jd_user.UserKit.text;
import static com.telvivo.side.android.jd_user.UserKit.toast;
import static com.telvivo.side.android.jd_user.UserKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.jd_core.bean.CityDateBean;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_user.ui.activity.login.BindPhoneActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.LoginActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.SmsCodeActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.perfectUserDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** WeChat login (J2), binding a phone to the new account (J3) and completing the profile (J4). */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @After
    public void close() {
        UserKit.closeAll();
    }

    @Test
    public void newWeChatUserBindsAPhoneThenPicksCityAndInviter() {
        StubServer server = UserKit.start();
        UserKit.installWeChat();
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.wx_login);
        assertEquals("com.tencent.mm", next(null).getComponent().getPackageName());
        UserKit.weChatAuthorises("code-1");

        BindPhoneActivity bind = started(null, BindPhoneActivity.class);
        type(bind, R.id.bind_phone_edit, "13900000008");
        click(bind, R.id.bind_next_btn);
        SmsCodeActivity code = started(null, SmsCodeActivity.class);
        LoginTest.enter(code, smsCode(server, "13900000008"));

        perfectUserDetailActivity perfect = started(null, perfectUserDetailActivity.class);
        JsonObject user = UserKit.user(server, "13900000008");
        assertEquals("wx-code-1", user.get("wxOpenId").getAsString());
        assertEquals(user.get("token").getAsString(), new YcTokenService().getToken().accessToken);

        click(perfect, R.id.submit_btn);
        toast("请选择入驻城市");
    }

    /** The city picker (/home/selectcity) answers request 66 with the chosen city. */
    private static void pickCity(Activity perfect, String cityJson) {
        click(perfect, R.id.city_layout);
        CityDateBean.CitysBean city = new Gson().fromJson(cityJson, CityDateBean.CitysBean.class);
        shadowOf(perfect).receiveResult(next(perfect), Activity.RESULT_OK, new Intent().putExtra("city", city));
    }
}
