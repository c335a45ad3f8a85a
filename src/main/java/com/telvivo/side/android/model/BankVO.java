/*
 * Plain holder for a bank card entry: the bank name, the card number and the username, all kept as
 * strings.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class BankVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;

    /**
     * name : 招商银行
     */

    public String name;
    public String cardNo;
    public String username;
}
