/*
 * Tests drive HomeSearchActivity through the keyboard's search action against a stub server seeded
 * for each test by HomeApp. The three kinds of search are chosen by the "type" extra. The first
 * test covers an empty keyword, paging, the restart that a hot label triggers, a row tap that
 * opens the detail screen, and the empty state. The second checks that each type keeps its own
 * history labels across reopened screens until that type's history is cleared. HomeApp.start must
 * run before any screen opens so the server, permissions and location exist. The private helpers
 * open a screen of a given type, run a search, and read the history as a space-joined string.
 */
package com.telvivo.side.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.ui.HomeApp;
import android.app.AlertDialog;
import android.content.DialogInterface;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import server.StubServer;

/** Search: posts (type 1), merchants (2), consultants (3). */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    @After
    public void close() {
        HomeApp.closeAll();
    }

    @Test
    public void searchIgnoresAnEmptyKeywordPagesAndStartsAgainForANewKeyword() {
        StubServer server = HomeApp.start();
        HomeApp.locate("浙江省", "杭州市", "330100");
        HomeApp.noPosts(server);
        // Twelve matching posts fill a first page of ten and leave two for the next page, which
        // the waits below check (10, then 12).
        for (int i = 0; i < 12; i++) {
            HomeApp.post(server, "面馆转让" + i);
        }
        HomeApp.post(server, "招聘厨师");
        HomeApp.post(server, "招聘帮工");
        // This third post with the hot word is in another city, so the Hangzhou search below
        // expects 2 rows, not 3.
        HomeApp.post(server, "上海招聘", "city", "上海市");
        HomeSearchActivity search = open(1);
        ViewGroup hot = search.findViewById(R.id.hot_labelsview);
        // Waits until exactly three hot labels exist, since tapLabel fails on a label that isn't
        // there yet.
        Robo.waitFor(() -> hot.getChildCount() == 3);

        // An empty keyword must not start a search: the hot-search block stays visible.
        search(search, "");
        assertEquals(View.VISIBLE, search.findViewById(R.id.hot_search_layout).getVisibility());

        RecyclerView results = search.findViewById(R.id.search_result_recycle);
        search(search, "面馆");
        Robo.waitFor(() -> HomeApp.rows(results) == 10);
        assertEquals(View.GONE, search.findViewById(R.id.hot_search_layout).getVisibility());
        ((SmartRefreshLayout) search.findViewById(R.id.result_refresh)).autoLoadMore();
        // Loading more appends the remaining two rows to the same list instead of replacing it.
        Robo.waitFor(() -> HomeApp.rows(results) == 12);

        // a hot word: a new search from page 1 (Hangzhou has two posts with 招聘)
        HomeApp.tapLabel(hot, "招聘");
        Robo.waitFor(() -> HomeApp.rows(results) == 2);
        // "招聘厨师" was added before "招聘帮工", yet it comes first: HomeApp.post gives each later post a
        // createTime one minute older, so newer posts must be listed first.
        assertEquals("招聘厨师", HomeApp.rowText(results, 0, R.id.list_title_tv));
        HomeApp.tapRow(results, 0);
        // The expected id follows from post order: after twelve posts t0 to t11, "招聘厨师" became
        // t12.
        assertEquals("t12", HomeApp.started("PublishDetailActivity").getStringExtra("infoId"));

        search(search, "没有这条");
        // A keyword with no match must show the no-data layout.
        Robo.waitFor(() -> search.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachKindKeepsItsOwnHistoryTillItIsCleared() {
        StubServer server = HomeApp.start();
        HomeApp.locate("浙江省", "杭州市", "330100");
        HomeApp.noPosts(server);
        // Of these four shops, "餐厅" in Hangzhou matches s1 and s2 only: s3 has no such word and s4
        // is in Shanghai, so the wait below expects 2 rows.
        HomeApp.shop(server, "s1", "湖畔餐厅", "杭州市");
        HomeApp.shop(server, "s2", "西溪餐厅", "杭州市");
        HomeApp.shop(server, "s3", "西溪面馆", "杭州市");
        HomeApp.shop(server, "s4", "外滩餐厅", "上海市");
        // Category 1001 posts act as consultant entries; workCompany is the field the row and the
        // started screen show.
        HomeApp.post(server, "川菜顾问", "categoryId", "1001", "workCompany", "川菜大酒店");
        HomeApp.post(server, "粤菜顾问", "categoryId", "1001", "workCompany", "粤菜大酒店");
        HomeSearchActivity posts = open(1);
        // Two searches of type 1 are read back later as "招聘 面馆", so history is expected newest
        // first.
        search(posts, "面馆");
        search(posts, "招聘");
        HomeSearchActivity merchants = open(2);
        search(merchants, "餐厅");
        RecyclerView shops = merchants.findViewById(R.id.search_result_recycle);
        Robo.waitFor(() -> HomeApp.rows(shops) == 2);
        assertEquals("湖畔餐厅", HomeApp.rowText(shops, 0, R.id.merchants_name));
        HomeApp.tapRow(shops, 0);
        assertEquals("s1", HomeApp.started("UserDetailActivity").getStringExtra("shopId"));
        HomeSearchActivity consultants = open(3);
        search(consultants, "川菜");
        RecyclerView advisers = consultants.findViewById(R.id.search_result_recycle);
        Robo.waitFor(() -> HomeApp.rows(advisers) == 1);
        assertEquals("川菜大酒店", HomeApp.rowText(advisers, 0, R.id.consultant_item_company));
        HomeApp.tapRow(advisers, 0);
        // The company passed to the next screen is the post's workCompany, the same value shown in
        // the row.
        assertEquals("川菜大酒店", HomeApp.started("PublishConsultantActivity").getStringExtra("company"));

        // Reopening each type shows only that type's words, so the history persists across screens
        // and is kept per type.
        assertEquals("招聘 面馆", labels(open(1)));
        assertEquals("餐厅", labels(open(2)));
        HomeSearchActivity again = open(1);
        // The delete icon asks for confirmation; only the positive button clears the history.
        HomeApp.tap(again.findViewById(R.id.del_history_img));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing must empty both the open screen and a freshly opened type 1 screen, while type
        // 3 keeps "川菜".
        assertEquals("", labels(again));
        assertEquals("", labels(open(1)));
        assertEquals("川菜", labels(open(3)));
    }

    private static HomeSearchActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeSearchActivity.class).putExtra("type", type);
        return HomeApp.open(HomeSearchActivity.class, intent);
    }

    private static void search(HomeSearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.search_edittext);
        box.setText(keyword);
        // IME_ACTION_SEARCH stands in for the keyboard's search key, so the screen's own editor
        // listener runs the search, as it does for a user.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Robo.waitFor(() -> true);
    }

    /**
     * Joins the history labels with single spaces, giving "" when there are none, so one
     * assertEquals checks both the content and the order.
     */
    private static String labels(HomeSearchActivity search) {
        ViewGroup history = search.findViewById(R.id.history_labelsview);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < history.getChildCount(); i++) {
            text.append(i == 0 ? "" : " ").append(((android.widget.TextView) history.getChildAt(i)).getText());
        }
        return text.toString();
    }
}
