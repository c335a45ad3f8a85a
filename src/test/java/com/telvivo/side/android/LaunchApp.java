/*
 * Runs as a single Robolectric test that starts the stub server, builds one activity through its
 * lifecycle, and drains the main looper. It then prints a filtered view tree and writes a PNG of
 * the decor view. The activity comes from the activity system property, or from resolving the
 * package's launcher intent when that property is unset or empty.
 */
package com.telvivo.side.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import server.StubServer;

/**
 * Starts the app in its host (a Robolectric sandbox) against the replacement server: opens the manifest's
 * LAUNCHER activity (or -Dactivity=fully.qualified.Name), prints the visible view tree and saves a screenshot.
 * Run: mvn -q test -Dtest=LaunchApp [-Dactivity=...]   (not part of the normal test run: no *Test name)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // Started before the activity is built, so that anything the activity requests during
        // setup finds the server running.
        StubServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + "  server: " + System.getProperty("app.server"));
        String name = System.getProperty("activity");
        Intent intent;
        if (name == null || name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new AssertionError("no LAUNCHER activity in the manifest");
            name = info.activityInfo.name;
        } else {
            // A named activity gets an empty intent, with no action or category. setClassName
            // below makes the intent explicit in both branches.
            intent = new Intent();
        }
        intent.setClassName(app, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup drives the activity through create, start and resume before get hands back the
        // instance.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Twenty rounds of idling with a 50 ms pause give about one second. In that time, work
        // that other threads post to the main looper can arrive and run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("Activity: " + name + "  title: " + activity.getTitle());
        View decor = activity.getWindow().getDecorView();
        dump(decor, "");
        // The qualifiers on the class give a 360x640 dp screen at xhdpi, which is a density of 2
        // and so 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file is named after the activity's simple name, so a later run for the same activity
        // overwrites it.
        File out = new File("target/screenshots/" + cls.getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }

    /**
     * Prints a line for each view that has an id, is a TextView, or is not a ViewGroup. A
     * container with none of these prints nothing, but its children still print one level deeper.
     * A view that is not VISIBLE is skipped together with its whole subtree.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for an id the resources don't hold, and such a view
            // prints without an id.
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) { }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty() || !(v instanceof ViewGroup)) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
