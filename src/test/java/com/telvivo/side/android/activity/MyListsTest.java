/*
 * Robolectric tests for the signed-in user's collections and posts lists, a category's posts list
 * and the search screen, all run against a StubServer whose JSON tables in server.data are seeded
 * before a screen opens and read back after each action. The helpers read rows from the screen's
 * RefreshRecyclerView by scrolling each adapter position into view, find a row by its title, and
 * confirm the two-button dialog. The tests move between screens by taking the intent the current
 * activity last started and opening it. Every test first calls Robo.start, a sign-in helper or
 * PublishTypeTest.signedIn, so server and account state exist before any activity is built. The
 * package-visible list and post helpers are also used by PostDetailTest.
 */
package com.telvivo.side.android.activity;

import static com.telvivo.side.android.activity.LoginModuleActivityTest.click;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.open;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.waitForToast;
import static com.telvivo.side.android.activity.MainActivityTest.text;
import static com.telvivo.side.android.activity.MainActivityTest.waitForText;
import static com.telvivo.side.android.activity.WalletTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.widget.SearchEditText;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MyListsTest {

    /**
     * Every list screen in these tests uses the same rrv_refresh_recycleview id, so this one
     * helper serves the collections, my posts, a category and the search results.
     */
    static RecyclerView list(Activity activity) {
        return ((RefreshRecyclerView) activity.findViewById(R.id.rrv_refresh_recycleview)).getRecyclerView();
    }

    /** Row i of the list (scrolled to). */
    private static View rowAt(RecyclerView rows, int i) {
        // The RecyclerView only binds holders for positions that are laid out, so rows below the
        // 640dp-high window have no holder until they are scrolled to. Waiting until the holder
        // for i exists keeps the next line from returning null before layout has run.
        rows.scrollToPosition(i);
        Robo.waitFor(() -> rows.findViewHolderForAdapterPosition(i) != null);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The titles (tv_title) of the list's rows, in order. */
    private static String titles(Activity activity) {
        RecyclerView rows = list(activity);
        StringBuilder titles = new StringBuilder();
        // The item count is read again on each pass. An empty adapter gives "", and three rows A,
        // B and C give "A,B,C", with a comma before every title but the first.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            titles.append(i == 0 ? "" : ",").append(title(rowAt(rows, i)));
        }
        return titles.toString();
    }

    /** The row of my posts with this title. */
    private static View myPost(Activity mine, String title) {
        RecyclerView rows = list(mine);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // The first row whose title matches wins. rowAt is called a second time because the
            // view from the comparison is not kept. If no row matches, the AssertionError names
            // the missing title.
            if (title.equals(title(rowAt(rows, i)))) {
                return rowAt(rows, i);
            }
        }
        throw new AssertionError("no post " + title);
    }

    /** Confirms the two-button dialog, checking its question. */
    private static void confirm(String question) {
        // The dialog can appear only after an asynchronous step, so the helper waits until it is
        // showing. Checking its tv_title text before pressing ok_btn makes an unexpected dialog
        // fail the test instead of being confirmed.
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.ok_btn).performClick();
    }

    private static boolean collected(StubServer server, int infoId) {
        for (JsonElement collect : server.data.getAsJsonArray("halfa_collects")) {
            // A row counts only when both user_id is 1, the same id the test seeds its collects
            // with, and info_id matches. Any other user's collect of the same post is ignored.
            if (collect.getAsJsonObject().get("user_id").getAsInt() == 1 && collect.getAsJsonObject().get("info_id").getAsInt() == infoId) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void myCollectionsOpenAPostAndCancelOne() {
        StubServer server = Robo.start();
        MineTabScreensTest.signIn(server);
        // Three collects for user 1 are added before the mine tab opens, so the collections list
        // loads them on its first request. Posts 1, 8 and 13 supply the three titles checked
        // below.
        for (int infoId : new int[]{1, 8, 13}) {
            JsonObject collect = new JsonObject();
            collect.addProperty("user_id", 1);
            collect.addProperty("info_id", infoId);
            server.data.getAsJsonArray("halfa_collects").add(collect);
        }
        Activity main = MineTabScreensTest.mineTab();
        click(main, R.id.ll_fragment_mainpage_mine_collection);
        Activity mine = open(shadowOf(main).getNextStartedActivity());
        assertEquals("我的收藏", mine.getTitle().toString());
        waitForText(mine, "月薪面议，包吃住");
        // Only the first two titles are compared, as a prefix that includes the trailing comma, so
        // the third title is left out of this check.
        assertEquals("开业红包1,二手烤箱,", titles(mine).substring(0, "开业红包1,二手烤箱,".length()));

        row(mine, "二手烤箱").findViewById(R.id.ll_all_content).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(UsedGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The key_id extra carries 8, the id of the tapped post and one of the seeded collects.
        assertEquals(8, detail.getIntExtra("key_id", 0));

        // held and let go: only the cancel question, no detail
        View held = row(mine, "月薪面议，包吃住").findViewById(R.id.ll_all_content);
        // A down event, one second of main-looper time, then an up event stamped 1000 ms make a
        // long press. The test expects this to raise only the cancel question and to start no
        // detail screen.
        held.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        held.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        confirm("确定取消此条收藏！");
        assertNull(shadowOf(mine).getNextStartedActivity());
        // The row goes only after the server answers, so the drop from 3 to 2 rows is awaited
        // before the server data is checked.
        Robo.waitFor(() -> list(mine).getAdapter().getItemCount() == 2);
        assertFalse(collected(server, 1));
        assertNull(text(mine.getWindow().getDecorView(), "月薪面议，包吃住"));

        // the post opened was uncollected on its detail screen: its row goes, and only that one
        DispatchEventBusUtils.cancleCollect();
        Robo.waitFor(() -> list(mine).getAdapter().getItemCount() == 1);
        // This second event must remove nothing more. The wait's condition always holds, and the
        // title check after it expects the lone remaining row.
        DispatchEventBusUtils.cancleCollect();
        Robo.waitFor(() -> true);
        assertEquals("开业红包1", titles(mine));
    }

    /** Half A's post with this id in the server's data. */
    static JsonObject post(StubServer server, int id) {
        // A linear scan of halfa_posts by id. It returns the stored JsonObject itself, so callers
        // can change a post before a screen loads it, as PostDetailTest does with img, or read
        // fields the app has updated. An unknown id fails with an AssertionError.
        for (JsonElement post : server.data.getAsJsonArray("halfa_posts")) {
            if (post.getAsJsonObject().get("id").getAsInt() == id) {
                return post.getAsJsonObject();
            }
        }
        throw new AssertionError("no post " + id);
    }

    @Test
    public void myPostsGoOffAndOnTheShelfAreEditedInTheirFormAndDeleted() {
        StubServer server = Robo.start();
        MineTabScreensTest.signIn(server);
        Activity main = MineTabScreensTest.mineTab();
        click(main, R.id.ll_fragment_mainpage_mine_publish);
        Activity mine = open(shadowOf(main).getNextStartedActivity());
        assertEquals("我的发布", mine.getTitle().toString());
        waitForText(mine, "开业红包9");
        // Seven posts in the server's order for the signed-in user. Post 9 has the van title and
        // post 12 the question title that is deleted below.
        assertEquals("开业红包9,开业红包6,开业红包3,哪家早点好吃,五菱面包车,2026-06-01 08:00:00,转让双门冷柜", titles(mine));

        // off the shelf and on again
        tap(myPost(mine, "五菱面包车"), R.id.tv_btn_right, "下架");
        Robo.waitFor(() -> "上架".equals(((TextView) myPost(mine, "五菱面包车").findViewById(R.id.tv_btn_right)).getText().toString()));
        assertEquals(0, post(server, 9).get("is_publish").getAsInt());
        tap(myPost(mine, "五菱面包车"), R.id.tv_btn_right, "上架");
        Robo.waitFor(() -> "下架".equals(((TextView) myPost(mine, "五菱面包车").findViewById(R.id.tv_btn_right)).getText().toString()));
        assertEquals(1, post(server, 9).get("is_publish").getAsInt());

        // edited in its publish form, the list shows the new title
        tap(myPost(mine, "转让双门冷柜"), R.id.tv_btn_other, "编辑");
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(PublishMarchTransferActivity.class.getName(), edit.getComponent().getClassName());
        ReleaseTypeVO vo = (ReleaseTypeVO) edit.getSerializableExtra("KEY_BEAN");
        assertTrue(vo.info_id == 3 && vo.editNotPay);
        Activity form = open(edit);
        // The form fills et_title from the server. The test waits for the old title to be loaded
        // before typing, so the loaded text cannot replace the new one.
        Robo.waitFor(() -> "转让双门冷柜".equals(Robo.text(form, R.id.et_title)));
        ((TextView) form.findViewById(R.id.et_title)).setText("转让冷柜一台");
        click(form, R.id.tv_submit);
        // The posts screen opened earlier updates its own list after the form is submitted. The
        // edited post stays last, now with its new title.
        Robo.waitFor(() -> titles(mine).endsWith(",转让冷柜一台"));

        // deleted after the confirm: gone from my posts
        myPost(mine, "哪家早点好吃").findViewById(R.id.btn_delete).performClick();
        confirm("确定取消此条发布！");
        Robo.waitFor(() -> list(mine).getAdapter().getItemCount() == 6);
        assertEquals(1, post(server, 12).get("is_delete").getAsInt());
        // A fresh posts screen reloads from the server, which shows that both the deletion and the
        // edit were stored and are not only in the first screen's adapter.
        Activity again = Robolectric.buildActivity(MinePublishActivity.class).setup().get();
        waitForText(again, "开业红包9");
        assertEquals("开业红包9,开业红包6,开业红包3,五菱面包车,2026-06-01 08:00:00,转让冷柜一台", titles(again));
    }

    /** Taps the row's button, checking its label. */
    private static void tap(View row, int id, String label) {
        // The label is checked before the click, so tapping a button that is in the other toggle
        // state fails at once.
        TextView button = row.findViewById(id);
        assertEquals(label, button.getText().toString());
        button.performClick();
    }

    /** Taps a category of the home tab's grid; its posts' list opens. */
    private static Activity category(Activity main, String name) {
        // The home tab's category grid fills asynchronously, so the helper waits until a cell
        // carrying the name exists. It then clicks that text's parent, the grid cell, which takes
        // the click.
        Robo.waitFor(() -> main.findViewById(R.id.ngv_fragment_home_classname) != null
                && text(main.findViewById(R.id.ngv_fragment_home_classname), name) != null);
        ((View) text(main.findViewById(R.id.ngv_fragment_home_classname), name).getParent()).performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static String distance(Activity list, String title) {
        // Reads tv_distance of the row found by title through WalletTest.row.
        return ((TextView) row(list, title).findViewById(R.id.tv_distance)).getText().toString();
    }

    @Test
    public void aCategoryListsItsPostsMeasuredFromThePlaceChosenForTheApp() {
        PublishTypeTest.signedIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_three);
        Activity cars = category(main, "二手车");
        // The category cell passes its ReleaseTypeVO in KEY_BEAN, and the used-car category has id
        // 11.
        assertEquals(11, ((ReleaseTypeVO) cars.getIntent().getSerializableExtra("KEY_BEAN")).id);
        assertEquals("二手车", cars.getTitle().toString());
        // The distance is measured from the starting location that PublishTypeTest.signedIn sets
        // up. Later in this test the same post reads 447.2km from the place picked on the map.
        assertEquals("1.9km", distance(cars, "五菱面包车"));
        assertEquals(1, list(cars).getAdapter().getItemCount());
        row(cars, "五菱面包车").findViewById(R.id.ll_all_content).performClick();
        Intent detail = shadowOf(cars).getNextStartedActivity();
        assertEquals(UsedCarDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9, detail.getIntExtra("key_id", 0));

        // a place picked on the map is where the lists measure from
        click(main, R.id.tv_head_address);
        // The head address opens the place picker. The picked place is handled on the main screen,
        // and the lists opened after it measure from there.
        PublishTypeTest.pickPlace(shadowOf(main).getNextStartedActivity(), "黄龙", "黄龙体育中心");
        waitForText(main, "黄龙体育中心");
        assertEquals("447.2km", distance(category(main, "二手车"), "五菱面包车"));
    }

    @Test
    public void searchFindsPostsByKeywordOrByCategory() {
        Robo.start();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_three);
        Robo.waitFor(() -> main.findViewById(R.id.tv_head_search) != null);
        click(main, R.id.tv_head_search);
        Activity search = open(shadowOf(main).getNextStartedActivity());
        // The search box is found by its type among the toolbar's children, and the last match is
        // kept. If there is none, box stays null and the first onEditorAction call throws.
        SearchEditText box = null;
        ViewGroup toolbar = search.findViewById(R.id.libbase_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof SearchEditText) {
                box = (SearchEditText) toolbar.getChildAt(i);
            }
        }
        // Waiting for a category name means the category list has loaded before any search starts.
        waitForText(search, "餐厅");

        // no keyword: a toast, and no progress left up
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForToast("请输入关键词搜索");
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        box.setText("冷柜");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "转让双门冷柜");
        assertEquals("转让双门冷柜", titles(search));
        // Clicking a result's title starts the detail screen for that post's category, here the
        // transfer detail.
        row(search, "转让双门冷柜").findViewById(R.id.tv_title).performClick();
        assertEquals(MarchTransferDetailActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // back shows the categories again; a category searches by its name within it
        search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(search.isFinishing());
        // Tapping a category puts its name into the box and searches within that category, giving
        // one result.
        text(search.getWindow().getDecorView(), "餐厅").performClick();
        assertEquals("餐厅", box.getText().toString());
        waitForText(search, "老王餐厅入驻");
        assertEquals("老王餐厅入驻", titles(search));
    }
}
