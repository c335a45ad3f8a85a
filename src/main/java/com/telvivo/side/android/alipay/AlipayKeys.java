/*
 * Holds static string constants for Alipay payment configuration: a merchant PID, an app ID and a
 * target ID.
 */
package com.telvivo.side.android.alipay;

/**
 * 支付所需要一些配置KEY
 */
public class AlipayKeys {

    // 商户PID
    public static final String PID = "YOUR_ALIPAY_PID";
    //支付宝AppID
    public static final String APPID = "YOUR_ALIPAY_APPID";

    public static final String TARGET_ID = "mag";

}
