// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this project: the map's
// controls. The stand-in map draws nothing, so these change nothing.
package com.amap.api.maps2d;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
