/*
 * Holds hotel name, address and a rent range as start and end longs, both defaulting to 0.
 */
package com.telvivo.side.android.yc_publish.service.bean;

/**
 * 门面转租
 */
public class HotelSubletBean {

    // 酒店名称
    public String hotelName;
    /**
     * 租金区间
     */
    public long subletStartPrice;
    public long subletEndPrice;

    /**
     * 酒店地址
     *
     * 省、市、门牌
     */
    public String hotelAddress;
}
