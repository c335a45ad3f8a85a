// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this project: a camera move
// (here: a zoom level) made by CameraUpdateFactory.
package com.amap.api.maps2d;

public final class CameraUpdate {

    final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
