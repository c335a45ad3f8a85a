/*
 * Holds the server base address, which ends in a slash, and the identifiers used for the WeChat
 * integration.
 */
package com.telvivo.side.android.jd_config.common;

/**
 * 一些用到的常量
 */
public class UrlConstant {
    public static final String SERVER_ADDRESS = "https://app-server.example/apiczg/";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";

}
