/*
 * Checks the map picker's search: an empty query is refused, a typed query shows tips, and tapping
 * a tip finishes the picker with the chosen place. The host has no geocoder, so DeviceGeocoder,
 * installed through @Config, stands in for the platform Geocoder and returns whatever list the
 * test stores in its static field. The picked address and area in the returned LocationReturnBean
 * are built from that Address.
 */
package com.telvivo.side.android.yc_publish;

import static com.telvivo.side.android.yc_publish.PublishKit.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.ui.HomeApp;
import com.telvivo.side.android.yc_publish.service.bean.LocationReturnBean;
import com.telvivo.side.android.yc_publish.ui.activity.AmapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The map picker's address search (nearby places are picked in the form tests). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapPickerTest.DeviceGeocoder.class)
public class MapPickerTest {

    /** The device's geocoder (the host has none): answers the addresses a test gives it. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so it keeps the last list set; it starts empty, and the test sets it before
         * tapping a tip.
         */
        static List<Address> answer = Collections.emptyList();

        /**
         * Ignores the coordinates and the result limit and returns the stored list as it is.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }

    @Test
    public void searchesAnAddressAndReturnsIt() {
        PublishKit.signedIn();
        AmapActivity map = PublishKit.open(ARouter.getInstance().build("/publish/map"));
        RecyclerView nearby = map.findViewById(R.id.map_recycleview);
        // Nearby places load asynchronously; the first row is the current position.
        Robo.waitFor(() -> nearby.getAdapter() != null && nearby.getAdapter().getItemCount() > 0);
        assertEquals("[当前位置]武林广场", HomeApp.rowText(nearby, 0, R.id.tv_name));

        // Searching with an empty box gives a toast and starts no search.
        click(map, R.id.tv_right);
        assertEquals("搜索内容不能为空!", ShadowToast.getTextOfLatestToast());
        EditText search = map.findViewById(R.id.et_search);
        search.setText("体育中心");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView tips = map.findViewById(R.id.search_recycle);
        Robo.waitFor(() -> map.findViewById(R.id.search_layout).getVisibility() == View.VISIBLE);
        // This is the address the reverse lookup returns for the tapped tip. The expected address
        // joins admin area, locality, sub-locality, thoroughfare and sub-thoroughfare; sub-admin
        // area is empty, so it adds nothing: 浙江省 + 杭州市 + 西湖区 + 黄龙路 + 1号.
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("浙江省");
        place.setLocality("杭州市");
        place.setSubLocality("西湖区");
        place.setSubAdminArea("");
        place.setThoroughfare("黄龙路");
        place.setSubThoroughfare("1号");
        place.setLatitude(30.2678);
        place.setLongitude(120.1310);
        DeviceGeocoder.answer = Collections.singletonList(place);
        PublishKit.tapRow(tips, 0);
        assertEquals("黄龙体育中心", ((TextView) tips.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText().toString());
        assertTrue(map.isFinishing());
        // 8888 is the result code the picker finishes with, and it is read with the intent's
        // "location" extra.
        assertEquals(8888, shadowOf(map).getResultCode());
        LocationReturnBean picked = (LocationReturnBean) shadowOf(map).getResultIntent().getSerializableExtra("location");
        assertEquals("浙江省杭州市西湖区黄龙路1号", picked.address);
        assertEquals("西湖区", picked.area);
    }
}
