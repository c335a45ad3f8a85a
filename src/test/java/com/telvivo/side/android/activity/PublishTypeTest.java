/*
 * Covers choosing a category on the publish tab and picking a place on the map screen, using a
 * StubServer and sign-in helpers that the form tests share. signIn sets up the account, a location
 * fix through a system property and runtime permissions; pickPlace drives the map search from
 * keyword to tapped result. The tests check the publish tab's category grids, the sign-in gate
 * before a form opens, the map link updating the stored location, and the map's messages when no
 * keyword or no fix is there.
 */
package com.telvivo.side.android.activity;

import static com.telvivo.side.android.activity.LoginModuleActivityTest.click;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.open;
import static com.telvivo.side.android.Robo.type;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.waitForToast;
import static com.telvivo.side.android.activity.MainActivityTest.text;
import static com.telvivo.side.android.activity.MainActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.model.UserInfoBean;
import com.telvivo.side.android.utils.AccountUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.StubServer;

/** Choosing a category to publish (the publish tab) and picking a place on the map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PublishTypeTest {

    /** A fix in 杭州 (the AMap stand-in's places are there). */
    static final String FIX = "30.2720,120.1645,浙江省,杭州市,拱墅区,330105,浙江省杭州市拱墅区体育场路";

    /** Signed in as 小李 (MineTabScreensTest.signIn) with the profile the mine tab keeps; the device has a fix. */
    static StubServer signedIn() {
        // Starts the app's server, then signs in on it.
        return signIn(Robo.start());
    }

    /** Signs in 小李 on the running app, with his profile stored and a location fix. */
    static StubServer signIn(StubServer server) {
        // The UserInfoBean stored here gives AccountUtil user id 1 and the phone the forms prefill
        // as their contact number.
        MineTabScreensTest.signIn(server);
        UserInfoBean info = new UserInfoBean();
        info.user_id = 1;
        info.phone = "13900000001";
        AccountUtil.getInstance().setUserInfo(info);
        // A system property stays set for the rest of the JVM until cleared, as
        // theMapAsksForAKeywordAndWaitsForAFix does to take the fix away.
        System.setProperty("amap.location", FIX);
        // Granted up front, so screens that check these permissions find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return server;
    }

    /** Opens the map screen the intent names, searches the keyword and taps the place; the screen closes. */
    static void pickPlace(Intent map, String keyword, String place) {
        // Fails fast when the intent names another screen.
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        Activity screen = open(map);
        RecyclerView rows = MyListsTest.list(screen);
        // Before any search the list holds one row; waiting for it ensures the screen has loaded
        // before the keyword is typed.
        Robo.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        type(screen, R.id.et_search, keyword);
        click(screen, R.id.tv_right);
        waitForText(screen, place);
        // text finds the view showing the place name in the window; tapping it picks the place and
        // closes the map.
        text(screen.getWindow().getDecorView(), place).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * The label sits two levels below the category cell, so the click goes to the cell's img_view
     * found from there.
     */
    private static void tapCategory(Activity main, String name) {
        ((View) text(main.getWindow().getDecorView(), name).getParent().getParent()).findViewById(R.id.img_view).performClick();
    }

    @Test
    public void aCategoryOpensItsFormOnceSignedIn() {
        StubServer server = Robo.start();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_publish);
        waitForText(main, "二手车");
        // The three grids on the publish tab hold 5, 7 and 1 categories.
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.fixview_recyclerview_one)).getAdapter().getItemCount());
        assertEquals(7, ((RecyclerView) main.findViewById(R.id.fixview_recyclerview_two)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.fixview_recyclerview_three)).getAdapter().getItemCount());

        // logged out: the snackbar, no form
        tapCategory(main, "二手车");
        waitForText(main, "请先登录");
        assertNull(shadowOf(main).getNextStartedActivity());

        // After signing in on the same server, the same tap starts the used-car form with a
        // ReleaseTypeVO of id 11 and info_id 0, a new post.
        signIn(server);
        tapCategory(main, "二手车");
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishUsedCarActivity.class.getName(), form.getComponent().getClassName());
        ReleaseTypeVO vo = (ReleaseTypeVO) form.getSerializableExtra("KEY_BEAN");
        assertEquals(11, vo.id);
        assertEquals(0, vo.info_id);

        click(main, R.id.tv_search);
        assertEquals(SearchInfoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the map link: the place picked becomes the app's location
        click(main, R.id.tv_map);
        Intent map = shadowOf(main).getNextStartedActivity();
        // key_flag true makes the picked place the app's location: the tab shows its name and
        // AccountUtil stores its name and longitude.
        assertTrue(map.getBooleanExtra("key_flag", false));
        pickPlace(map, "黄龙", "黄龙体育中心");
        Robo.waitFor(() -> "黄龙体育中心".equals(((TextView) main.findViewById(R.id.tv_map)).getText().toString()));
        assertEquals("黄龙体育中心", AccountUtil.getInstance().getMapLocation().poiName);
        assertEquals("120.131000", AccountUtil.getInstance().getMapLocation().lng);
    }

    @Test
    public void theMapAsksForAKeywordAndWaitsForAFix() {
        signedIn();
        // Without the fix property, a search with no keyword asks for one, and a search with a
        // keyword shows the locating toast.
        System.clearProperty("amap.location");
        Activity map = open(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        click(map, R.id.tv_right);
        waitForToast("请输入关键词搜索");
        type(map, R.id.et_search, "黄龙");
        click(map, R.id.tv_right);
        waitForToast("正在定位中，请稍后...");
        // tv_left closes the map.
        click(map, R.id.tv_left);
        assertTrue(map.isFinishing());
    }
}
