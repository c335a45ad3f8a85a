// Stand-in for the AMap search SDK (com.amap.api.services.geocoder), written for this project: the
// places an address names (the stand-in offers no address-to-place search, so none is made).
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
