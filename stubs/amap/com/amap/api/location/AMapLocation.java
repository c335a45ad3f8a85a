// Stand-in for the AMap location SDK (com.amap.api.location), written for this project: one fix,
// or an error (errorCode != LOCATION_SUCCESS, with errorInfo), as AMapLocationClient reports it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;

    private final int errorCode;
    private final String errorInfo;
    private String province = "";
    private String city = "";
    private String district = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";

    AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    AMapLocation(double latitude, double longitude, String province, String city, String district,
                 String adCode, String address, String poiName) {
        this(LOCATION_SUCCESS, "success");
        setLatitude(latitude);
        setLongitude(longitude);
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.address = address;
        this.poiName = poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** The stand-in's places are all in China. */
    public String getCountry() {
        return errorCode == LOCATION_SUCCESS ? "中国" : "";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    /** The setting names no street. */
    public String getStreet() {
        return "";
    }

    /** The name of the stand-in's place within 200 m of the fix, or "". */
    public String getPoiName() {
        return poiName;
    }

    /** The stand-in knows no areas of interest. */
    public String getAoiName() {
        return "";
    }
}
