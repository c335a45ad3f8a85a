/*
 * Holds a location record with string coordinates plus address parts; lng and lat start with fixed
 * default values, so an instance left unfilled still carries coordinates.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class AMapLocationVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;

    /**
     *    lng : 118.780361
     *    lat : 34.11924
     *
     */


    public String lng = "118.780361";
    public String lat = "34.11924";
    public String address;
    public String area;
    public String adress;
    public String poiName;
    public String province;
    public String city;

}
