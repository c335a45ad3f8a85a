// Stand-in for the AMap search SDK (com.amap.api.services.core), written for this project: one of the
// stand-in's places (Places), as searches return it.
package com.amap.api.services.core;

public class PoiItem {

    final String title;
    final String snippet;
    final LatLonPoint point;
    final String provinceName;
    final String cityName;
    final String cityCode;
    final String adName;
    final String adCode;
    final String businessArea;
    final String typeDes;

    /**
     * This constructor is package-private in this stub, so only Places makes items, unlike AMap,
     * whose PoiItem has a public constructor taking an id, point, title and snippet.
     */
    PoiItem(String title, String typeDes, String provinceName, String cityName, String cityCode, String adName,
            String adCode, String businessArea, String snippet, double latitude, double longitude) {
        this.title = title;
        this.typeDes = typeDes;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.adName = adName;
        this.adCode = adCode;
        this.businessArea = businessArea;
        this.snippet = snippet;
        this.point = new LatLonPoint(latitude, longitude);
    }

    public String getTitle() {
        return title;
    }

    /** The street address. */
    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district. */
    public String getAdName() {
        return adName;
    }

    public String getBusinessArea() {
        return businessArea;
    }
}
