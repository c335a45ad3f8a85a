package com.telvivo.side.android.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.jd_core.bean.LocationBean;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import server.StubServer;

/** Test helper of the home area: the server, the seeded user, a city, the screens opened and started. */
public final class HomeApp {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private HomeApp() {
    }

    /** Starts the app's server (Robo.start); permissions granted, no location fix, the day's version check done. */
    public static StubServer start() {
        StubServer server = Robo.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        System.clearProperty("amap.location");
        SPUtil.saveVersionTime(BaseApplication.context, String.valueOf(System.currentTimeMillis()));
        return server;
    }

    /** Signs in as data.json's seeded user. */
    public static void signIn() {
        Robo.signIn("t-13800000001");
    }

    public static void locate(String province, String city, String cityCode) {
        LocationBean location = new LocationBean();
        location.Province = province;
        location.City = city;
        location.CityCode = cityCode;
        location.District = "";
        new YcTokenService().SaveLocation(location);
    }

    public static LocationBean location() {
        return new YcTokenService().getLocation();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        Robo.waitFor(() -> true);
        return controller.get();
    }

    /** Destroys what the test opened, so its fragments leave the event bus. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Taps like a user: a second later than any tap before (AntiShake), then lets the app react. */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        Robo.waitFor(() -> true);
    }

    /** Drops the seeded posts and shops: the test adds its own. */
    public static void noPosts(StubServer server) {
        server.data.add("infos", new JsonArray());
        server.data.add("shops", new JsonArray());
    }

    /**
     * Adds a post of the seeded user, each one older than the one before: category 2 in Hangzhou's
     * 西湖区 unless {@code fields} ({@code key, value, ...}) say otherwise.
     */
    public static void post(StubServer server, String title, String... fields) {
        JsonArray infos = server.data.getAsJsonArray("infos");
        JsonObject post = new JsonObject();
        post.addProperty("id", "t" + infos.size());
        post.addProperty("userId", 1);
        post.addProperty("categoryId", "2");
        post.addProperty("categoryName", "酒店招聘");
        post.addProperty("title", title);
        post.addProperty("createTime", String.valueOf(System.currentTimeMillis() - 60_000L * infos.size()));
        post.addProperty("provice", "浙江省");
        post.addProperty("city", "杭州市");
        post.addProperty("area", "西湖区");
        for (int i = 0; i < fields.length; i += 2) {
            post.addProperty(fields[i], fields[i + 1]);
        }
        infos.add(post);
    }

    public static void shop(StubServer server, String shopId, String name, String city) {
        JsonObject shop = new JsonObject();
        shop.addProperty("shopId", shopId);
        shop.addProperty("userId", 0);
        shop.addProperty("shopName", name);
        shop.addProperty("city", city);
        server.data.getAsJsonArray("shops").add(shop);
    }

    /** Lays a list out whole, so that each row has its view. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    /** Lays the screen out again, as after a change of the app bar. */
    public static void laidOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Robo.waitFor(() -> true);
    }

    /** The text of view {@code id} in row {@code position}. */
    public static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Taps row {@code position} of a list. */
    public static void tapRow(RecyclerView list, int position) {
        tap(laidOut(list).findViewHolderForAdapterPosition(position).itemView);
    }

    /** The content of the popup showing now (the latest one). */
    public static View popup() {
        Robo.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the label with this text. */
    public static void tapLabel(ViewGroup labels, String text) {
        for (int i = 0; i < labels.getChildCount(); i++) {
            if (((TextView) labels.getChildAt(i)).getText().toString().equals(text)) {
                tap(labels.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no label " + text);
    }

    /** Waits for the next screen started of this class (full or simple name); other starts are skipped. */
    public static Intent started(String className) {
        Intent[] found = new Intent[1];
        Robo.waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                String name = next.getComponent() == null ? "" : next.getComponent().getClassName();
                if (name.equals(className) || name.endsWith("." + className)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
