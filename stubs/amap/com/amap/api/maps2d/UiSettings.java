// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this project: the map's
// controls. The stand-in map draws nothing, so these are only kept.
package com.amap.api.maps2d;

public final class UiSettings {

    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
