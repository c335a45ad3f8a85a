// Stand-in for the AMap search SDK (com.amap.api.services.geocoder), written for this project: the
// area a point lies in ("" where the stand-in knows none).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String cityCode;

    RegeocodeAddress(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
