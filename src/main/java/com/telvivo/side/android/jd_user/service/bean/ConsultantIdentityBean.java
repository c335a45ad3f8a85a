/*
 * Current state of the user's consultant application, with getters only. An unset status keeps the
 * int default 0.
 */
package com.telvivo.side.android.jd_user.service.bean;

/**
 * 我的顾问认证
 * counselorId : 顾问id，未申请时为空
 * status : -1 审核失败 0 审核中 1 审核通过待支付 2 已认证
 */
public class ConsultantIdentityBean {
    private String counselorId;
    private int status;
    private String name;
    private String headImg;

    public String getCounselorId() {
        return counselorId;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }
}
