package com.telvivo.side.android.jd_config.common;

/**
 * 默认读取的配置
 */
public class DefaultConfig {
    /**
     * 服务器地址
     */
    public static final String SERVER_ADDRESS = "https://app-server.example/apiczg";

    /**
     * 默认定位地址信息
     */
    public static final String DEFAULT_LOCATION = "000000";

}
