/*
 * Holds the detail of one posted item, mapped from the result object of the sample response below:
 * title and remarks, two free property strings, a contact phone, images, location, view count and
 * the poster's profile fields. img packs several image paths into one comma-separated string, as
 * in the sample, so whoever displays them must split it first.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class InfoVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;

    /**
     * code : 200
     * message : 查看成功
     * result : {"id":38,"type":2,"store_name":"","title":"编程","remark":"编程","property_one":"6666","property_two":"666","link_tel":"","require":"","img":"/images/110.jpg,/images/110.jpg,/images/110.jpg","status":1,"is_auto":0,"address":"新城国际","lat":"39.02523","lng":"117.175354","view_number":1,"rsp_id":0,"cla_id":1,"user_id":"2","start_time":"","is_del":1,"collect_number":0,"create_time":"2019-05-23 16:14:27","cla_pid":0,"is_buyer":0,"is_collect":0,"is_gather":0,"inside_remark":"","nick_name":"123","gender":1,"head_img":"/images/nan.png","is_auth":5,"cla_name":"编程"}
     */
    public int id;
    public int type;
    public String store_name;
    public String title;
    public String remark;
    public String property_one;
    public String property_two;
    public String link_tel;
    public String require;
    public String img;
    public String address;
    /**
     * lat and lng stay strings because the sample sends them quoted, such as "39.02523"; parse
     * them before any distance arithmetic.
     */
    public String lat;
    public String lng;
    public String start_time;
    public String create_time;
    public int view_number;
    public String nick_name;
    public int gender;
    public String head_img;
    public int is_auth;
    public int is_collect;
    public String cla_name;
    /**
     * user_id is declared int, although the sample sends it quoted as "2".
     */
    public int user_id;

}
