/*
 * Tests how StartPageActivity routes on start. On a first run it goes to the guide
 * (whenPageAcitivity) and clears the first-run flag. On later runs it goes to login without a
 * token, to main with a signed-in token, and back to login once the token's bindTenant is false.
 * Each route is checked through HomeApp.started by class name, and the splash must be finishing
 * afterwards. The guide is a three-page ViewPager whose first page hides its button and whose last
 * page's button leads to login.
 */
package com.telvivo.side.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.telvivo.side.android.R;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.http.token.Token;
import com.telvivo.side.android.jd_core.http.token.YcTokenService;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import com.telvivo.side.android.ui.HomeApp;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash's routing and the first run's guide. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    /**
     * Held as a full class name string because HomeApp.started matches names, and it matches full
     * or simple ones.
     */
    private static final String LOGIN = "com.telvivo.side.android.jd_user.ui.activity.login.LoginActivity";

    @After
    public void close() {
        HomeApp.closeAll();
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToLogin() {
        HomeApp.start();
        StartPageActivity splash = HomeApp.open(StartPageActivity.class);
        HomeApp.tap(splash.findViewById(R.id.skip));
        HomeApp.started(whenPageAcitivity.class.getName());
        assertTrue(splash.isFinishing());
        // Passing the splash once must clear the first-run flag, so the next start skips the
        // guide.
        assertFalse(SPUtil.getFirst(BaseApplication.context));

        whenPageAcitivity guide = HomeApp.open(whenPageAcitivity.class);
        // The pager is taken as the first child of contentFrameLayout; a different layout would
        // break this cast.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) guide.findViewById(R.id.contentFrameLayout)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.GONE, page(guide, 0).getVisibility());
        // Moving to page 2 makes the pager create that page's fragment; with ViewPager's default
        // off-screen limit of one, it isn't built while page 0 is current.
        pages.setCurrentItem(2);
        HomeApp.tap(page(guide, 2));
        HomeApp.started(LOGIN);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunsGoToMainOnlyWithABoundPhoneAndCity() {
        HomeApp.start();
        // Marks the first run as done, so the splash routes by token instead of to the guide.
        SPUtil.putFirst(BaseApplication.context);
        // no token: login, by itself after the 3 s count
        StartPageActivity splash = HomeApp.open(StartPageActivity.class);
        // Idling the main looper for the full 3 s lets the countdown reach "0s 跳过" and route to
        // login without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomeApp.started(LOGIN);
        assertEquals("0s 跳过", ((TextView) splash.findViewById(R.id.skip)).getText().toString());
        assertTrue(splash.isFinishing());

        HomeApp.signIn();
        HomeApp.tap(HomeApp.open(StartPageActivity.class).findViewById(R.id.skip));
        HomeApp.started(MainActivity.class.getName());

        Token noCity = new YcTokenService().getToken();
        // With bindTenant false, the same saved token must send the user to login instead of main.
        noCity.bindTenant = false;
        new YcTokenService().saveToken(noCity);
        HomeApp.tap(HomeApp.open(StartPageActivity.class).findViewById(R.id.skip));
        HomeApp.started(LOGIN);
    }

    /**
     * Finds a guide page by its "index" argument. It throws if the fragment for that page hasn't
     * been created.
     */
    private static View page(whenPageAcitivity guide, int index) {
        for (Fragment fragment : guide.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("index") == index) {
                return fragment.getView().findViewById(R.id.id_ok);
            }
        }
        throw new AssertionError("no page " + index);
    }
}
