// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this project: what the map asks
// for fixes once its location layer is enabled (AMap.setMyLocationEnabled).
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
