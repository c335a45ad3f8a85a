/*
 * Holds one focus image entry with the same fields as BannerVO minus cla_id: id, img, path, and
 * integer status, isDelete and type.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class VoFocusList implements BaseModel {


    /**
     * id : 19
     * img : /f9daaf2c-4261-4a43-9757-d0aef9e609a2.png
     * status : 1
     * isDelete : 0
     * type : 2
     */

    public int id;
    public String img;
    public String path;
    public int status;
    public int isDelete;
    public int type;

}
