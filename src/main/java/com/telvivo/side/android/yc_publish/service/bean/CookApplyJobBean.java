package com.telvivo.side.android.yc_publish.service.bean;

/**
 * 求职
 */
public class CookApplyJobBean {


    //可以入职的时间
    public String workTime;

}
