/*
 * Drives the profile screens against a StubServer and checks both what the screens show and what
 * the server's user record holds afterward. Two shared helpers answer screens the way the system
 * would: pickImage serves a freshly written PNG to a photo chooser, and editText runs the separate
 * text-editing screen and passes its result back only when that screen closes. One test changes
 * the avatar, nickname and contact number in turn, then tries an empty value. The other submits
 * both sides of an ID for real-name verification and checks the mine tab's status after the main
 * screen resumes.
 */
package com.telvivo.side.android.activity;

import static com.telvivo.side.android.activity.LoginModuleActivityTest.click;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.open;
import static com.telvivo.side.android.Robo.type;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.waitForToast;
import static com.telvivo.side.android.activity.MainActivityTest.waitForText;
import static com.telvivo.side.android.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputType;
import android.widget.EditText;
import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ProfileEditTest {

    /** In the photo dialog the view opened, chooses the album and picks one image file there. */
    static void pickImage(Activity screen) throws IOException {
        // The chooser dialog may appear after the click returns, so the wait covers both its
        // creation and its showing; tv_photo is the album entry, which must start a for-result
        // activity.
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        // getNextStartedActivityForResult takes the pending request off the shadow's queue, and
        // the same intent is handed back to receiveResult so the screen can match the result to
        // its request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file sits in the screen's cache directory and holds a real 12 by 8 PNG, so code that
        // decodes or uploads the picked image gets valid bytes.
        File file = File.createTempFile("photo", ".png", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Opens the edit-text screen the profile started, types the text, taps finish and hands the result back. */
    private static Activity editText(Activity profile, String text) {
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        Activity edit = open(started.intent);
        type(edit, R.id.et_subject, text);
        shadowOf(edit).clickMenuItem(R.id.action_finish);
        // When finish is refused, as with empty text, the edit screen stays open and the profile
        // gets no result; otherwise the edit screen's result code and intent are forwarded as the
        // answer to the started request.
        if (edit.isFinishing()) {
            shadowOf(profile).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        }
        return edit;
    }

    @Test
    public void theProfileChangesItsAvatarNicknameAndContactNumber() throws IOException {
        StubServer server = Robo.start();
        JsonObject user = MineTabScreensTest.signIn(server);
        Activity main = MineTabScreensTest.mineTab();
        click(main, R.id.ll_fragment_mainpage_mine_person_center);
        Activity profile = open(shadowOf(main).getNextStartedActivity());
        // The nickname arrives from the server after the screen opens, so the test waits for it
        // before reading the account field.
        Robo.waitFor(() -> "小李".equals(text(profile, R.id.tv_nickname)));
        assertEquals("13900000001", text(profile, R.id.tv_account));

        click(profile, R.id.ll_avatarPart);
        pickImage(profile);
        waitForToast("头像已更新");
        // The avatar upload replaces head_img in the server's user record with a path under
        // /files/.
        assertTrue(user.get("head_img").getAsString().startsWith("/files/"));

        // the nickname: emoji are kept out of the edit-text screen
        click(profile, R.id.ll_from);
        // The typed text holds a surrogate pair between the Chinese words; the assertions below
        // expect it dropped both on screen and in nick_name.
        Activity edit = editText(profile, "李师傅\uD83D\uDE00厨艺");
        assertEquals("昵称", edit.getTitle().toString());
        waitForToast("编辑资料成功");
        assertEquals("李师傅厨艺", text(profile, R.id.tv_nickname));
        assertEquals("李师傅厨艺", user.get("nick_name").getAsString());

        click(profile, R.id.ll_sign);
        edit = editText(profile, "13911112222");
        // The ll_sign row edits the contact number, so the edit screen switches its field to
        // numeric input; the check on nick_name afterward shows this save left the nickname
        // untouched.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) edit.findViewById(R.id.et_subject)).getInputType());
        Robo.waitFor(() -> "13911112222".equals(text(profile, R.id.tv_link_tel)));
        assertEquals("13911112222", user.get("link_tel").getAsString());
        assertEquals("李师傅厨艺", user.get("nick_name").getAsString());

        // an empty value is refused there and nothing is sent
        click(profile, R.id.ll_from);
        edit = editText(profile, "");
        waitForToast("内容不能为空");
        // The empty value is rejected with a toast and the edit screen stays open, so editText
        // forwarded nothing to the profile.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void realNameVerificationSendsBothSidesOfTheIdAndTheMineTabShowsItUnderReview() throws IOException {
        StubServer server = Robo.start();
        JsonObject user = MineTabScreensTest.signIn(server);
        // The controller is kept so the main screen can be paused and resumed later, which makes
        // the mine tab show the verification status again.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = mainScreen.get();
        click(main, R.id.tv_tab_four);
        waitForText(main, "未认证");
        click(main, R.id.ll_fragment_mainpage_mine_author_real_name);
        Activity auth = open(shadowOf(main).getNextStartedActivity());
        assertEquals("实名认证", auth.getTitle().toString());

        // Submitting checks the front photo first, then the back; each toast appears only while
        // that image is still missing.
        click(auth, R.id.act_mine_realname_submit);
        waitForToast("请上传身份证正面");
        click(auth, R.id.img_act_realname_zhenmian);
        pickImage(auth);
        click(auth, R.id.act_mine_realname_submit);
        waitForToast("请上传身份证反面");
        click(auth, R.id.img_act_realname_fangmian);
        pickImage(auth);
        click(auth, R.id.act_mine_realname_submit);
        waitForToast("已提交审核");
        assertTrue(auth.isFinishing());
        // The first halfa_auths record on the server must hold both ID sides and no
        // business_license field.
        JsonObject sent = server.data.getAsJsonArray("halfa_auths").get(0).getAsJsonObject();
        assertTrue(sent.has("person_id_front") && sent.has("person_id_back") && !sent.has("business_license"));

        // After the pause and resume the tab shows the in-review label, the user's is_auth is 1,
        // and tapping the real-name row gives a toast with that same label.
        mainScreen.pause().resume();
        waitForText(main, "认证中");
        assertEquals(1, user.get("is_auth").getAsInt());
        click(main, R.id.ll_fragment_mainpage_mine_author_real_name);
        waitForToast("认证中");
    }
}
