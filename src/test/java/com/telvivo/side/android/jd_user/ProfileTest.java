/*
 * Walks the user center reached from MainActivity's mine tab, and checks that each change reaches
 * the server's user record and shows again on screen. The test keeps that record as me and polls
 * it after each change, while UserKit.resume pauses and resumes center and main so they reload.
 * center stays open throughout, so each change screen returns to it. The gallery photo and WeChat
 * are set up through Robo before the taps that need them.
 */
package com.telvivo.side.android.jd_user;

import static com.telvivo.side.android.jd_user.UserKit.click;
import static com.telvivo.side.android.Robo.next;
import static com.telvivo.side.android.jd_user.UserKit.open;
import static com.telvivo.side.android.jd_user.UserKit.started;
import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.Robo.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.jd_user.ui.activity.user.ChangeNameActivity;
import com.telvivo.side.android.jd_user.ui.activity.user.ChangeSexAcitivity;
import com.telvivo.side.android.jd_user.ui.activity.user.UserCenterActivity;
import com.telvivo.side.android.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The user center (J6) from the mine tab: avatar (J7), nickname (J8), sex (J9) and binding WeChat (J10). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void close() {
        UserKit.closeAll();
    }

    @Test
    public void profileShowsAndEachChangeReachesTheServerAndComesBack() throws Exception {
        StubServer server = UserKit.signedIn("t-13800000001");
        JsonObject me = UserKit.user(server, "13800000001");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mineLayout);
        // Waits, because the nickname appears only after the mine tab has loaded it.
        Robo.waitFor(() -> "小王".equals(text(main, R.id.my_nickname)));
        click(main, R.id.my_head);
        UserCenterActivity center = started(null, UserCenterActivity.class);
        Robo.waitFor(() -> "13800000001".equals(text(center, R.id.user_center_phone)));
        assertEquals("小王", text(center, R.id.user_center_nickname));
        assertEquals("未设置", text(center, R.id.user_center_sex));
        assertEquals("未绑定", text(center, R.id.user_center_wxstatus));

        click(center, R.id.nick_name_layout);
        ChangeNameActivity name = started(null, ChangeNameActivity.class);
        assertEquals("小王", text(name, R.id.nick_name_edit));
        type(name, R.id.nick_name_edit, "老王");
        click(name, R.id.toolbar_text_right);
        // Saving finishes ChangeNameActivity, and center and main show the new name only after
        // each is resumed.
        Robo.waitFor(name::isFinishing);
        UserKit.resume(center);
        Robo.waitFor(() -> "老王".equals(text(center, R.id.user_center_nickname)));
        UserKit.resume(main);
        Robo.waitFor(() -> "老王".equals(text(main, R.id.my_nickname)));

        click(center, R.id.user_sex_layout);
        ChangeSexAcitivity sex = started(null, ChangeSexAcitivity.class);
        // Tapping mate_select_layout shows mate_select_img and hides man_select_img, and the
        // server gender becomes 2 with no further tap.
        click(sex, R.id.mate_select_layout);
        assertEquals(View.VISIBLE, sex.findViewById(R.id.mate_select_img).getVisibility());
        assertEquals(View.GONE, sex.findViewById(R.id.man_select_img).getVisibility());
        Robo.waitFor(() -> me.get("gender").getAsInt() == 2);
        UserKit.resume(center);
        Robo.waitFor(() -> "女".equals(text(center, R.id.user_center_sex)));

        // Puts head.png in place for the gallery; pick then opens the gallery from the avatar
        // tile, and the server must store a URL under its files/ path.
        Robo.photo("head.png");
        UserKit.pick(center, R.id.user_head_layout, "head.png");
        Robo.waitFor(() -> me.get("headImg").getAsString().startsWith(server.baseUrl() + "files/"));

        // With WeChat installed, the tap starts the WeChat package; weChatAuthorises then delivers
        // code-7, which the server stores as wx-code-7 with bind status 1.
        Robo.installWeChat();
        click(center, R.id.user_wx_layout);
        assertEquals("com.tencent.mm", next(null).getComponent().getPackageName());
        UserKit.weChatAuthorises("code-7");
        Robo.waitFor(() -> "已绑定".equals(text(center, R.id.user_center_wxstatus)));
        assertEquals("wx-code-7", me.get("wxOpenId").getAsString());
        assertTrue(me.get("weixinBindStatus").getAsInt() == 1);
    }
}
