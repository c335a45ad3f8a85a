// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this project.
package com.amap.api.maps2d;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate();
    }
}
