package com.telvivo.side.android.jd_user;

import static com.telvivo.side.android.jd_user.UserKit.click;
import static com.telvivo.side.android.jd_user.UserKit.open;
import static com.telvivo.side.android.jd_user.UserKit.smsCode;
import static com.telvivo.side.android.jd_user.UserKit.started;
import static com.telvivo.side.android.jd_user.UserKit.text;
import static com.telvivo.side.android.jd_user.UserKit.toast;
import static com.telvivo.side.android.jd_user.UserKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_user.ui.activity.login.LoginActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.SmsCodeActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.perfectUserDetailActivity;
import com.tuo.customview.VerificationCodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Logging in with a phone and the SMS code the server issued (J1), and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void close() {
        UserKit.closeAll();
    }

    @Test
    public void newPhoneLogsInWithTheIssuedCodeAndCompletesTheProfile() {
        StubServer server = UserKit.start();
        LoginActivity login = open(LoginActivity.class);
        assertFalse(login.findViewById(R.id.get_code_btn).isEnabled());
        type(login, R.id.phone_num_edit, "13900000009");
        click(login, R.id.get_code_btn);

        SmsCodeActivity code = started(null, SmsCodeActivity.class);
        assertEquals("139****0009", text(code, R.id.sms_phone_tv));
        assertFalse(code.findViewById(R.id.resend_code_tv).isEnabled());
        enter(code, smsCode(server, "13900000009"));

        started(null, perfectUserDetailActivity.class);
        JsonObject user = UserKit.user(server, "13900000009");
        assertEquals(user.get("token").getAsString(), new YcTokenService().getToken().accessToken);
    }

    @Test
    public void badPhoneAndWrongCodeAreRefused() {
        StubServer server = UserKit.start();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phone_num_edit, "1390000");
        click(login, R.id.get_code_btn);
        toast("请输入正确的手机号");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(login, R.id.phone_num_edit, "13900000009");
        click(login, R.id.get_code_btn);
        SmsCodeActivity code = started(null, SmsCodeActivity.class);
        String issued = smsCode(server, "13900000009");
        enter(code, issued.equals("000000") ? "111111" : "000000");
        toast("验证码错误");
        assertNull(new YcTokenService().getToken());
        assertNull(UserKit.user(server, "13900000009"));
    }

    static void enter(SmsCodeActivity code, String digits) {
        EditText edit = ((VerificationCodeView) code.findViewById(R.id.verification_code)).getEditText();
        edit.setText(digits);
        com.telvivo.side.android.Robo.waitFor(() -> true);
    }
}
