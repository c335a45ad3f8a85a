/*
 * Mutable holder for the shop's data: id, name, introduction, address, icon, three region names
 * and the coordinates. Each field has a getter and a setter, so one instance can carry loaded
 * values and edited ones.
 */
package com.telvivo.side.android.yc_publish.service.bean;

/**
 * 我的店铺信息（获取与修改）
 */
public class MineShopInfoBean {

    /**
     * The setters do no checks, so any value, including null, is stored as given.
     */
    private String shopId;
    private String shopName;
    private String shopIntroduce;
    private String shopAddress;
    private String shopIcon;
    private String provice;
    private String city;
    private String area;
    /**
     * Latitude and longitude are strings here, unlike the doubles in PublishDetailBean, so any
     * numeric parsing happens outside this class.
     */
    private String latitude;
    private String longitude;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopIntroduce() {
        return shopIntroduce;
    }

    public void setShopIntroduce(String shopIntroduce) {
        this.shopIntroduce = shopIntroduce;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
