/*
 * Location result with all values as strings, coordinates included; it is Serializable, so it can
 * be passed in an Intent or Bundle.
 */
package com.telvivo.side.android.yc_publish.service.bean;

import java.io.Serializable;

//定位的返回值
public class LocationReturnBean implements Serializable {


    //位置工具里面返回的省
    public String provice;
    //位置工具里面返回的市
    public String city;
    //位置工具里面返回的区
    public String area;


    public String address;
    // 经度
    public String longitude;
    // 纬度
    public String latitude;

}
