/*
 * Tests the publish sheet opened from the main screen: a popup with a normal category list and a
 * consultant advice list. Between taps, the first test edits the stored user (realAuthType,
 * counselorStatus), so each tap meets a different certification state and must lead to the
 * matching dialog or form. The answer helper confirms the gating dialog and then resets
 * ShadowAlertDialog. The second test only checks that HomePublishActivity holds both lists.
 */
package com.telvivo.side.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.ui.HomeApp;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import server.StubServer;

/** The publish sheet of the main screen, gated by the user's certification, and the home publish page. */
@RunWith(RobolectricTestRunner.class)
public class PublishSheetTest {
    @After
    public void close() {
        HomeApp.closeAll();
    }

    @Test
    public void categoriesOpenTheirFormOnlyForACertifiedUserAndAdviceOnlyForAConsultant() {
        StubServer server = HomeApp.start();
        HomeApp.signIn();
        // This stored user object is edited in place between taps; the test expects the app to see
        // each new state on the next tap.
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        user.addProperty("realAuthType", 0);
        MainActivity main = HomeApp.open(MainActivity.class);
        HomeApp.tap(main.findViewById(R.id.publish_layout));
        View sheet = HomeApp.popup();
        assertEquals("普通发布", ((TextView) sheet.findViewById(R.id.first_title)).getText().toString());
        assertEquals("顾问发布", ((TextView) sheet.findViewById(R.id.second_title)).getText().toString());
        RecyclerView normal = sheet.findViewById(R.id.normal_sort_recycle);
        RecyclerView advice = sheet.findViewById(R.id.features_sort_recycle);
        // The normal list must hold 11 categories, with the hotel category first.
        assertEquals(11, HomeApp.rows(normal));
        assertEquals("酒店招聘", HomeApp.rowText(normal, 0, R.id.sort_name));

        // not certified: the dialog leads to certification
        HomeApp.tapRow(normal, 0);
        answer("您还未认证身份");
        HomeApp.started("UserCertificationActivity");

        // certified but not a consultant: the dialog leads to the consultant certification
        user.addProperty("realAuthType", 1);
        HomeApp.tapRow(advice, 0);
        answer("您还未认证顾问");
        HomeApp.started("ConsultantIdentityActivity");

        // certified: the category's form; a consultant: the adviser's offer
        HomeApp.tapRow(normal, 0);
        Intent form = HomeApp.started("HotelRecruitmentActivity");
        assertEquals("酒店招聘", form.getStringExtra("title"));
        assertEquals(2, form.getIntExtra("categoryId", 0));
        // counselorStatus 2 is the value that lets the advice row open the adviser screen with
        // category 1001.
        user.addProperty("counselorStatus", 2);
        HomeApp.tapRow(advice, 0);
        assertEquals(1001, HomeApp.started("AdviserReleaseActivity").getIntExtra("categoryId", 0));
        // The sheet's own back button must dismiss the popup.
        HomeApp.tap(sheet.findViewById(R.id.toolbar_image_back));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void homePublishPageShowsTheSheet() {
        HomeApp.start();
        HomePublishActivity page = HomeApp.open(HomePublishActivity.class);
        assertNotNull(page.findViewById(R.id.normal_sort_recycle));
        assertNotNull(page.findViewById(R.id.features_sort_recycle));
    }

    /**
     * Waits for a showing dialog, checks its title and presses the positive button.
     */
    private static void answer(String title) {
        Robo.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        HomeApp.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Clearing the latest dialog means the next call's wait can only match a new dialog, not
        // this one.
        ShadowAlertDialog.reset();
    }
}
