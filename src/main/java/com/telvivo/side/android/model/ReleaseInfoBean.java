/*
 * Keeps only an id, although the sample response below lists many more fields, such as title, img
 * and distance; no other key from such a response has a field to land in.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class ReleaseInfoBean implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;
    /**
     * Matches the id inside the result object, for example 1 in the sample.
     */
    public int id;
    /**
     * code : 200
     * message : 查看成功
     * result : {"id":1,"type":1,"store_name":"北京大学","title":"发布标题","remark":"发布描述","property_one":"50mm","property_two":"1tb","require":"发布要求","img":"/images/6.jpg,/images/6.jpg,/images/6.jpg","status":1,"is_auto":1,"address":"北京市","view_number":2,"rsp_id":25999,"cla_id":3,"user_id":"1","start_time":"2018-11-08","is_del":1,"collect_number":1,"create_time":"2018-10-26 15:46:22","cla_pid":2,"is_buyer":1,"is_collect":1,"is_gather":1,"inside_remark":"北京","gender":1,"cla_name":"家教","is_auth":1,"head_img":"/images/nan.png","distance":"3205.00"}
     */

}
