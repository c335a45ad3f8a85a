package com.telvivo.side.android.yc_publish.service.bean;

/**
 * 租房（厨房）
 */
public class ContractsKichenBean {

    // 省
    public String kitchenProvice;
    // 市
    public String kitchenCity;
    // 租赁地址
    public String kitchenAddress;
    // 租赁周期开始时间(毫秒)
    public long packStartTime;
    // 租赁周期结束时间(毫秒)
    public long packEndTime;
    // 面积（平方）
    public String kitchenArea;
    // 纬度
    public String kitchenLatitude;
    // 经度
    public String kitchenLongitude;





}
