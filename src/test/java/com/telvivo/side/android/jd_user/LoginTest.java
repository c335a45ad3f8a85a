/*
 * Runs sign-in on Robolectric against the StubServer: the login screen asks for an SMS code, the
 * test reads the code the server recorded and types it into the code screen. A known phone goes
 * straight to MainActivity, and its token is stored through YcTokenService. An unknown phone gets
 * a token, then must complete a profile with a city from SelectCityActivity and a valid invite
 * code before reaching home. The third test covers a location fix without a district code, a phone
 * number that is too short and a wrong code. askCode and enter are the steps the tests share.
 */
package com.telvivo.side.android.jd_user;

import static com.telvivo.side.android.jd_user.UserKit.click;
import static com.telvivo.side.android.Robo.next;
import static com.telvivo.side.android.jd_user.UserKit.open;
import static com.telvivo.side.android.jd_user.UserKit.smsCode;
import static com.telvivo.side.android.jd_user.UserKit.started;
import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.jd_user.UserKit.toast;
import static com.telvivo.side.android.Robo.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.cityselect.SelectCityActivity;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_user.ui.activity.login.LoginActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.SmsCodeActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.perfectUserDetailActivity;
import com.telvivo.side.android.ui.activity.MainActivity;
import com.tuo.customview.VerificationCodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Logging in with a phone and the SMS code the server issued (J1), completing the profile (J4), error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void close() {
        UserKit.closeAll();
    }

    @Test
    public void knownPhoneLogsInWithTheIssuedCodeAndGoesHome() {
        // Starts the server without signing in, so no token is stored until the code is accepted.
        StubServer server = Robo.start();
        SmsCodeActivity code = askCode("13800000001");
        assertEquals("138****0001", text(code, R.id.sms_phone_tv));
        // Right after the code is sent, the resend button is disabled.
        assertFalse(code.findViewById(R.id.resend_code_tv).isEnabled());
        enter(code, smsCode(server, "13800000001"));
        assertEquals(MainActivity.class.getName(), next(null).getComponent().getClassName());
        assertEquals("t-13800000001", new YcTokenService().getToken().accessToken);
    }

    @Test
    public void newPhoneCompletesTheProfileWithCityAndInviterThenGoesHome() {
        StubServer server = Robo.start();
        SmsCodeActivity code = askCode("13900000009");
        enter(code, smsCode(server, "13900000009"));
        // The new phone already has a server user, and its token is stored before the profile is
        // completed.
        perfectUserDetailActivity perfect = started(null, perfectUserDetailActivity.class);
        JsonObject user = UserKit.user(server, "13900000009");
        assertEquals(user.get("token").getAsString(), new YcTokenService().getToken().accessToken);

        // Submitting without a city is refused first, with a toast.
        click(perfect, R.id.submit_btn);
        toast("请选择入驻城市");
        click(perfect, R.id.city_layout);
        // The city screen is built by hand from the intent perfect started, and its child 1 is
        // tapped. Its result code and intent are then handed back through receiveResult, because
        // activities built separately in Robolectric do not pass results to each other.
        Intent pick = next(perfect);
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        ViewGroup list = cities.findViewById(com.telvivo.side.android.R.id.city_list);
        // Waits for more than one child, because child 1 is the one tapped.
        Robo.waitFor(() -> list.getChildCount() > 1);
        click(list.getChildAt(1));
        shadowOf(perfect).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("杭州市", text(perfect, R.id.city_tv));

        // An unknown invite code is refused with a toast; yc0002 is accepted and sets inviterId 2
        // on the server record, next to the city code 330100 of the picked city.
        type(perfect, R.id.invite_code_tv, "yc0009");
        click(perfect, R.id.submit_btn);
        toast("邀请码不存在");
        type(perfect, R.id.invite_code_tv, "yc0002");
        click(perfect, R.id.submit_btn);
        assertEquals(MainActivity.class.getName(), next(null).getComponent().getClassName());
        assertTrue(perfect.isFinishing());
        assertEquals("330100", user.get("cityCode").getAsString());
        assertEquals(2, user.get("inviterId").getAsInt());
    }

    @Test
    public void badPhoneAndWrongCodeAreRefused() {
        StubServer server = Robo.start();
        // a fix without a district code: the location is kept without a city code
        System.setProperty("amap.location", "34.12,118.79,江苏省,宿迁市,沭阳县,,江苏省宿迁市沭阳县");
        LoginActivity login = open(LoginActivity.class);
        // The location is stored after LoginActivity opens; the property is cleared as soon as it
        // is, so it does not carry into later tests in the same JVM.
        Robo.waitFor(() -> new YcTokenService().getLocation() != null);
        System.clearProperty("amap.location");
        assertEquals("宿迁市", new YcTokenService().getLocation().City);
        assertNull(new YcTokenService().getLocation().CityCode);
        // With no phone typed yet, the get-code button starts disabled.
        assertFalse(login.findViewById(R.id.get_code_btn).isEnabled());
        // Seven digits are refused with a toast, and getNextStartedActivity returning null shows
        // that no screen opened.
        type(login, R.id.phone_num_edit, "1390000");
        click(login, R.id.get_code_btn);
        toast("请输入正确的手机号");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(login, R.id.phone_num_edit, "13900000009");
        click(login, R.id.get_code_btn);
        SmsCodeActivity code = started(null, SmsCodeActivity.class);
        String issued = smsCode(server, "13900000009");
        // Sends a code sure to differ from the issued one: if the server issued 000000, 111111 is
        // sent instead.
        enter(code, issued.equals("000000") ? "111111" : "000000");
        toast("验证码错误");
        // A wrong code leaves no stored token and no server user for the phone.
        assertNull(new YcTokenService().getToken());
        assertNull(UserKit.user(server, "13900000009"));
    }

    /** Types the phone on the login screen and asks for a code: the code screen opens. */
    private static SmsCodeActivity askCode(String phone) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_num_edit, phone);
        click(login, R.id.get_code_btn);
        return started(null, SmsCodeActivity.class);
    }

    /**
     * Sets all digits at once on the code view's inner EditText; the always-true wait then gives
     * the screen a pass to react, as UserKit.resume does.
     */
    static void enter(SmsCodeActivity code, String digits) {
        EditText edit = ((VerificationCodeView) code.findViewById(R.id.verification_code)).getEditText();
        edit.setText(digits);
        com.telvivo.side.android.Robo.waitFor(() -> true);
    }
}
