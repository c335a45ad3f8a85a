/*
 * Holds one cash record: addtime and money as strings, an integer status and a log note.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class CashVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;
    public String addtime;
    public String money;
    public int status;
    public String logNote;

}
