/*
 * Describes one release type entry: its id, info_id, parent pid, logo, name and pic, plus an
 * editNotPay flag.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class ReleaseTypeVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;
    public int id;
    public int info_id;
    public boolean editNotPay;
    public int pid;
    public String logo;
    public String name;
    public String pic;

}
