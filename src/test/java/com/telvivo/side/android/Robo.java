package com.telvivo.side.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import butterknife.internal.DebouncingOnClickListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.utils.AntiShake;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

/** Test helpers: a fresh start of the app against the replacement server, and waiting for its answers. */
public final class Robo {
    private Robo() {
    }

    /**
     * Starts (or resets) the replacement server for a new test. Each test has a new Application, while the
     * static state of ARouter, ButterKnife's click debounce and AntiShake outlives it in the sandbox: start
     * them again as a fresh process would.
     */
    public static StubServer start() {
        StubServer server = StubServer.start();
        try {
            Field hasInit = ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ARouter.init(RuntimeEnvironment.getApplication());
        // the test clock starts over in each test: forget the previous test's last tap
        AntiShake.check(new Object());
        return server;
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
