/*
 * Tests the main screen's bottom tabs and its press-back-twice exit with a signed-in user. A tab
 * switch is checked three ways: by fragment tag in the support fragment manager (visible or
 * hidden), by the selected state of each icon and label, and by the pixel colour of the icon's
 * current drawable. The count helper shows that returning to home reuses the single HomeFragment
 * rather than adding another. HomeApp.start and signIn run before the screen opens, and @After
 * destroys what was opened.
 */
package com.telvivo.side.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.telvivo.side.android.R;
import com.telvivo.side.android.ui.HomeApp;
import com.telvivo.side.android.ui.fragment.HomeFragment;
import com.telvivo.side.android.ui.fragment.MineFragment;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void close() {
        HomeApp.closeAll();
    }

    @Test
    public void tabsSwitchTheirPagesAndIconsAndBackTwiceQuits() {
        HomeApp.start();
        HomeApp.signIn();
        MainActivity main = HomeApp.open(MainActivity.class);
        // one home page only, its icon and label selected
        assertEquals(1, count(main, HomeFragment.class));
        assertTrue(main.findViewById(R.id.homeIv).isSelected() && main.findViewById(R.id.homeTv).isSelected());

        HomeApp.tap(main.findViewById(R.id.mineLayout));
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("RADIOGROUP_MINE");
        assertTrue(mine instanceof MineFragment && mine.isVisible());
        // The home page is hidden, not removed, when another tab is shown.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("RADIOGROUP_MAIN").isHidden());
        assertTrue(main.findViewById(R.id.mineIv).isSelected());
        assertFalse(main.findViewById(R.id.homeIv).isSelected());
        // the selected icon is drawn orange, the others grey
        assertEquals(0xFFE8542F, colour(main, R.id.mineIv));
        assertEquals(0xFFBBBBBB, colour(main, R.id.homeIv));

        HomeApp.tap(main.findViewById(R.id.merchantsLayout));
        HomeApp.tap(main.findViewById(R.id.consultantLayout));
        HomeApp.tap(main.findViewById(R.id.homeLayout));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("RADIOGROUP_MAIN").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("RADIOGROUP_CONSULTANT").isHidden());
        // After visiting all four tabs and coming back home, there is still exactly one
        // HomeFragment, so tabs are reused by tag.
        assertEquals(1, count(main, HomeFragment.class));

        // The two presses call onBackPressed directly, with no clock advance between them, so the
        // second falls inside whatever window the first opened and the screen finishes.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static int colour(MainActivity main, int id) {
        // getCurrent picks the drawable for the icon's current state. The cast assumes a bitmap
        // and throws ClassCastException otherwise. The centre pixel is sampled, for example
        // (12,12) in a 24x24 bitmap.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) main.findViewById(id)).getDrawable().getCurrent()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * isInstance also counts subclasses of the type, so any HomeFragment subclass adds to the
     * count.
     */
    private static int count(MainActivity main, Class<?> type) {
        int count = 0;
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            count += type.isInstance(fragment) ? 1 : 0;
        }
        return count;
    }
}
