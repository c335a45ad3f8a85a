// Stand-in for the AMap location SDK (com.amap.api.location), written for this project. There is no
// positioning here: the fix comes from the system property "amap.location", given as
// "lat,lng,province,city,district,adCode,address" (e.g. "30.2720,120.1645,浙江省,杭州市,拱墅区,330105,
// 浙江省杭州市拱墅区体育场路"). Without it (or when it is malformed) the listener gets an AMapLocation
// with errorCode 13 and an errorInfo saying why. Each startLocation reports one fix (or error) to the
// listener, later, on the main looper; stopLocation or onDestroy before then drops it.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public class AMapLocationClient {

    private static final int ERROR_NO_FIX = 13;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private Runnable pending;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        if (pending != null) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (listener != null) {
                    listener.onLocationChanged(locate());
                }
            }
        };
        handler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        String setting = System.getProperty("amap.location");
        if (setting == null || setting.trim().isEmpty()) {
            return new AMapLocation(ERROR_NO_FIX, "no location fix: the system property amap.location is not set");
        }
        String[] f = setting.split(",", 7);
        if (f.length < 7) {
            return new AMapLocation(ERROR_NO_FIX, "amap.location needs lat,lng,province,city,district,adCode,address: " + setting);
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(f[0].trim());
            lng = Double.parseDouble(f[1].trim());
        } catch (NumberFormatException e) {
            return new AMapLocation(ERROR_NO_FIX, "amap.location has no valid lat,lng: " + setting);
        }
        LatLonPoint here = new LatLonPoint(lat, lng);
        String poiName = Places.nameNear(here, 200);
        return new AMapLocation(lat, lng, f[2].trim(), f[3].trim(), f[4].trim(), f[5].trim(), f[6].trim(), poiName);
    }
}
