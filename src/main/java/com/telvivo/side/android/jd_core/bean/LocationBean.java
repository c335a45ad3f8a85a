/*
 * Holds one location fix: the coordinates with their accuracy, plus the reverse-geocoded address
 * split into country, province, city, district, street and city code. The fields are public and
 * are also exposed through getters and setters, so both routes read and write the same state.
 */
package com.telvivo.side.android.jd_core.bean;

/**
 * 定位信息
 */
public class LocationBean {



    /**
     * Numeric fields start at 0 and string fields at null. An unfilled bean therefore reads as
     * latitude 0.0 and longitude 0.0 rather than as absent.
     */
    public double Latitude;	    // 纬度查询结果对象

    public double Longitude;	    // 经度查询结果对象

    public float Accuracy;	    // 精度

    public String Address;	    // 逆地址描述

    public String Country;	    // 国家

    public String Province;	    // 省份

    public String City;	        // 城市

    public String District;	    // 区县

    public String Street;	    // 街道

    public String CityCode;	    // 城市编码

    public double getLatitude() {
        return Latitude;
    }

    /**
     * The field name starts with a capital letter and the parameter name does not, so this plain
     * assignment writes the field without needing this.
     */
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public float getAccuracy() {
        return Accuracy;
    }

    public void setAccuracy(float accuracy) {
        Accuracy = accuracy;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }

    public String getStreet() {
        return Street;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }
}
