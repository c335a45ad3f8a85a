/*
 * The user's invite code and the number of people invited with it, with getters only.
 */
package com.telvivo.side.android.jd_user.service.bean;

/**
 * 我的邀请码
 * count : 已邀请人数
 * code : 邀请码
 */
public class InviteCodeBean {
    private int count;
    private String code;

    public int getCount() {
        return count;
    }

    public String getCode() {
        return code;
    }
}
