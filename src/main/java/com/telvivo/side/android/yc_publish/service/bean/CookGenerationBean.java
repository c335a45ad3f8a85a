package com.telvivo.side.android.yc_publish.service.bean;

/**
 * 代班
 */
public class CookGenerationBean {

    // 代班开始时间
    public long replaceStartTime;
    //代班结束时间
    public long replaceEnd_time;


}
