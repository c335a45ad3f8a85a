package com.telvivo.side.android.yc_publish.service.bean;

/**
 * 酒店员工招聘
 */
public class HotelRecruitmentBean{

    // 酒店名称
    public String hotelName;

    /**
     * 酒店地址
     *
     * 省、市、门牌
     */
    public String hotelAddress;
}
