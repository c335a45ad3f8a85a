/*
 * Prepay fields read from JSON. "package" is a Java keyword, so SerializedName maps it to
 * packageX.
 */
package com.telvivo.side.android.jd_pay.service.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信预支付参数（PayBean.payLoad 的 JSON），填入 PayReq
 */
public class WxPayBean {
    public String prepayid;
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public String timestamp;
    public String sign;
}
