// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), written for this project: the map behind a
// MapView. It draws nothing; it keeps the camera (zoom, and the centre a LOCATION_TYPE_LOCATE style
// moves to the fix) and runs the location layer: setMyLocationEnabled(true) with a LocationSource set
// activates the source, and each fix the source hands back becomes the map's location and reaches
// the OnMyLocationChangeListener. setMyLocationEnabled(false) and MapView.onDestroy deactivate it.
package com.amap.api.maps2d;

import android.location.Location;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;

public final class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final UiSettings uiSettings = new UiSettings();
    float zoom = 10;
    private LatLng target;
    private Location myLocation;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMyLocationChangeListener onMyLocationChangeListener;

    private final LocationSource.OnLocationChangedListener layer = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!sourceActive || location == null) {
                return;
            }
            myLocation = location;
            if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
                target = new LatLng(location.getLatitude(), location.getLongitude());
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
        zoom = update.zoom;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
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
