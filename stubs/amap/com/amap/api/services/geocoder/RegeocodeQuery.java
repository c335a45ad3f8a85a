// Stand-in for the AMap search SDK (com.amap.api.services.geocoder), written for this project: a point
// to find the area of (the stand-in answers from the nearest of its places, whatever the radius and
// coordinate type).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
