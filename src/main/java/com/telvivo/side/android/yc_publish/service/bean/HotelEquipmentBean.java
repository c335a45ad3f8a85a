/*
 * Carries a facility name and a transfer price range as two longs.
 */
package com.telvivo.side.android.yc_publish.service.bean;

/** 酒店设备转让 */
public class HotelEquipmentBean{
    public String facilityName;

    /**
     * 转让价格区间
     */
    public long transferStartPrice;
    public long transferEndPrice;
}
