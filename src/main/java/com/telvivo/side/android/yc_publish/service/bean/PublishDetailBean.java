/*
 * Read-only holder for one published item's detail. It carries text fields, the category,
 * pictures, location as doubles, the publisher's name and icon, the creation time, the favourite
 * state and a share address.
 */
package com.telvivo.side.android.yc_publish.service.bean;

/**
 * 信息详情（phone为以infoSn为密钥异或编码后的值，content为各类别属性的JSON）
 */
public class PublishDetailBean {

    private String infoDetailId;
    private String infoSn;
    private String categoryId;
    private String title;
    private String infoDescribe;
    private String content;
    /**
     * listPicDetails and infoMainPictury are plain strings; any splitting into separate pictures
     * happens outside this class.
     */
    private String listPicDetails;
    private String infoMainPictury;
    private String phone;
    private String provice;
    private String city;
    private String area;
    private String address;
    /**
     * The coordinates are primitive doubles, so a missing value reads as 0.0 rather than null.
     */
    private double longitude;
    private double latitude;
    private String publishIcon;
    private String publishName;
    private String createTime;
    /**
     * collect is a primitive boolean, so an unset value reads as false. It is exposed through
     * getCollect, not isCollect.
     */
    private boolean collect;
    private String collectId;
    private String shareUrl;

    public String getInfoDetailId() {
        return infoDetailId;
    }

    public String getInfoSn() {
        return infoSn;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getInfoDescribe() {
        return infoDescribe;
    }

    public String getContent() {
        return content;
    }

    public String getListPicDetails() {
        return listPicDetails;
    }

    public String getInfoMainPictury() {
        return infoMainPictury;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvice() {
        return provice;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getPublishIcon() {
        return publishIcon;
    }

    public String getPublishName() {
        return publishName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean getCollect() {
        return collect;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
