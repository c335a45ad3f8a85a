/*
 * One test checks start-up: Robo.start leaves a MyApplication with a WeChat API and an ARouter
 * that resolves its own autowired service, and the splash opens with its countdown text.
 */
package com.telvivo.side.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.MyApplication;
import com.telvivo.side.android.R;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.telvivo.side.android.Robo;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    @Test
    public void appStartsAtTheSplashWithItsCountdown() {
        Robo.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(BaseApplication.getWxApi());
        // the route tables reached ARouter before init: its own autowired service resolves
        assertNotNull(ARouter.getInstance().build("/arouter/service/autowired").navigation());

        // Built directly with Robolectric, so HomeApp's list of opened screens doesn't track it.
        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // The text is checked before any clock advance, while the count still reads 3 s.
        assertEquals("3s 跳过", ((TextView) splash.findViewById(R.id.skip)).getText().toString());
    }
}
