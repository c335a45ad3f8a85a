// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this project: the map behind a
// MapView. It draws nothing, so camera moves, styles and controls change nothing; it runs the location
// layer: setMyLocationEnabled(true) with a LocationSource set activates the source, and each fix the
// source hands back reaches the OnMyLocationChangeListener. setMyLocationEnabled(false) and MapView.onDestroy deactivate it.
package com.amap.api.maps2d;

import android.location.Location;

import com.amap.api.maps2d.model.MyLocationStyle;

public final class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final UiSettings uiSettings = new UiSettings();
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    private final LocationSource.OnLocationChangedListener layer = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!sourceActive || location == null) {
                return;
            }
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        }
    };

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    public void setLocationSource(LocationSource source) {
        deactivate();
        locationSource = source;
        activateIfEnabled();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activateIfEnabled();
        } else {
            deactivate();
        }
    }

    private void activateIfEnabled() {
        if (myLocationEnabled && locationSource != null && !sourceActive) {
            sourceActive = true;
            locationSource.activate(layer);
        }
    }

    void deactivate() {
        if (sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }
}
