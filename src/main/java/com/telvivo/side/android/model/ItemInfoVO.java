package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class ItemInfoVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;

    /**
     * id : 2
     * type : 1
     * store_name : 方法
     * title : 小说
     * remark : 是
     * property_one : null
     * require : 阿斯蒂芬 范德萨 发送到
     * img : /images/6.jpg,/images/6.jpg,/images/6.jpg
     * address : null
     * view_number : 0
     * user_id : 37
     * start_time : null
     * create_time : 2018-10-31
     * cla_pid : 1
     * nick_name : null
     * gender : 1
     * head_img : /image/2018-11-13/5bea53e6c08c8_null.png
     * is_auth : -1
     * cla_name : 普工
     * distance : 234KM
     */
    public int id;
    public int type;
    public String store_name;
    public String title;
    public String remark;
    public String property_one;
    public String property_two;
    public String require;
    public String img;
    public int gender;
    public String address;
    public int view_number;
    public int user_id;
    public String start_time;
    public String create_time;
    public int is_publish;
    public int cla_pid;
    public int is_auth;
    public String head_img;
    public String nick_name;
    public String cla_name;
    public String distance;
    public int cla_id;
}
