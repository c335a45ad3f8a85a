/*
 * Describes an app version record: display version string, numeric seq, download URL, description,
 * forced and status flags, type, and times kept as strings. In the sample, seq 401 goes with
 * version 4.0.1.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class VersionVo implements BaseModel {


    /**
     * id : 1
     * version : 4.0.1
     * seq : 401
     * forced : 0
     * status : 1
     * createTime : 1551665423000
     * updateTime : 1553076850000
     * type : 0
     */

    public int id;
    public String version;
    public String downUrl;
    public String description;
    public int seq;
    public int forced;
    public int status;
    public String createTime;
    public String updateTime;
    public int type;

}
