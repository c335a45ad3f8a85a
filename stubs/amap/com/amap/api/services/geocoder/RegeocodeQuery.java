// Stand-in for the AMap search SDK (com.amap.api.services.geocoder), written for this project: a point
// to find the area of (the radius and coordinate type are kept; the stand-in answers from the
// nearest of its places).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;
    final float radius;
    final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}
