/*
 * Holds one money log entry: the amount, the time and a note, all kept as strings.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class MoneyVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;


    public String money;
    public String addtime;
    public String logNote;

}
