/*
 * Tests drive WeChat sign-in from the login screen against a stub server. In the first case the
 * WeChat id is new, so the user binds a phone through an SMS code. In the second the id already
 * belongs to a stored user, so the app goes straight to the main screen. Each test starts its own
 * server with Robo.start, and the @After hook closes the screens the UserKit helpers opened so
 * none carry into the next test. The assertions check both the order of screens started and what
 * is left behind: the server's user record and the token saved through YcTokenService.
 */
package com.telvivo.side.android.jd_user;

import static com.telvivo.side.android.jd_user.UserKit.click;
import static com.telvivo.side.android.Robo.next;
import static com.telvivo.side.android.jd_user.UserKit.open;
import static com.telvivo.side.android.jd_user.UserKit.smsCode;
import static com.telvivo.side.android.jd_user.UserKit.started;
import static com.telvivo.side.android.Robo.type;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.R;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_user.ui.activity.login.BindPhoneActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.LoginActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.SmsCodeActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.perfectUserDetailActivity;
import com.telvivo.side.android.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** WeChat login (J2) and binding a phone to the new account (J3). */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @After
    public void close() {
        UserKit.closeAll();
    }

    @Test
    public void newWeChatUserBindsAPhone() {
        StubServer server = Robo.start();
        Robo.installWeChat();
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.wx_login);
        // The first screen started after the tap must belong to WeChat's package, so the button
        // hands off to WeChat rather than to a screen of the app.
        assertEquals("com.tencent.mm", next(null).getComponent().getPackageName());
        // The test expects the stub to turn code "code-1" into the open id "wx-code-1", which is
        // checked on the stored user below.
        UserKit.weChatAuthorises("code-1");

        BindPhoneActivity bind = started(null, BindPhoneActivity.class);
        type(bind, R.id.bind_phone_edit, "13900000008");
        click(bind, R.id.bind_next_btn);
        SmsCodeActivity code = started(null, SmsCodeActivity.class);
        // The code entered is the one the server holds for this phone, so the step succeeds only
        // if the bind request reached the server.
        LoginTest.enter(code, smsCode(server, "13900000008"));

        perfectUserDetailActivity perfect = started(null, perfectUserDetailActivity.class);
        JsonObject user = UserKit.user(server, "13900000008");
        assertEquals("wx-code-1", user.get("wxOpenId").getAsString());
        // The token saved on the device must equal the one the server stored for the new user,
        // which proves the session switched to that account.
        assertEquals(user.get("token").getAsString(), new YcTokenService().getToken().accessToken);
    }

    @Test
    public void knownWeChatAccountGoesHome() {
        StubServer server = Robo.start();
        // Links open id "wx-code-2" to the existing user before login, so code "code-2" resolves
        // to a known account.
        UserKit.user(server, "13800000002").addProperty("wxOpenId", "wx-code-2");
        open(LoginActivity.class);
        // No button tap comes first here; the authorisation result alone must route the app.
        UserKit.weChatAuthorises("code-2");
        assertEquals(MainActivity.class.getName(), next(null).getComponent().getClassName());
        // The expected token follows the same "t-" plus phone pattern that HomeApp.signIn uses for
        // the seeded user.
        assertEquals("t-13800000002", new YcTokenService().getToken().accessToken);
    }
}
