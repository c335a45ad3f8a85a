// Stand-in for the AMap search SDK (com.amap.api.services.geocoder), written for this project: a place
// an address names (the stand-in offers no address-to-place search, so none is made).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private final LatLonPoint point;

    GeocodeAddress(LatLonPoint point) {
        this.point = point;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
