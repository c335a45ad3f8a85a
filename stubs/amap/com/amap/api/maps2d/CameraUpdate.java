// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this project: a camera move
// made by CameraUpdateFactory (the stand-in map has no camera to move).
package com.amap.api.maps2d;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
