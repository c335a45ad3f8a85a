/*
 * Collects the fields of a help request to publish: type and school ids, a needed count, money,
 * content, an anonymity flag, an image list, and order and bill ids.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

import java.util.List;

public class ReleaseHelpBean implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;

    public int typeId;
    public int schoolId;
    public String needNum;
    public String money;
    public String content;
    public int isAnonymity;
    public List<String> imgs;
    public String orderId;
    public String billId;

}
