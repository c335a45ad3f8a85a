/*
 * Holds one banner entry: an img path, a link path, and integer status, isDelete, type and cla_id
 * values, matching the sample keys below except path.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class BannerVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;

    /**
     * id : 19
     * img : /f9daaf2c-4261-4a43-9757-d0aef9e609a2.png
     * status : 1
     * isDelete : 0
     * type : 2
     * cla_id : 2
     */

    public int id;
    public String img;
    public String path;
    public int status;
    public int isDelete;
    public int type;
    public int cla_id;
}
