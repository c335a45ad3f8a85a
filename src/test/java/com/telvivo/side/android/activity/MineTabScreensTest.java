/*
 * Covers the screens behind the mine tab against the stub server: settings and logout, about-us,
 * the service-center feedback form, and a banner's web page. signIn marks the first halfa_users
 * entry with a token and stores the same token in the account cache. mineTab builds MainActivity
 * and waits until the mine tab's settings view exists. After each action, server data is read back
 * to check what the app sent.
 */
package com.telvivo.side.android.activity;

import static com.telvivo.side.android.activity.LoginModuleActivityTest.click;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.open;
import static com.telvivo.side.android.Robo.type;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.waitForToast;
import static com.telvivo.side.android.activity.MainActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.webkit.WebView;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.utils.AccountUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MineTabScreensTest {

    /** Signed in as the first Half A user (13900000001, 小李). */
    static JsonObject signIn(StubServer server) {
        AccountUtil.getInstance().clearUserCache();
        JsonObject user = server.data.getAsJsonArray("halfa_users").get(0).getAsJsonObject();
        // Both sides must hold the same token: the server's user gets token-1 and the client cache
        // is set to it.
        user.addProperty("token", "token-1");
        AccountUtil.getInstance().setToken("token-1");
        return user;
    }

    static Activity mineTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_four);
        // tv_setting exists only after the mine tab's view is created, which marks that the tab
        // switch has completed.
        Robo.waitFor(() -> main.findViewById(R.id.tv_setting) != null);
        return main;
    }

    @Test
    public void settingsLogOutAndTheMineTabIsLoggedOutAgain() {
        JsonObject user = signIn(Robo.start());
        Activity main = mineTab();
        waitForText(main, "小李");
        click(main, R.id.tv_setting);
        Activity settings = open(shadowOf(main).getNextStartedActivity());
        assertEquals("设置", settings.getTitle().toString());
        click(settings, R.id.tv_about_us);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Logout must clear the client's login, remove the token from the server's user, and
        // finish settings. The mine tab must then show its logged-out texts, including the
        // unverified label.
        click(settings, R.id.tv_logout);
        Robo.waitFor(settings::isFinishing);
        assertFalse(AccountUtil.getInstance().hasLogin());
        assertFalse(user.has("token"));
        waitForText(main, "请先登录");
        assertEquals("未认证", ((TextView) main.findViewById(R.id.tv_auth)).getText().toString());
        // A fresh settings screen, built with nobody signed in, hides logout.
        Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.tv_logout).getVisibility());
    }

    @Test
    public void aboutUsShowsTheVersionAndTheServersText() {
        Robo.start();
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("2.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        WebView web = about.findViewById(R.id.webView);
        // The page text arrives later, so the test waits for a loadDataWithBaseURL call before
        // checking the data passed to it.
        Robo.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本地的招聘、转让、二手和红包信息"));
    }

    @Test
    public void feedbackIsSentToTheServiceCenter() {
        StubServer server = Robo.start();
        signIn(server);
        Activity main = mineTab();
        click(main, R.id.ll_fragment_mainpage_mine_service_center);
        Activity center = open(shadowOf(main).getNextStartedActivity());
        assertEquals("服务中心", center.getTitle().toString());
        // An empty submission must toast and keep the screen open.
        click(center, R.id.tv_act_service_submit);
        waitForToast("请简要描述你的问题和意见");
        assertFalse(center.isFinishing());

        type(center, R.id.et_act_service_content, "希望多些招聘信息");
        // A filled submission toasts success, finishes the activity and appends to halfa_feedback,
        // whose first entry is read back.
        click(center, R.id.tv_act_service_submit);
        waitForToast("已提交成功");
        assertTrue(center.isFinishing());
        assertEquals("希望多些招聘信息",
                server.data.getAsJsonArray("halfa_feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aBannerOpensItsWebPage() {
        Robo.start();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_three);
        // The banner view is polled because it exists only after tab three's content is created.
        Robo.waitFor(() -> main.findViewById(R.id.clkview) != null);
        click(main, R.id.clkview);
        Activity web = open(shadowOf(main).getNextStartedActivity());
        assertEquals("详情", web.getTitle().toString());
        Robo.waitFor(() -> shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl() != null);
        // The web screen must load the URL that the banner's data names.
        assertEquals("https://app-server.example/notice.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // the back arrow closes the page
        ViewGroup toolbar = web.findViewById(R.id.libbase_toolbar);
        // The toolbar's navigation button has no id, so every ImageButton child is clicked to
        // reach it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(web.isFinishing());
    }
}
