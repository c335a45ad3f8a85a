package com.telvivo.side.android.jd_core.http.token;

/**
 * 登录返回的token信息
 */
public class Token {
    public String accessToken;
    /** 是否绑定手机 0 未绑定 1 已绑定 */
    public int bindPhone;
    /** 是否已绑定城市 */
    public boolean bindTenant;
}
