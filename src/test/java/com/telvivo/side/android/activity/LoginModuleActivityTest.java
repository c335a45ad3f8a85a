/*
 * Drives the login, registration and password-reset screens, and the mine tab's login prompts,
 * against the stub server. Results are checked in the server's JSON data and in the account cache.
 * Each test calls start first, which keeps the server in a field so that user and code can read
 * halfa_users and halfa_codes afterwards. open, click and waitForToast are package-level helpers
 * that the other activity tests import.
 */
package com.telvivo.side.android.activity;

import static com.telvivo.side.android.Robo.type;
import static com.telvivo.side.android.activity.MainActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.utils.AccountUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LoginModuleActivityTest {

    /**
     * Set by start. user and code dereference it, so they fail if called before start.
     */
    private StubServer server;

    private StubServer start() {
        server = Robo.start();
        return server;
    }

    /** Starts the activity the intent names (or resolves to, as the system would). */
    static Activity open(Intent intent) {
        // An implicit intent is resolved through the package manager. This needs a matching
        // activity in the manifest, because resolveActivity returns null otherwise.
        if (intent.getComponent() == null) {
            intent.setClassName(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Only the latest toast is compared. An earlier toast with the same text that has since been
     * replaced does not satisfy the wait.
     */
    static void waitForToast(String text) {
        Robo.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private Activity loginScreen() {
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginModuleActivity.class));
    }

    /**
     * A linear search by phone. It returns the JsonObject held in the server data, so later server
     * changes to that user show in it; it returns null when no user has the phone.
     */
    private JsonObject user(String phone) {
        for (com.google.gson.JsonElement user : server.data.getAsJsonArray("halfa_users")) {
            if (phone.equals(user.getAsJsonObject().get("phone").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Fails on getAsString when the server holds no code for the phone.
     */
    private String code(String phone) {
        return server.data.getAsJsonObject("halfa_codes").get(phone).getAsString();
    }

    @Test
    public void mineTabEntriesAskLoggedOutUsersToLogIn() {
        start();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_four);
        waitForText(main, "请先登录");
        // Each entry that needs a login must show a snackbar and start no activity.
        for (int id : new int[]{R.id.ll_fragment_mainpage_mine_service_center, R.id.ll_mine_wallet,
                R.id.ll_fragment_mainpage_mine_author_real_name, R.id.ll_fragment_mainpage_mine_person_center,
                R.id.ll_fragment_mainpage_mine_collection, R.id.ll_fragment_mainpage_mine_publish}) {
            click(main, id);
            Robo.waitFor(() -> main.findViewById(com.google.android.material.R.id.snackbar_action) != null);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // Only the snackbar's action starts the login screen, which is recognised by its title
        // once opened.
        click(main, com.google.android.material.R.id.snackbar_action);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals("登录", open(login).getTitle().toString());
        // settings need no login
        click(main, R.id.tv_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInWithPasswordKeepsTheTokenAndTheMineTabShowsTheProfile() {
        start();
        Activity login = loginScreen();
        type(login, R.id.et_phone, "13900000001");
        type(login, R.id.et_password, "wrong");
        click(login, R.id.tv_login);
        // A wrong password only toasts and keeps the screen open; the second attempt must finish
        // it.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        Robo.waitFor(login::isFinishing);
        // The token saved on the client must equal the one the server stores for that user.
        assertEquals(user("13900000001").get("token").getAsString(), AccountUtil.getInstance().getToken());

        // A new MainActivity reads the stored account, so the mine tab shows that user's values
        // from the server data.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_four);
        waitForText(main, "小李");
        waitForText(main, "13900000001");
        waitForText(main, "88.5");
    }

    @Test
    public void registerWithTheCodeTheServerIssued() {
        start();
        Activity login = loginScreen();
        click(login, R.id.tv_register);
        Activity register = open(shadowOf(login).getNextStartedActivity());
        assertEquals("注册", register.getTitle().toString());
        // With an empty phone, sending a code only toasts. With a phone it toasts and disables the
        // send button.
        click(register, R.id.tv_send_code);
        waitForToast("手机号不能为空");

        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.tv_send_code);
        waitForToast("验证码已发送");
        assertFalse(register.findViewById(R.id.tv_send_code).isEnabled());
        // The issued code plus one extra character can never equal it, so this always tries a
        // wrong code.
        type(register, R.id.et_code, code("13900000009") + "1");
        type(register, R.id.et_password, "abc123");
        click(register, R.id.tv_register);
        waitForToast("验证码错误");

        type(register, R.id.et_code, code("13900000009"));
        click(register, R.id.tv_register);
        Robo.waitFor(register::isFinishing);
        JsonObject user = user("13900000009");
        assertEquals("abc123", user.get("password").getAsString());
        assertEquals(user.get("token").getAsString(), AccountUtil.getInstance().getToken());

        // a phone with an account already: 10002 closes the screen
        click(login, R.id.tv_register);
        // Opened again from the login screen, which stayed open when the first registration
        // finished only the register activity.
        Activity again = open(shadowOf(login).getNextStartedActivity());
        type(again, R.id.et_phone, "13900000001");
        click(again, R.id.tv_send_code);
        waitForToast("验证码已发送");
        type(again, R.id.et_code, code("13900000001"));
        type(again, R.id.et_password, "abc123");
        click(again, R.id.tv_register);
        waitForToast("该手机号已注册");
        Robo.waitFor(again::isFinishing);
    }

    @Test
    public void resetThePasswordWithACheckedCode() {
        start();
        Activity login = loginScreen();
        click(login, R.id.tv_forget_pwd);
        Activity reset = open(shadowOf(login).getNextStartedActivity());
        assertEquals("找回密码", reset.getTitle().toString());
        click(reset, R.id.tv_next);
        waitForToast("手机号不能为空");
        type(reset, R.id.et_phone, "13900000001");
        click(reset, R.id.tv_next);
        waitForToast("验证码不能为空");

        click(reset, R.id.tv_send_code);
        waitForToast("验证码已发送");
        // As in registration, the code plus a character is wrong, and the new-password block stays
        // GONE.
        type(reset, R.id.et_code, code("13900000001") + "1");
        click(reset, R.id.tv_next);
        waitForToast("验证码错误");
        assertEquals(View.GONE, reset.findViewById(R.id.ll_new_pwd).getVisibility());

        type(reset, R.id.et_code, code("13900000001"));
        click(reset, R.id.tv_next);
        // Only a correct code reveals the new-password block; submitting then finishes the screen.
        Robo.waitFor(() -> reset.findViewById(R.id.ll_new_pwd).getVisibility() == View.VISIBLE);
        type(reset, R.id.et_password, "newpass");
        click(reset, R.id.tv_submit);
        Robo.waitFor(reset::isFinishing);
        assertEquals("newpass", user("13900000001").get("password").getAsString());
        // The reset must consume the code, so the phone's entry is gone from halfa_codes.
        assertTrue(server.data.getAsJsonObject("halfa_codes").get("13900000001") == null);
    }
}
