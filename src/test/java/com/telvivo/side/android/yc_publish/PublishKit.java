package com.telvivo.side.android.yc_publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.yc_publish.ui.activity.AmapActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import cn.finalteam.rxgalleryfinal.GalleryActivity;
import server.StubServer;

/** What the yc_publish tests share: the seeded Half B user signed in, a fix, photos, screens reached by route. */
final class PublishKit {

    static final String FIX = "30.2718,120.1642,浙江省,杭州市,拱墅区,330105,浙江省杭州市拱墅区体育场路";

    private PublishKit() {
    }

    /** Starts the server, gives the device a location fix and signs in the seeded user (token t-13800000001). */
    static StubServer signedIn() {
        return signedIn("t-13800000001");
    }

    static StubServer signedIn(String accessToken) {
        StubServer server = Robo.start();
        System.setProperty("amap.location", FIX);
        Robo.signIn(accessToken);
        return server;
    }

    /** Navigates as the app does and opens the screen the route started. */
    static <T extends Activity> T open(Postcard postcard) {
        postcard.navigation();
        return started(null);
    }

    /** Opens the screen the given activity (or, when null, the application) started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Activity from) {
        Intent intent = Robo.next(from);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the picker's add tile, ticks the named files in the gallery that opens and confirms. */
    static void pickPhotos(Activity form, View picker, String... names) {
        picker.findViewById(com.telvivo.side.android.R.id.image_show_picker_add).performClick();
        GalleryActivity gallery = started(form);
        for (String name : names) {
            Robo.find(gallery.getWindow().getDecorView(), CheckBox.class, name).setChecked(true);
        }
        Robo.find(gallery.getWindow().getDecorView(), TextView.class, "确定").performClick();
        Robo.waitFor(() -> true);
    }

    /** Answers the map picker the form opened for a result: opens it, waits for nearby places, taps one. */
    static void pickPlace(Activity form, int row) {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Robo.waitFor(() -> (asked[0] = shadowOf(form).getNextStartedActivityForResult()) != null);
        shadowOf(form).getNextStartedActivity();
        AmapActivity map = Robolectric.buildActivity(AmapActivity.class, asked[0].intent).setup().get();
        RecyclerView places = map.findViewById(R.id.map_recycleview);
        Robo.waitFor(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > row);
        tapRow(places, row);
        assertTrue(map.isFinishing());
        shadowOf(form).receiveResult(asked[0].intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    static void tapRow(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Robo.waitFor(() -> true);
    }

    /** Taps submit and checks the toast that refuses it. */
    static void submitExpecting(Activity form, int submit, String toast) {
        click(form, submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Clicks a view, then lets the main looper run (ButterKnife drops a second click before that). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Robo.waitFor(() -> true);
    }
}
