/*
 * Getter/setter bean for one invitation list entry: invite time and phone as strings, plus an int
 * real-name authentication type.
 */
package com.telvivo.side.android.jd_user.service.bean;

public class InviteListBean {

    private String inviteTime;
    private String phone;
    private int realAuthType; //实名认证类型

    /**
     * The time is kept as a raw string; no parsing or formatting happens here.
     */
    public String getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(String inviteTime) {
        this.inviteTime = inviteTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRealAuthType() {
        return realAuthType;
    }

    public void setRealAuthType(int realAuthType) {
        this.realAuthType = realAuthType;
    }
}
