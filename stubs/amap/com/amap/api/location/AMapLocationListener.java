// Stand-in for the AMap location SDK (com.amap.api.location), written for this project: the listener
// an AMapLocationClient reports its fix (or its error) to, on the main looper.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
