// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.model), written for this project: an icon for
// the map (the stand-in map draws nothing).
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
