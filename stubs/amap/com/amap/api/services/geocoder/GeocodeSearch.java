// Stand-in for the AMap search SDK (com.amap.api.services.geocoder), written for this project: reverse
// geocoding from the stand-in's own places (com.amap.api.services.core.Places). A point's area is
// that of the nearest place within 30 km; farther out the address fields are "". The answer comes
// later on the main looper with code 1000 (success).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private static final int CODE_SUCCESS = 1000;
    private static final double CITY_REACH = 30000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PoiItem near = Places.nearest(query.point, CITY_REACH);
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(near == null ? "" : Places.cityCodeOf(near)));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, CODE_SUCCESS);
                }
            }
        });
    }
}
