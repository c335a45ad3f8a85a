/*
 * Holds the payment parameters from the server: nonce, appid, prepayid, timestamp, paySign and
 * package, plus the osn order number, two amount fields, partnerid and an orderString.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class PayInfoVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;
    /**
     * noncestr : xx
     * appid : xx
     * prepayid : xx
     * timestamp : 1558409924
     * package : Sign=WXPay
     * osn : xx
     */

    public String noncestr;
    public String appid;
    public String prepayid;
    public String timestamp;
    public String paySign;
    /**
     * Gson reads the JSON key "package" into packageX because package is a Java keyword and cannot
     * be used as a field name.
     */
    @SerializedName("package")
    public String packageX;
    public String osn;
    public double money;

    public String partnerid;

    public String orderString;

    public String pay_money; //支付金额
}
