package com.telvivo.side.android.jd_user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.ui.HomeApp;
import com.telvivo.side.android.wxapi.WXEntryActivity;
import cn.finalteam.rxgalleryfinal.GalleryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** What the jd_user tests share: the server, a signed-in user, taps, toasts, dialogs, started screens. */
final class UserKit {

    private UserKit() {
    }

    /** Starts the server and signs in the seeded user with the given token (e.g. t-13800000001). */
    static StubServer signedIn(String accessToken) {
        StubServer server = Robo.start();
        Robo.signIn(accessToken);
        return server;
    }

    /** Opens a screen; the device has granted what the app asks for at login (location, storage, camera, phone). */
    static <T extends Activity> T open(Class<T> type) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        return keep(Robolectric.buildActivity(type)).get();
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private static <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        OPENED.add(controller);
        return controller.setup();
    }

    /** The user comes back to a screen: it pauses and resumes. */
    static void resume(Activity activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        Robo.waitFor(() -> true);
    }

    /** Taps the row with this text on a picker screen (gallery, ID-card camera). */
    static void tapText(Activity screen, String text) {
        click(Robo.find(screen.getWindow().getDecorView(), TextView.class, text));
    }

    /** Taps a photo tile and picks the photo in the gallery it opens. */
    static void pick(Activity screen, int tile, String photo) {
        click(screen, tile);
        tapText(started(screen, GalleryActivity.class), photo);
    }

    /** Destroys the screens the test opened (their event-bus subscriptions end with them). */
    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the test
            }
        }
        OPENED.clear();
    }

    /** Waits until the application (from == null) or the activity started a screen, checks its class, opens it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = Robo.next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return keep(Robolectric.buildActivity(type, intent)).get();
    }

    /** Taps a view, then lets a second pass since the debounce guards (AntiShake's 1 s) before the next tap. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Waits for a toast with this text. */
    static void toast(String text) {
        Robo.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a message dialog with this message and taps its positive button. */
    static void confirm(String message) {
        AlertDialog[] alert = new AlertDialog[1];
        Robo.waitFor(() -> (alert[0] = (AlertDialog) ShadowAlertDialog.getLatestDialog()) != null && alert[0].isShowing()
                && message.equals(shadowOf(alert[0]).getMessage().toString()));
        click(alert[0].getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Waits until the list shows this many rows, lays them out and returns the list. */
    static RecyclerView rows(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        Robo.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return HomeApp.laidOut(list);
    }

    /** The view with this id in a laid-out row of the list. */
    static View row(RecyclerView list, int row, int id) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) row(list, row, id)).getText().toString();
    }

    /** WeChat answers an authorisation: the host hands a SendAuth response with this code to WXEntryActivity. */
    static void weChatAuthorises(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_yc_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent delivery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, delivery).setup();
    }

    /** The server's record of the user with this phone. */
    static JsonObject user(StubServer server, String phone) {
        for (JsonElement u : server.data.getAsJsonArray("users")) {
            JsonElement p = u.getAsJsonObject().get("phone");
            if (p != null && !p.isJsonNull() && phone.equals(p.getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The SMS code the server logged for this phone. */
    static String smsCode(StubServer server, String phone) {
        String[] code = new String[1];
        Robo.waitFor(() -> {
            synchronized (server) {
                for (JsonElement s : server.data.has("smsCodes") ? server.data.getAsJsonArray("smsCodes") : new com.google.gson.JsonArray()) {
                    if (phone.equals(s.getAsJsonObject().get("phone").getAsString())) {
                        code[0] = s.getAsJsonObject().get("code").getAsString();
                    }
                }
            }
            return code[0] != null;
        });
        // the user reads the SMS a moment later: by then the app has the answer (the code's smsId)
        long until = System.currentTimeMillis() + 300;
        Robo.waitFor(() -> System.currentTimeMillis() > until);
        return code[0];
    }
}
