/*
 * Profile fields of the signed-in user, stored as JSON and read back by YcTokenService.
 */
package com.telvivo.side.android.jd_core.http.token;

/**
 * 用户信息
 */
public class YcUserBean {
    public String nickName;
    public String headImg;
    public String phone;
    /** 0 男 1 女 */
    public int gender;
    /** 0 未绑定微信 */
    public int weixinBindStatus;
    /** 1 已实名认证 */
    public int realAuthType;
    /** 1 已商家认证 */
    public int shopAuthType;
}
