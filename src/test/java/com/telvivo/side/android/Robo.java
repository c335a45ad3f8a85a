package com.telvivo.side.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.http.rx.RxBus;
import com.telvivo.side.android.jd_core.http.token.Token;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.http.token.YcUserBean;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import com.telvivo.side.android.utils.AccountUtil;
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
