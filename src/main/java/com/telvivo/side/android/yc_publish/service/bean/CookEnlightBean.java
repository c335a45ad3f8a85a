package com.telvivo.side.android.yc_publish.service.bean;

/**
 * 带徒弟
 */
public class CookEnlightBean {
    //学习地点
    public String professionalLife;
    //可传授的菜品
    public String skillDishes;

}
