/*
 * Walks MainActivity's tabs in a single test against the stub server, waiting for each tab's
 * content by its visible text. text searches a view tree depth first for a shown TextView holding
 * exactly the given text. waitForText idles the looper until the activity's decor view holds such
 * a view. Both helpers are imported by the other activity tests.
 */
package com.telvivo.side.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {

    /** Finds a shown TextView with this text under root. */
    static TextView text(View root, String text) {
        // isShown needs this view and every ancestor to be visible, so text on a hidden tab page
        // is not matched. contentEquals compares characters only, so styled text matches its plain
        // string.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void waitForText(Activity activity, String text) {
        Robo.waitFor(() -> text(activity.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void mainScreenChecksTheVersionAndSwitchesItsTabs() {
        StubServer server = Robo.start();
        // Set before the activity is built, so the version check it makes on startup reads these
        // values.
        server.data.getAsJsonObject("halfa_version").addProperty("version", "2.1.0");
        server.data.getAsJsonObject("halfa_version").addProperty("forced", 1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // tab One: a page per category, the newer version offered; forced, 去更新 leaves it up
        waitForText(main, "招聘厨师两名");
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本 2.1.0"));
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        // With forced at 1, the positive button must not dismiss the dialog. The test then
        // dismisses it itself before switching tabs.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(update.isShowing());
        update.dismiss();

        // tab Two: red packets nearby, paged by 10
        main.findViewById(R.id.tv_tab_two).performClick();
        waitForText(main, "开业红包1");
        // The tab's own view is selected once clicked.
        assertTrue(main.findViewById(R.id.tv_tab_two).isSelected());

        // tab Three: location header, banner and category grid, then the posts of group 2
        main.findViewById(R.id.tv_tab_three).performClick();
        waitForText(main, "人民路18号 包厨房");
        // The header's address and the grid are checked by their texts from the server data.
        assertEquals("沭阳县", ((TextView) main.findViewById(R.id.tv_head_address)).getText().toString());
        waitForText(main, "酒店转租");
        main.findViewById(R.id.tv_head_search).performClick();
        // Only the started intent is checked; the search activity is not built.
        assertEquals(SearchInfoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // tab Four: the mine tab, logged out
        main.findViewById(R.id.tv_tab_four).performClick();
        waitForText(main, "请先登录");

        // publish tab: its category grids
        main.findViewById(R.id.tv_tab_publish).performClick();
        // The publish grid exists only once the tab's content is created, so findViewById is
        // polled before isShown is checked.
        Robo.waitFor(() -> main.findViewById(R.id.fixview_recyclerview_one) != null);
        assertTrue(main.findViewById(R.id.fixview_recyclerview_one).isShown());
    }
}
