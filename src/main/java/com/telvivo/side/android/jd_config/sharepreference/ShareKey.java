package com.telvivo.side.android.jd_config.sharepreference;

/**
 * sharePreference使用到的key
 */
public class ShareKey {
    /**
     * 用户信息存放的key
     */
    public static final String USER_KEY = "user";

    // 常规搜索的搜索记录
    public static final String NORMAL_SEARCH = "normal";

    /**
     * token存放的key
     */
    public static final String TOKEN_KEY = "token";

    /**
     * 定位信息存放的key
     */
    public static final String LOCTION_KEY = "location";


}
