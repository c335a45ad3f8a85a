package com.telvivo.side.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.http.token.Token;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.http.token.YcUserBean;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.utils.AccountUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** Test helpers: a fresh start of the app against the replacement server, and waiting for its answers. */
public final class Robo {
    private Robo() {
    }

    /**
     * Starts (or resets) the replacement server for a new test. Each test has a new Application, while the
     * static state of ARouter, the event buses, Half A's account cache, ButterKnife's click debounce and
     * AntiShake outlives it in the sandbox: start them again as a fresh process would. What an earlier test's
     * requests still had on their way to the main thread runs first and leaves no toast behind.
     */
    public static StubServer start() {
        StubServer server = StubServer.start();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        set(ARouter.class, "hasInit", false);
        set(DebouncingOnClickListener.class, "enabled", true);
        set(RxBus.class, "instance", null);
        set(EventBus.class, "defaultInstance", null);
        set(AccountUtil.class, "instance", null);
        ARouter.init(RuntimeEnvironment.getApplication());
        // the test clock starts over in each test: forget the previous test's last tap
        AntiShake.check(new Object());
        return server;
    }

    /**
     * Signs in a Half B user of the server's data.users by the token (the seeded one is t-13800000001), as
     * after login and the mine tab's reading of user/info.
     */
    public static void signIn(String accessToken) {
        Token token = new Token();
        token.accessToken = accessToken;
        token.bindPhone = 1;
        token.bindTenant = true;
        YcTokenService tokens = new YcTokenService();
        tokens.saveToken(token);
        YcUserBean user = new YcUserBean();
        user.nickName = "小王";
        user.headImg = "";
        tokens.saveUser(user);
    }

    /** The device has WeChat (its package, with the pay entry its metadata names, as the SDK reads them). */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Waits for a shown dialog holding the view id and returns that view. */
    public static View dialogView(int id) {
        View[] view = new View[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (view[0] = d.findViewById(id)) != null;
        });
        return view[0];
    }

    /** Waits until the application (from == null) or the activity started a screen; its intent. */
    public static Intent next(Activity from) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = from == null
                ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** A picture in the device's Pictures folder, where the gallery and the ID-card camera find it. */
    public static File photo(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The first view of this type under root that shows this text; null when none does. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void set(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
