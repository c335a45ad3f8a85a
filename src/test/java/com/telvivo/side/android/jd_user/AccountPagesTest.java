/*
 * Robolectric tests for account screens: the agreement web page, settings (version check, cache
 * clearing, sign-out), feedback, the statement list and invitations. Most helpers come from
 * UserKit and Robo. UserKit.signedIn starts the stub server with a seeded user signed in, and the
 * @After method closes every screen a test opened. server.data is both the seed the screens read
 * and the place where submissions are checked. findWebView is the only local helper; it finds the
 * agreement's WebView inside its container.
 */
package com.telvivo.side.android.jd_user;

import static com.telvivo.side.android.jd_user.UserKit.click;
import static com.telvivo.side.android.jd_user.UserKit.confirm;
import static com.telvivo.side.android.Robo.dialogView;
import static com.telvivo.side.android.Robo.next;
import static com.telvivo.side.android.jd_user.UserKit.open;
import static com.telvivo.side.android.jd_user.UserKit.rowText;
import static com.telvivo.side.android.jd_user.UserKit.rows;
import static com.telvivo.side.android.jd_user.UserKit.started;
import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.jd_user.UserKit.toast;
import static com.telvivo.side.android.Robo.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_user.ui.activity.invite.MyInviteDetailActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.LoginActivity;
import com.telvivo.side.android.jd_user.ui.activity.setting.SettingActivity;
import com.telvivo.side.android.jd_user.ui.activity.statement.StatementActivity;
import com.telvivo.side.android.jd_user.ui.activity.user.UserHelpActivity;
import com.telvivo.side.android.jd_user.ui.activity.webview.AgreementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.StubServer;

/** Agreement pages (J5), settings (J24-J26), feedback (J23), statement (J22) and invitations (J21). */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    @After
    public void close() {
        // Runs after each test, passed or failed, so no screen carries over into the next test.
        UserKit.closeAll();
    }

    @Test
    public void agreementOpensThePageAndBackCloses() {
        // The login screen needs the server running but no sign-in.
        Robo.start();
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.privacy_agreement);
        AgreementActivity page = started(null, AgreementActivity.class);
        WebView web = findWebView(page.findViewById(R.id.webView_agreement));
        // The WebView's shadow remembers the last URL loaded, so no page is fetched.
        assertEquals("https://app.example/privacyStatement.html", shadowOf(web).getLastLoadedUrl());
        click(page, R.id.toolbar_image_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void settingsChecksTheVersionClearsTheCacheAndLogsOut() throws IOException {
        StubServer server = UserKit.signedIn("t-13800000001");
        // A 2048-byte file in the cache directory is what the size label shows as 2.00KB, since
        // 2048 / 1024 = 2.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = open(SettingActivity.class);
        assertEquals("V2.0.0", text(setting, R.id.check_versio_tv));
        assertEquals("2.00KB", text(setting, R.id.data_all_tv));

        String downUrl = server.data.getAsJsonObject("home").getAsJsonObject("appVersion").get("downUrl").getAsString();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        browser.activityInfo.applicationInfo.packageName = "com.example.browser";
        // Registers a browser for the download URL, so the ACTION_VIEW intent that settings starts
        // has a handler to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);
        click(setting, R.id.check_version_layout);
        // The server's version differs from the app's at first, so the check asks to update, and
        // confirming opens the download URL.
        confirm("点击确定跟新?");
        assertEquals(downUrl, next(setting).getDataString());
        // Making the server version equal the app's 2.0.0 turns the next check into the "already
        // latest" toast.
        server.data.getAsJsonObject("home").getAsJsonObject("appVersion").addProperty("version", "2.0.0");
        click(setting, R.id.check_version_layout);
        toast("已是最新版本");

        click(setting, R.id.clean_data_layout);
        confirm("是否清除缓存");
        // Clearing deletes the file and the label drops to 0B.
        assertFalse(cached.exists());
        assertEquals("0B", text(setting, R.id.data_all_tv));

        click(setting, R.id.login_out_tv);
        confirm("是否退出登录");
        // Signing out removes the stored token and returns to LoginActivity.
        assertNull(new YcTokenService().getToken());
        started(null, LoginActivity.class);
    }

    @Test
    public void feedbackIsRequiredThenSent() {
        StubServer server = UserKit.signedIn("t-13800000001");
        UserHelpActivity help = open(UserHelpActivity.class);
        click(help, R.id.submit_content);
        toast("请填写您的反馈建议");
        // The spaces around the text are trimmed before it is sent, as the stored content shows.
        type(help, R.id.user_help_edit, " 希望增加夜间模式 ");
        click(help, R.id.submit_content);
        // Sending waits for the dialog's confirm button; after that the screen finishes.
        click(dialogView(R.id.btn_sure_identity));
        assertTrue(help.isFinishing());
        JsonObject feedback = server.data.getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", feedback.get("content").getAsString());
        // userId 1 belongs to the token t-13800000001; statementListsThePaidOrders counts orders
        // for the same id.
        assertEquals(1, feedback.get("userId").getAsInt());
    }

    @Test
    public void statementListsThePaidOrders() {
        StubServer server = UserKit.signedIn("t-13800000001");
        // Counts user 1's paid orders in the seed, so rows waits for exactly that many list items.
        int paid = 0;
        for (com.google.gson.JsonElement o : server.data.getAsJsonArray("orders")) {
            paid += o.getAsJsonObject().get("userId").getAsInt() == 1 && o.getAsJsonObject().get("paid").getAsBoolean() ? 1 : 0;
        }
        StatementActivity statement = open(StatementActivity.class);
        RecyclerView list = rows(statement, R.id.statement_recycle, paid);
        assertEquals("信息加急", rowText(list, 0, R.id.statement_type));
        assertEquals("12.5", rowText(list, 0, R.id.statement_money));
        assertEquals("发布酒店招聘", rowText(list, 1, R.id.statement_type));
    }

    @Test
    public void inviteShowsCodeAndInviteesAndCopiesTheCode() {
        UserKit.signedIn("t-13800000001");
        MyInviteDetailActivity invite = open(MyInviteDetailActivity.class);
        // rows waits until the list holds the two invitees; the count label may update separately,
        // so it is polled too.
        RecyclerView list = rows(invite, R.id.my_invite_recycler, 2);
        Robo.waitFor(() -> "2".equals(text(invite, R.id.invite_num_tv)));
        assertEquals("YC0001", text(invite, R.id.my_invite_code_tv));
        // The invitee's phone number is shown with its middle four digits masked.
        assertEquals("138****0002", rowText(list, 0, R.id.invite_phone));
        assertEquals("已激活", rowText(list, 0, R.id.invite_status));
        assertEquals("未激活", rowText(list, 1, R.id.invite_status));

        click(invite, R.id.copy_code_tv);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YC0001", clipboard.getText().toString());
        // Copying also opens a share popup; Robolectric's latest popup window is that popup.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        click(share.getContentView().findViewById(R.id.share_wx_layout));
        // With WeChat not installed, sharing only shows a toast.
        toast("请先安装微信");
    }

    private static WebView findWebView(android.view.View root) {
        // Depth-first search; it returns the first WebView found, or null when the tree has none.
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
